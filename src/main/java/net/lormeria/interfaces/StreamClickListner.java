/*
 * Callbacks for taps on a stream's location image and on its follow control, which also passes the
 * stream and its list position.
 */
package net.lormeria.interfaces;

import net.lormeria.RecordedStream;

public interface StreamClickListner {
    void onLocationImageClicked();
    void  OnFollowClicked(RecordedStream stream,int pos);
}
