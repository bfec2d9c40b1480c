// Stand-in for the youtubeExtractor library: reads a video's streams from the video-info service
// (GET https://www.youtube.com/get_video_info?video_id=<id>, JSON) on a background thread and
// reports them, keyed by itag, on the main thread; null on any failure.
package at.huber.youtubeExtractor;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class YouTubeExtractor {

    private static final Pattern ID_IN_URL = Pattern.compile("(?:[?&]v=|youtu\\.be/|/embed/)([^&?#/]+)");

    /**
     * The context is not kept in this stub; the library holds on to it, among other things to find
     * its cache directory.
     */
    public YouTubeExtractor(Context context) {
    }

    /** urlOrId is a watch/short/embed URL or a bare video id; the two flags are not used here. */
    public void extract(String urlOrId, boolean parseDashManifest, boolean includeWebM) {
        Matcher m = ID_IN_URL.matcher(urlOrId);
        final String videoId = m.find() ? m.group(1) : urlOrId;
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                SparseArray<YtFile> files = null;
                VideoMeta meta = null;
                try {
                    JSONObject info = new JSONObject(get("https://www.youtube.com/get_video_info?video_id="
                            + URLEncoder.encode(videoId, "UTF-8")));
                    JSONArray streams = info.getJSONArray("streams");
                    SparseArray<YtFile> found = new SparseArray<>();
                    for (int i = 0; i < streams.length(); i++) {
                        JSONObject s = streams.getJSONObject(i);
                        Format format = new Format(s.getString("ext"), s.optInt("height", -1), s.optInt("audioBitrate", -1));
                        found.put(s.getInt("itag"), new YtFile(format, s.getString("url")));
                    }
                    meta = new VideoMeta(info.getString("videoId"));
                    files = found;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final SparseArray<YtFile> result = files;
                final VideoMeta resultMeta = meta;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        onExtractionComplete(result, resultMeta);
                    }
                });
            }
        }).start();
    }

    private static String get(String address) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new Exception("video info: HTTP " + connection.getResponseCode());
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }

    protected abstract void onExtractionComplete(SparseArray<YtFile> ytFiles, VideoMeta videoMeta);
}
