/*
 * A serializable feed record whose title is an '='-separated string: the first field picks the row
 * type and the fourth holds a video id. The description carries photo references, and the
 * sub-streams hold the video comments. getMovieUrl resolves the video id through YouTubeExtractor
 * once and keeps the chosen address in ytFFile, so later calls answer at once. Screens pass
 * instances to each other as Serializable intent extras, so any added field has to be serializable
 * too.
 */
package net.lormeria;

import android.content.Context;
import android.util.SparseArray;

import at.huber.youtubeExtractor.VideoMeta;
import at.huber.youtubeExtractor.YouTubeExtractor;
import at.huber.youtubeExtractor.YtFile;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import net.lormeria.Tools.API;

/**
 * One stream of the feed. JsonParsor fills it through the setters and Gson through the fields, so
 * each field carries the JSON key that JsonParsor reads.
 */
public class RecordedStream implements Serializable {

    public int onBusiness;
    public String description;
    /**
     * -1 means no rating.
     */
    public double avgRating = -1;
    public String id;
    public int rating;
    /**
     * The place reviews count a record with count above zero as a customer's and the rest as
     * leads.
     */
    public int count;
    public String url;
    /**
     * Sub-stream to open in the player, or -1 for the stream itself.
     */
    public int playComment = -1;
    /**
     * Playable address resolved for a YouTube or Movie title.
     */
    public String ytFFile;

    @SerializedName("profile_url")
    private String profileImage;
    private String username;
    private String title;
    private String views;
    /**
     * Gson fills duration only from the key spelled exactly "Duartion".
     */
    @SerializedName("Duartion")
    private String duration;
    @SerializedName("thumbnail")
    private String image;
    @SerializedName("user_id")
    private String userid;
    private String streamName;
    @SerializedName("account_id")
    private String accoutnId;
    @SerializedName("account_type")
    private String accountType;
    private String badge;
    private String stream_type;
    private String email;
    private String category_id;
    /**
     * Kept as an integer; isFollow treats only 1 as followed.
     */
    @SerializedName("favourite")
    private int follow;
    private ArrayList<RecordedStream> subStreams;

    public interface MoviewUrlCallback {
        void onUrlReady(String url);
    }

    /**
     * Row type from the title's first '='-field: Image 0, Media 1, Location 2, News 3,
     * Youtube Video 4, Movie 5. A title of no known kind is a plain recording, played as Media.
     */
    public int getStreamType() {
        // Only the part before the first '=' is compared, so "Movie=a=b=xyz" gives 5; a title
        // without '=' is compared whole, and an empty title gives "", so 1.
        switch (getTitle().split("=")[0]) {
            case "Image":
                return 0;
            case "Location":
                return 2;
            case "News":
                return 3;
            case "Youtube Video":
                return 4;
            case "Movie":
                return 5;
            default:
                return 1;
        }
    }

    /**
     * The description holds the photo references joined by commas; an entry that already is an
     * address is kept as it is.
     */
    public ArrayList<String> getDescriptionImages() {
        // Returns an empty list, not null, when there is no description; "a, ,b" gives two photo
        // addresses because the blank middle entry is skipped.
        ArrayList<String> images = new ArrayList<>();
        if (description == null) return images;
        for (String ref : description.split(",")) {
            if (ref.trim().isEmpty()) continue;
            // An entry containing "://" is kept, trimmed; any other entry is trimmed and passed to
            // API.photoRefranceAPI.
            images.add(ref.contains("://") ? ref.trim() : API.photoRefranceAPI(ref.trim()));
        }
        return images;
    }

    /**
     * Resolves the video id in the title's fourth field once and keeps it in ytFFile.
     */
    public void getMovieUrl(Context context, final MoviewUrlCallback callback) {
        // A cached address is delivered synchronously, before this method returns; the first call
        // answers later, when extraction completes.
        if (ytFFile != null) {
            callback.onUrlReady(ytFFile);
            return;
        }
        String[] fields = getTitle().split("=");
        // "Movie=a=b=xyz" resolves "xyz"; a title with three fields or fewer starts no extraction,
        // and the callback is never invoked.
        if (fields.length > 3) {
            getMovieUrlStatic(context, fields[3], new MoviewUrlCallback() {
                @Override
                public void onUrlReady(String url) {
                    // The address is cached before the callback runs, so a call made from inside
                    // the callback already finds it.
                    ytFFile = url;
                    callback.onUrlReady(url);
                }
            });
        }
    }

    /**
     * Picks, as the feed rows do, the lowest mp4 stream that carries audio.
     */
    public static void getMovieUrlStatic(Context context, String videoId, final MoviewUrlCallback callback) {
        new YouTubeExtractor(context) {
            @Override
            protected void onExtractionComplete(SparseArray<YtFile> ytFiles, VideoMeta videoMeta) {
                // A failed extraction produces no callback at all.
                if (ytFiles == null) return;
                YtFile best = null;
                for (int i = 0; i < ytFiles.size(); i++) {
                    YtFile file = ytFiles.get(ytFiles.keyAt(i));
                    // Only mp4 formats whose audio bitrate is not -1 are candidates.
                    if (file != null && file.getFormat() != null && file.getFormat().getExt().equalsIgnoreCase("mp4")
                            && file.getFormat().getAudioBitrate() != -1) {
                        // Because the comparison is <=, a later key of equal height replaces the
                        // earlier one; heights 720 then 360 leave the 360 stream.
                        if (best == null || file.getFormat().getHeight() <= best.getFormat().getHeight())
                            best = file;
                    }
                }
                // When no mp4 stream with audio exists, the callback is not called.
                if (best != null) callback.onUrlReady(best.getUrl());
            }
        }.extract("https://www.youtube.com/watch?v=" + videoId, false, false);
    }

    public String getProfileImage() {
        return profileImage;
    }

    public void setProfileImage(String profileImage) {
        this.profileImage = profileImage;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getViews() {
        return views;
    }

    public void setViews(String views) {
        this.views = views;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getStreamName() {
        return streamName;
    }

    public void setStreamName(String streamName) {
        this.streamName = streamName;
    }

    public String getaccoutnId() {
        return accoutnId;
    }

    public void setaccoutnId(String accoutnId) {
        this.accoutnId = accoutnId;
    }

    public String getaccountType() {
        return accountType;
    }

    public void setAccoutntType(String accountType) {
        this.accountType = accountType;
    }

    public void setBadge(String badge) {
        this.badge = badge;
    }

    public String getStream_type() {
        return stream_type;
    }

    public void setStream_type(String stream_type) {
        this.stream_type = stream_type;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public boolean isFollow() {
        // Any value other than 1, including 0, reads as not followed.
        return follow == 1;
    }

    public void setFollow(int follow) {
        this.follow = follow;
    }

    public ArrayList<RecordedStream> getSubStreams() {
        // Creates and keeps the list on first access, so callers never get null and additions to
        // the returned list persist.
        if (subStreams == null) subStreams = new ArrayList<>();
        return subStreams;
    }

    public void setSubStreams(ArrayList<RecordedStream> subStreams) {
        this.subStreams = subStreams;
    }
}
