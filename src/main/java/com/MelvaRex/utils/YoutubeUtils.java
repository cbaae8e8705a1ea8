/*
 * Builds a thumbnail image URL from a video page URL by scanning the query string for a "v"
 * parameter. Returns null when no such parameter has a value.
 */
package com.MelvaRex.utils;

public class YoutubeUtils {
    private static final String BASE_IMAGE_SERVER_URL = "https://img.youtube.com/vi/";
    private static final String DEFAULT_THUMBNAIL = "http://i.stack.imgur.com/WFy1e.jpg";

    public static String extractVideoThumbnailUrl(String youtubeVideoUrl) {
        String[] varsWithValues = youtubeVideoUrl.split("\\?");
        if (varsWithValues.length > 1) {
            String[] vars = varsWithValues[1].split("&");
            for (String pair : vars) {
                String[] keyValue = pair.split("=");
                if (keyValue.length > 1) {
                    String key = keyValue[0];
                    if (key.equals("v")) {
                        String value = keyValue[1];
                        // For the query "v=abc&t=5", "abc" becomes the path segment before
                        // "/0.jpg".
                        return BASE_IMAGE_SERVER_URL + value + "/0.jpg";
                    }
                }
            }
        }
        return null;
    }
}
