/*
 * Holds the REST endpoint strings. A base address and a version path are joined into BASE_URL, and
 * each nested interface appends its own list path to it, so changing the address or the version
 * changes every endpoint at once.
 */
package com.MelvaRex.utils;

/**
 * This class is used to store all REST URLS which are used for RestRequest
 */
public interface RestMappingConstants {

    public static final String BASE_ADDRESS ="http://recipes-api.example";
    public static final String BASE_VERSION ="/recm_v1";
    public static final String BASE_URL = BASE_ADDRESS+BASE_VERSION;
    public static final String USER_ID_PLACEHOLDER="<user-id>";

    public interface RECIPE {
        public static final String RECIPE_COMBINATION_API_URL = BASE_URL + "/get_recommendation_list/";
    }

    public interface VIDEO {
        public static final String VIDEO_COMBINATION_API_URL = BASE_URL + "/get_video_recommendation_list/";
    }

    public interface ARTICLE {
        public static final String ARTICLES_COMBINATION_API_URL = BASE_URL + "/get_article_recommendation_list/";
    }

}
