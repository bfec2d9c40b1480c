/*
 * Callback taking a tapped item's position; BaseVH turns it into opening the player at that
 * sub-stream.
 */
package net.lormeria.interfaces;

public interface MoreClickListner {

void moreItemClicked(int pos);
}
