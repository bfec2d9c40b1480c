// Stand-in for the YouTube Android Player API's failure reasons; the stand-in player always
// initializes, so there are none.
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
}
