// Stand-in for the youtubeExtractor library's video details: the video id.
package at.huber.youtubeExtractor;

public class VideoMeta {

    private final String videoId;

    VideoMeta(String videoId) {
        this.videoId = videoId;
    }

    public String getVideoId() {
        return videoId;
    }
}
