// Stand-in for the youtubeExtractor library's stream format: container, video height and audio
// bitrate (-1 when the stream has none).
package at.huber.youtubeExtractor;

public class Format {

    private final String ext;
    private final int height;
    private final int audioBitrate;

    Format(String ext, int height, int audioBitrate) {
        this.ext = ext;
        this.height = height;
        this.audioBitrate = audioBitrate;
    }

    public String getExt() {
        return ext;
    }

    public int getHeight() {
        return height;
    }

    public int getAudioBitrate() {
        return audioBitrate;
    }
}
