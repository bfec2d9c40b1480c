/*
 * Holder for YouTube streams: the video id is the fourth '='-separated title field, and titles
 * with fewer fields leave the video unset. On a stream's first bind, YouTubeExtractor resolves the
 * watch page's formats in the background. Its callback stores the chosen format's URL in the
 * stream's ytFFile, so later binds and prepareAgain call setupVideo directly from that cached URL.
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

public class MovieVH extends VideoVHBase {

    public MovieVH(View itemView) {
        super(itemView);
    }

    @Override
    void prepareAgain() {
        setupVideo("", recordedStream.ytFFile);
    }

    @SuppressLint("StaticFieldLeak")
    @Override
    public void bind(final RecordedStream recordedStream, StreamClickListner clickListner, OnVideoPreparedListner onVideoPreparedListner) {

        super.bind(recordedStream,clickListner, onVideoPreparedListner);
        mStreamType.setImageResource(R.drawable.ic_streamtype_youtube);
        String fields[] = recordedStream.getTitle().split("=");
        if (fields.length > 3) {
            // For example, "a=b=c=xyz" gives fields[3] = "xyz", and the watch URL ends in
            // "?v=xyz".
            String watchUrl = "https://www.youtube.com/watch?v=" + fields[3];
            if (recordedStream.ytFFile == null) {
                new YouTubeExtractor(itemView.getContext()) {

                    @Override
                    public void onExtractionComplete(SparseArray<YtFile> sparseArray, VideoMeta videoMeta) {

                        if (sparseArray != null) {
                            // keeps the lowest-height mp4 stream that has audio
                            YtFile best = null;
                            for (int i = 0; i < sparseArray.size(); i++) {
                                YtFile file = sparseArray.get(sparseArray.keyAt(i));
                                if (file != null) {
                                    // Entries without format data are skipped, and an audio
                                    // bitrate of -1 counts as no audio.
                                    if (file.getFormat() != null)
                                        if (file.getFormat().getExt().equalsIgnoreCase("mp4")

                                                && file.getFormat().getAudioBitrate() != -1) {
                                            if (best == null) {
                                                best = file;
                                            }
                                            // Because the test is <=, a later format of equal
                                            // height wins: heights 720, 360 and 360 leave the last
                                            // 360 one. The first match sets best and then passes
                                            // this test against itself, so its URL is stored too.
                                            if (file.getFormat().getHeight() <= best.getFormat().getHeight()) {
                                                recordedStream.ytFFile = file.getUrl();
                                                best = file;
                                            }
                                        }
                                }
                            }
                            String ytVideo = recordedStream.ytFFile;
                            // The video id from the metadata goes to setupVideo, unlike the cached
                            // path, which passes "". A holder rebound to another stream meanwhile
                            // keeps that stream's video.
                            if (MovieVH.this.recordedStream == recordedStream)
                                setupVideo(videoMeta.getVideoId(), ytVideo);
                        }
                    }
                }.extract(watchUrl, false, false);
            } else {
                setupVideo("", recordedStream.ytFFile);
            }

        }


    }
}
