/*
 * Callback handing over a video holder together with its MediaPlayer once that player is prepared.
 */
package net.lormeria.interfaces;

import android.media.MediaPlayer;

import net.lormeria.vh.VideoVHBase;

public interface OnVideoPreparedListner {


   void  onVideoPrepared(VideoVHBase current, MediaPlayer mp);
}
