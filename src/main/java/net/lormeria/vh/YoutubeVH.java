/*
 * A video holder for YouTube entries. bind takes a video id from the stream's title and, unless a
 * media URL is already cached on the stream, resolves one asynchronously with YouTubeExtractor.
 * From the results it picks the lowest-height mp4 format that has audio, caches its URL in ytFFile
 * and plays it through setupVideo. prepareAgain replays the cached URL after a playback error.
 */
package net.lormeria.vh;

import android.annotation.SuppressLint;
import android.util.SparseArray;
import android.view.View;

import at.huber.youtubeExtractor.VideoMeta;
import at.huber.youtubeExtractor.YouTubeExtractor;
import at.huber.youtubeExtractor.YtFile;

import net.lormeria.R;
import net.lormeria.RecordedStream;
import net.lormeria.interfaces.OnVideoPreparedListner;
import net.lormeria.interfaces.StreamClickListner;

public class YoutubeVH extends VideoVHBase {

    public YoutubeVH(View itemView) {
        super(itemView);
    }

    @Override
    void prepareAgain() {
        // Recovery after onError reuses the cached URL without a new extraction.
        setupVideo("", recordedStream.ytFFile);
    }

    @SuppressLint("StaticFieldLeak")
    @Override
    public void bind(final RecordedStream recordedStream, StreamClickListner listener, OnVideoPreparedListner onVideoPrepared) {
        super.bind(recordedStream, listener, onVideoPrepared);
        mStreamType.setImageResource(R.drawable.ic_streamtype_youtube);
        // A title such as "a=b=c=XYZ" splits into four pieces, and res[3] = "XYZ" becomes the
        // watch id. Trailing empty pieces are dropped by split, so "a=b=c=" yields only three
        // pieces.
        final String[] res = recordedStream.getTitle().split("=");
        if (res.length > 3) {
            String url = "https://www.youtube.com/watch?v=" + res[3];
            // A null value means extraction has not yet run for this stream. When the row is
            // rebound, the cached URL skips the network step.
            if (recordedStream.ytFFile == null) {
                new YouTubeExtractor(itemView.getContext()) {
                    @Override
                    public void onExtractionComplete(SparseArray<YtFile> ytFiles, final VideoMeta vMeta) {
                        // With null ytFiles nothing is prepared, and the row shows no video.
                        if (ytFiles != null) {

                            // Pick the lowest-resolution mp4 stream that carries audio
                            YtFile best = null;
                            for (int i = 0; i < ytFiles.size(); i++) {
                                int key = ytFiles.keyAt(i);
                                YtFile file = ytFiles.get(key);
                                if (file != null && file.getFormat() != null && file.getFormat().getExt().equalsIgnoreCase("mp4") && file.getFormat().getAudioBitrate() != -1) {
                                    if (best == null) {
                                        best = file;
                                    }
                                    // Using <= means a later file of equal height replaces an
                                    // earlier one. For heights 720, 360 and 360, the second 360
                                    // wins. The first match compares against itself, so its URL is
                                    // also recorded.
                                    if (file != null && file.getFormat().getHeight() <= best.getFormat().getHeight()) {
                                        recordedStream.ytFFile = file.getUrl();
                                        best = file;
                                    }
                                }
                            }
                            // If no file qualifies, ytFFile stays null, and that null is what
                            // reaches setupVideo.
                            String videoUrl = recordedStream.ytFFile;
                            // The URL stays cached on the stream, but only a holder still showing
                            // this stream plays it.
                            if (YoutubeVH.this.recordedStream == recordedStream)
                                setupVideo(vMeta.getVideoId(), videoUrl);
                        }
                    }
                }.extract(url, false, false);
            } else {
                setupVideo("", recordedStream.ytFFile);
            }
        } else {
            String videoUrl = "545";
            setupVideo("", videoUrl);
        }
    }
}
