/*
 * Holds three string fields describing a post, plus four named post-type string constants.
 */
package net.lormeria.Activity;

class Post {
    String type;
    String title;
    String thumburl;

    public static final String Social = "Social";
    public static final String Youtube_Video = "Youtube Video";
    public static final String News = "News";
    public static final String General = "General";
}
