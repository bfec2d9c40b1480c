/*
 * Callback reporting that the item with the given ID is now followed or unfollowed.
 */
package net.lormeria.interfaces;

public interface FollowCallback {
     void followed(String ID, boolean isfollowed);
}
