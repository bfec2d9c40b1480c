/*
 * Holds endpoint address strings in one place, many of them built at class initialisation by
 * appending paths to BaseURL. Two static methods build Places details and photo request addresses
 * from a caller-supplied id or reference.
 */
package net.lormeria.Tools;

public class API {


    /**
     * Changing this moves every constant built from it, but LIveURL, ALlStreamsUrl, UserContentUrl
     * and UrlSearch hold complete addresses and do not follow it.
     */
    public static final String BaseURL = "https://streams.example/api";
    public static final String SIGNIN = BaseURL + "/signin/";
    public static final String VIEWS_URL = BaseURL + "/Streams/views";
    /**
     * Ends with page=, so callers append the page number, for example MOVIESAPI + 2 requests page
     * 2.
     */
    public final static String MOVIESAPI = "https://api.themoviedb.org/3/movie/popular?api_key=YOUR_TMDB_API_KEY&language=en-US&page=";

    /**
     * These fields are static but not final, so any code can reassign them at runtime.
     */
    public static String LIveURL = "http://media.example:8182/api/v1/Publisherslist";
    public static String ALlStreamsUrl = "https://streams.example/api/Home/getAllStreams/";
    public static String UserContentUrl = "https://streams.example/api/Home/videoUpload/";
    /**
     * Concatenation yields BaseURL + "/Home/searchStreamsTitle//", including the trailing double
     * slash.
     */
    public static String SEARCH = BaseURL + "/Home/searchStreamsTitle//";
    public static String SEARCH_USE = BaseURL + "/Home/search//";
    public static String COUNT = BaseURL + "/Home/count//";
    public static String UrlSearch = "http://media.example:8182/api/v1/searchVideo";
    public static String getUserVideos = BaseURL + "/Home/getStreams/";
    public static String UrlCreateStream = BaseURL + "/Home/createStream";
    public static String changePassword = BaseURL + "/Home/changePassword";
    public static String getProfileURl = BaseURL + "/Home/profile/";
    public static String updateProfileURl = BaseURL + "/Home/update_profile/";
    public static String follo = BaseURL + "/Favourite/add";

    /**
     * The id is concatenated without encoding, so placeDetailsApi("abc") gives
     * "...details/json?placeid=abc&key=..." followed by the key.
     */
    public static String placeDetailsApi(String place_id) {
        return "https://maps.googleapis.com/maps/api/place/details/json?placeid=" + place_id + "&key=YOUR_GOOGLE_MAPS_API_KEY";
    }

    public static String photoRefranceAPI(String photoreference) {
        // Requests a photo at most 400 pixels wide for the given reference, which is inserted
        // without encoding.
        return "https://maps.googleapis.com/maps/api/place/photo?maxwidth=400&photoreference=" + photoreference + "&key=YOUR_GOOGLE_MAPS_API_KEY";
    }
}
