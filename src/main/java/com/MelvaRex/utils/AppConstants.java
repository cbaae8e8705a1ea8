package com.MelvaRex.utils;

/**
 * Groups integer and string constants into nested interfaces by use: request codes, list modes,
 * action types, bundle keys, view types and async task codes. Values are unique only within each
 * group. For example, GET_RECIPES is 1 in both VIEW_TYPE and TASK_CODES, so a value must only be
 * compared against constants of its own group.
 */
public interface AppConstants {

    int REQ_CODE_RECIPE_DETAIL = 10;
    int REQ_CODE_VIDEO_DETAIL = 11;
    int REQ_CODE_LOGIN = 12;


    interface RECIPE_LIST {
        int COLLECTION = 1;
        int HOME = 2;
        int VIEW_MORE_RECIPE = 3;
        int VIEW_MORE_VIDEO = 4;
    }

    interface ACTION_TYPE {
        int SWAP_LAYOUT_OPEN = 1;
        int SWAP_LAYOUT_CLOSE = 2;
        int LOGIN = 3;
        int ADD_ALL = 4;
        int DELETE_ALL = 5;
        int DELETE_INGREDIENT = 6;
        int ADD_INGREDIENT = 7;
        int VIEW_MORE = 8;
        int VIEW_RECIPE_DETAIL = 9;
        int VIEW_VIDEO_DETAIL = 10;
    }

    interface BUNDLE_KEYS {
        String RECIPE_ID = "recipe_id";
        String RECIPE_TYPE = "recipe_type";
        String REFRESH_DATA = "refreshData";
    }

    interface VIEW_TYPE {
        int GET_RECIPES = 1;
        int GET_VIDEOS = 2;
        int GET_ARTICLES = 3;
        int HOME_RECIPES = 4;
        int HOME_VIDEOS = 5;
        int HOME_COLLECTION = 6;
        int HOME_TFP_FEED = 7;
        int HOME_ARTICALS = 8;
        int TITLE_INGREDIENT = 9;
        int INGREDIENT = 10;
        int NUTRITION = 11;
        int HEADER_NUTRITION = 12;
        int RELATED = 13;
        int HEADER_RELATED = 14;
    }

    /**
     * A task code is the int given to AsyncManager and handed back to its listener callbacks as
     * taskCode. This is how one listener tells its requests apart.
     */
    interface TASK_CODES {
        int GET_RECIPES = 1;
        int GET_VIDEOS = 2;
        int GET_ARTICLES = 3;
        int GET_COLLECTION = 4;
        int GET_TFP_FEEDS = 5;
        int GET_RELATED = 6;
        int GET_BOOKMARKS = 7;
        int BOOKMARK_RECIPE = 8;
        int GET_CATEGORIES = 9;
        int GET_MY_PANS = 10;
        int EDIT_TAG = 11;
        int DELETE_TAG = 12;
    }

}
