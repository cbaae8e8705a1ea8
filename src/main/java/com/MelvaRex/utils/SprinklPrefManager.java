/*
 * Keeps the app's persisted settings and small bits of state in one private SharedPreferences
 * file. It does this through static save and get pairs, most of which read or write one fixed key.
 * init must run first, because the accessors dereference mSharedPreferences, which is null until
 * then. Writes use apply: the in-memory value changes at once, so the next get sees it, while the
 * disk write happens in the background. The signed-in user is stored as JSON and decoded on demand
 * into a cached object that saveUser and init clear. Other values are primitives, string sets, or
 * JSON and URL strings, each returned with its own default when absent.
 */
package com.MelvaRex.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.MelvaRex.models.NutritionStandard;
import com.MelvaRex.models.UserMain;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class SprinklPrefManager {

    /**
     * Static, so every caller in the process shares one binding; only init assigns it.
     */
    private static SharedPreferences mSharedPreferences;
    private static Gson mGson = new GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .create();
    /**
     * Public so other code can open the same file by name. The key strings below are what is
     * written to disk, so changing one leaves values stored under the old string unreachable.
     */
    public static final String PREF_NAME = "sprinkl_preference";
    private static final String Fb_Picture = "fb_picture";
    private static final String IS_RATED = "is_rated";
    private static final String DUMMY_USER_ID = "dummy_user_id";
    private static final String APP_USER = "app_user";
    private static final String FAV_CUISINE_PREF = "fav_cuisine_list";
    private static final String FAV_TASTE_PREF = "fav_taste_pref";
    private static final String FAV_DIET_PREF = "fav_diet_pref";
    private static final String DISLIKE_PREF = "dislike_pref";
    private static final String DISLIKE_EXTRA_PREF = "dislike_extra_pref";
    private static final String APPEAL_PREF = "appeal_pref";
    private static final String USER_LOGGED_IN = "user_logged_in";
    private static final String PREF_SAVED = "pref_saved";
    private static final String NUTRITION_STD = "nutrition_std";
    private static final String VISITOR_STATE_COOKIE = "visitor_state_cookie";
    private static final String GCM_REGISTRATION_ID = "gcm_registration_id";
    private static final String SAVE_ONLY_RECIPE_WITH_IMAGE = "save_only_recipe_with_image";
    private static final String SAVE_NOTIFICATION_FLAG = "save_notification_flag";
    private static final String RECOMMENDATION_FETCH = "recommendation_local_fetch";

    private static final String TRENDING_URL_PREF = "trending_url_pref";
    private static final String POPULAR_URL_PREF = "popular_url_pref";
    private static final String CALORIE_URL_PREF = "calorie_url_pref";
    private static final String SPONSORED_URL_PREF = "sponsored_url_pref";
    private static final String CUISINE_URL_PREF = "cuisine_url_pref";
    private static final String TASTE_URL_PREF = "taste_url_pref";
    private static final String DIET_URL_PREF = "diet_url_pref";

    private static final String RECOMMENDATION_START_COUNT = "recommendation_start_count";
    private static final String SCREEN_WIDTH = "screen_width";
    private static final String FIRST_TIME_APP_OPEN = "first_time_app_open";
    private static final String PREF_CHANGE_BOOL = "pref_change_bool";
    private static final String PREF_HELP_SHOPPING_LIST = "pref_help_shopping_list";
    private static final String PREF_HELP_REC = "pref_help_recommendation";
    private static final String PREF_HELP_DETAIL = "pref_help_detail";
    private static final String PREF_HELP_MY_CHOWS = "pref_help_my_chows";
    private static final String PREF_HELP_FILTERS = "pref_help_filters";
    private static final String TOOLBAR_HEIGHT = "toolbar_height";

    private static final String LOGIN_CHANGE_SL = "login_change_sl";
    private static final String LOGIN_CHANGE_REC = "login_change_rec";
    private static final String LOGIN_CHANGE_MY_PANS = "login_change_my_pans";

    private static final String SHK_DETAIL_ACTIVITY_CHOW = "shk_detail_activity_chow";
    private static final String SHK_DETAIL_ACTIVITY_BOOKMARK = "shk_detail_activity_bookmark";
    private static final String SHK_DETAIL_ACTIVITY_SHARE = "shk_detail_activity_share";

    /**
     * The stored key is spelled succes_run, and it has to stay exactly that for existing installs
     * to keep their value.
     */
    private static final String SUCCESS_RUN = "succes_run";
    private static final String NUM_CHOW = "num_chow";
    private static final String NUM_CHOW_Feed_Activity = "num_chow_feed_activity";
    private static final String NUM_SESSION = "num_session";
    private static final String NUM_SHARE = "num_share";
    private static final String NUM_SHOP = "num_shop";

    private static final String SHK_SHOPPINGLIST_ACTIVITY_SHARE = "shk_shoppinglist_activity_share";
    private static final String SHK_DETAIL_ACTIVITY_ADD_ALL_SHOPPING = "shk_detail_activity_addallshopping";
    private static final String SHK_DETAIL_ACTIVITY_ADD_ALL_SHOPPING2 = "shk_detail_activity_addallshopping2";
    private static final String SHK_SEARCH_ACTIVITY_FILTER = "shk_search_activity_filter";
    private static final String SHK_MYPANS_ACTIIVITY_ADD_CATEGORY = "shk_mypans_activity_add_category";
    private static final String SHK_RECOMMENDATION_ACTIVITY_CATEGORIES = "shk_recommendation_activity_categories";
    private static final String SHK_IS_FIRST = "is_first";


    /**
     * Cache for the user decoded by getUser; saveUser clears it.
     */
    private static UserMain mUser;

    /**
     * Must run before any accessor. getSharedPreferences hands back the same instance for the same
     * name within a process, so calling this again is cheap.
     */
    public static void init(Context context) {
        // MODE_PRIVATE limits the file to this app. Calling init again binds the same file; the
        // cached user is read from it again.
        mSharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        mUser = null;
    }

    /**
     * Exposes the underlying preferences for direct reads and writes; it is null until init.
     */
    public static SharedPreferences getPreference(){
        return mSharedPreferences;
    }


    /**
     * Returns the cached user if there is one. Otherwise it decodes the stored JSON and caches the
     * result until the next saveUser. Returns null when no user JSON (or "") has been saved.
     * Malformed JSON makes Gson throw JsonSyntaxException.
     */
    public static UserMain getUser() {
        UserMain user = null;
        if (mUser != null) {
            user = mUser;
        } else {
            // Reached only on a cache miss. Each miss costs a JSON parse, which is why the decoded
            // result is kept in mUser.
            String userJson = mSharedPreferences.getString(APP_USER, null);
            if (userJson != null) {
                // An empty string decodes to null, so mUser stays null and the next call parses
                // the string again.
                mUser = mGson.fromJson(userJson, UserMain.class);
                user = mUser;
            }
        }
        return user;
    }


    public static void saveUser(UserMain user) {
        // A null user serializes to the JSON text null, which getUser later decodes back to null.
        saveUser(mGson.toJson(user));
    }

    /**
     * Passing null removes the entry, since putString with a null value acts as remove, and
     * getUser then returns null.
     */
    public static void saveUser(String userJson) {
        // The cache is cleared before the write so the next getUser decodes the new JSON. Because
        // apply updates the in-memory map at once, that read already sees the new value.
        mUser = null;
        mSharedPreferences.edit().putString(APP_USER, userJson).apply();
    }

    public static String getSavedUserId() {
        // Returns "" when no user is stored. The second getUser call is served from the cache that
        // the first call filled.
        return getUser() != null ? getUser().getUserId() : "";
    }

    /** False when no user is stored or the stored user has no veg flag. */
    public static boolean isSavedUserVeg() {
        return getUser() != null && Boolean.TRUE.equals(getUser().getIsVeg());
    }

    public static void SaveIsRated(boolean r) {
        mSharedPreferences.edit().putBoolean(IS_RATED, r).apply();
    }

    /**
     * The return type is boxed but never null, because getBoolean yields a primitive with default
     * false.
     */
    public static Boolean getIsRated() {
        return mSharedPreferences.getBoolean(IS_RATED, false);
    }

    public static void Savefb_picture(String fb) {
        // Saving null removes the entry, so getfb_picture returns null again.
        mSharedPreferences.edit().putString(Fb_Picture, fb).apply();
    }

    public static String getfb_picture() {
        // Returns null rather than "" when no picture has been saved.
        return mSharedPreferences.getString(Fb_Picture, null);
    }

    /**
     * The Num_* and SuccessRun pairs store plain ints that read 0 before their first save.
     * Counting is left to the caller, which reads the value, adds to it and saves it back.
     */
    public static void SaveNum_Chow(int r) {
        mSharedPreferences.edit().putInt(NUM_CHOW, r).apply();
    }

    public static int getNum_Chow() {
        return mSharedPreferences.getInt(NUM_CHOW, 0);
    }

    public static void SaveNum_Chow_Feed(int r) {
        mSharedPreferences.edit().putInt(NUM_CHOW_Feed_Activity, r).apply();
    }

    public static int getNum_Chow_Feed() {
        return mSharedPreferences.getInt(NUM_CHOW_Feed_Activity, 0);
    }

    public static void SaveNum_Session(int r) {
        mSharedPreferences.edit().putInt(NUM_SESSION, r).apply();
    }

    public static int getNum_Session() {
        return mSharedPreferences.getInt(NUM_SESSION, 0);
    }

    public static void SaveNum_Share(int r) {
        mSharedPreferences.edit().putInt(NUM_SHARE, r).apply();
    }

    public static int getNumShare() {
        return mSharedPreferences.getInt(NUM_SHARE, 0);
    }

    public static void SaveNumShop(int r) {
        mSharedPreferences.edit().putInt(NUM_SHOP, r).apply();
    }

    public static int getNumShop() {
        return mSharedPreferences.getInt(NUM_SHOP, 0);
    }

    public static void SaveSuccessRun(int r) {
        mSharedPreferences.edit().putInt(SUCCESS_RUN, r).apply();
    }

    public static int getSuccessRun() {
        return mSharedPreferences.getInt(SUCCESS_RUN, 0);
    }

    /**
     * Returns the stored set, or a new empty HashSet when none exists. SharedPreferences documents
     * that a returned set must not be modified, so copy it before editing and save the copy.
     */
    public static Set<String> getCuisineFavList() {
        return mSharedPreferences.getStringSet(FAV_CUISINE_PREF, new HashSet<String>());
    }

    /**
     * The given set replaces the whole stored entry; the taste, diet, appeal and dislike pairs
     * below work the same way.
     */
    public static void saveCuisineFavList(Set<String> favList) {
        mSharedPreferences.edit().putStringSet(FAV_CUISINE_PREF, favList).apply();
    }

    public static Set<String> getTasteFavList() {
        return mSharedPreferences.getStringSet(FAV_TASTE_PREF, new HashSet<String>());
    }

    public static void saveTasteFavList(Set<String> favList) {
        mSharedPreferences.edit().putStringSet(FAV_TASTE_PREF, favList).apply();
    }

    public static Set<String> getDietFavList() {
        return mSharedPreferences.getStringSet(FAV_DIET_PREF, new HashSet<String>());
    }

    public static void saveDietFavList(Set<String> favList) {
        mSharedPreferences.edit().putStringSet(FAV_DIET_PREF, favList).apply();
    }

    public static Set<String> getAppealFavList() {
        return mSharedPreferences.getStringSet(APPEAL_PREF, new HashSet<String>());
    }

    public static void saveAppealFavList(Set<String> favList) {
        mSharedPreferences.edit().putStringSet(APPEAL_PREF, favList).apply();
    }

    public static Set<String> getDislikeList() {
        return mSharedPreferences.getStringSet(DISLIKE_PREF, new HashSet<String>());
    }

    public static void saveDislikeList(Set<String> favList) {
        mSharedPreferences.edit().putStringSet(DISLIKE_PREF, favList).apply();
    }

    public static Set<String> getExtraDislikeList() {
        return mSharedPreferences.getStringSet(DISLIKE_EXTRA_PREF, new HashSet<String>());
    }

    public static void saveExtraDislikeList(Set<String> favList) {
        mSharedPreferences.edit().putStringSet(DISLIKE_EXTRA_PREF, favList).apply();
    }

    /**
     * Reads false until saveUserLoggedIn stores a value.
     */
    public static boolean isUserLoggedIn() {
        return mSharedPreferences.getBoolean(USER_LOGGED_IN, false);
    }

    public static void saveUserLoggedIn(boolean isLogin) {
        mSharedPreferences.edit().putBoolean(USER_LOGGED_IN, isLogin).apply();
    }

    public static void savePrefsSaved(boolean isPrefSaved) {
        mSharedPreferences.edit().putBoolean(PREF_SAVED, isPrefSaved).apply();
    }

    public static boolean isPrefSaved() {
        return mSharedPreferences.getBoolean(PREF_SAVED, false);
    }

    /**
     * The recipe id itself is used as the key, so rates live in the same file as the named keys
     * above, one float per id, overwritten on each save.
     */
    public static void saveRecipeRate(String recipeId, float rate) {
        mSharedPreferences.edit().putFloat(recipeId, rate).apply();
    }

    public static float getRecipeRate(String recipeId) {
        // Returns 20f for an id with no stored rate, so a caller cannot tell that case apart from
        // a stored 20f.
        return mSharedPreferences.getFloat(recipeId, 20f);
    }

    public static void saveNutritionStdTable(ArrayList<NutritionStandard> nutritionStds) {
        // The anonymous TypeToken subclass keeps the element type that erasure would otherwise
        // drop, so Gson serializes each entry as a NutritionStandard.
        Type listType = new TypeToken<ArrayList<NutritionStandard>>() {
        }.getType();
        // A default Gson writes field names as declared, unlike mGson, so parsing this JSON with
        // mGson would look for underscored names.
        Gson gson = new Gson();
        String json = gson.toJson(nutritionStds, listType);
        mSharedPreferences.edit().putString(NUTRITION_STD, json).apply();
    }

    public static String getNutritionStdTable() {
        // Returns the raw JSON array text, or "" before the first save; decoding it is left to the
        // caller.
        return mSharedPreferences.getString(NUTRITION_STD, "");
    }

    public static void saveVisitorCookie(String visitorCookie) {
        mSharedPreferences.edit().putString(VISITOR_STATE_COOKIE, visitorCookie).apply();
    }

    public static String getGcmRegistrationId() {
        return mSharedPreferences.getString(GCM_REGISTRATION_ID, "");
    }

    /**
     * Overwrites any earlier id. getGcmRegistrationId returns "" when none is stored.
     */
    public static void saveGcmRegistrationId(String regId) {
        mSharedPreferences.edit().putString(GCM_REGISTRATION_ID, regId).apply();
    }

    /**
     * Preferences for recipes
     */
    public static void saveIsShowOnlyImage(boolean isShowImage) {
        mSharedPreferences.edit().putBoolean(SAVE_ONLY_RECIPE_WITH_IMAGE, isShowImage).apply();
    }

    public static boolean isOnlyShowImage() {
        // Reads false until a value is saved.
        return mSharedPreferences.getBoolean(SAVE_ONLY_RECIPE_WITH_IMAGE, false);
    }

    public static void saveIsNotificationTrue(boolean isNotificationTrue) {
        mSharedPreferences.edit().putBoolean(SAVE_NOTIFICATION_FLAG, isNotificationTrue).apply();
    }

    public static boolean isNotificationTrue() {
        // Defaults to true, so this reads as on until false is saved.
        return mSharedPreferences.getBoolean(SAVE_NOTIFICATION_FLAG, true);
    }

    public static boolean isRecommendationLocalFetch() {
        // Reads false until saveRecommendationLocalFetchBool stores a value.
        return mSharedPreferences.getBoolean(RECOMMENDATION_FETCH, false);
    }

    public static void saveRecommendationLocalFetchBool(boolean isFetchEnabled) {
        mSharedPreferences.edit().putBoolean(RECOMMENDATION_FETCH, isFetchEnabled).apply();
    }

    /*
    * To save the changing url of recommendation
    * */
    public static String getTrendingUrl() {
        // This default template is returned until saveTrendingUrl stores another. Its two %s slots
        // follow user_id and offset, in that order, so formatting with 42 and 8 gives user_id=42
        // and offset=8, while limit=4 is fixed in the string. A replacement URL needs the same
        // slots in the same order for that formatting to keep working.
        return mSharedPreferences.getString(TRENDING_URL_PREF, "http://recipes-api.example/recm_v1/get_recommendation_list/?format=json&user_id=%s&query_type=trending&limit=4&offset=%s");
    }

    public static void saveTrendingUrl(String url) {
        mSharedPreferences.edit().putString(TRENDING_URL_PREF, url).apply();
    }

    public static String getPopularUrl() {
        // Same layout as the trending template, with query_type=popular and limit=2.
        return mSharedPreferences.getString(POPULAR_URL_PREF, "http://recipes-api.example/recm_v1/get_recommendation_list/?format=json&user_id=%s&query_type=popular&limit=2&offset=%s");
    }

    public static void savePopularUrl(String url) {
        mSharedPreferences.edit().putString(POPULAR_URL_PREF, url).apply();
    }

    public static String getCalorieUrl() {
        // Same layout, with query_type=calorie_based and limit=2.
        return mSharedPreferences.getString(CALORIE_URL_PREF, "http://recipes-api.example/recm_v1/get_recommendation_list/?format=json&user_id=%s&query_type=calorie_based&limit=2&offset=%s");
    }

    public static void saveCalorieUrl(String url) {
        mSharedPreferences.edit().putString(CALORIE_URL_PREF, url).apply();
    }

    public static String getSponsoredUrl() {
        // Has only one %s slot, for user_id, and no offset parameter. A format call that also
        // passes an offset leaves that extra argument unused.
        return mSharedPreferences.getString(SPONSORED_URL_PREF, "http://recipes-api.example/recm_v1/get_recommendation_list/?format=json&user_id=%s&query_type=sponsored&limit=2");
    }

    public static void saveSponsoredUrl(String url) {
        mSharedPreferences.edit().putString(SPONSORED_URL_PREF, url).apply();
    }

    public static String getCuisineUrl() {
        // Same layout as trending, with query_type=cuisine and limit=4.
        return mSharedPreferences.getString(CUISINE_URL_PREF, "http://recipes-api.example/recm_v1/get_recommendation_list/?format=json&user_id=%s&query_type=cuisine&limit=4&offset=%s");
    }

    public static void saveCuisineUrl(String url) {
        mSharedPreferences.edit().putString(CUISINE_URL_PREF, url).apply();
    }

    public static String getTasteUrl() {
        // Same layout, with query_type=taste and limit=2.
        return mSharedPreferences.getString(TASTE_URL_PREF, "http://recipes-api.example/recm_v1/get_recommendation_list/?format=json&user_id=%s&query_type=taste&limit=2&offset=%s");
    }

    public static void saveTasteUrl(String url) {
        mSharedPreferences.edit().putString(TASTE_URL_PREF, url).apply();
    }

    public static String getDietUrl() {
        // Same layout, with query_type=diet and limit=4.
        return mSharedPreferences.getString(DIET_URL_PREF, "http://recipes-api.example/recm_v1/get_recommendation_list/?format=json&user_id=%s&query_type=diet&limit=4&offset=%s");
    }

    public static void saveDietUrl(String url) {
        mSharedPreferences.edit().putString(DIET_URL_PREF, url).apply();
    }


    public static int getRecommendationStartCount() {
        // Reads 0 until a count is saved.
        return mSharedPreferences.getInt(RECOMMENDATION_START_COUNT, 0);
    }

    public static void saveRecommendationStartCount(int count) {
        mSharedPreferences.edit().putInt(RECOMMENDATION_START_COUNT, count).apply();
    }

    public static void saveScreenWidth(int screenWidth) {
        mSharedPreferences.edit().putInt(SCREEN_WIDTH, screenWidth).apply();
    }

    public static int getScreenWidth() {
        // Returns 0 when no width has been stored yet, so callers should handle 0 as that case.
        return mSharedPreferences.getInt(SCREEN_WIDTH, 0);
    }

    public static void saveDummyUserId(String userId) {
        mSharedPreferences.edit().putString(DUMMY_USER_ID, userId).apply();
    }

    public static String getDummyUserId() {
        // Returns "" when no id has been saved.
        return mSharedPreferences.getString(DUMMY_USER_ID, "");
    }

    public static boolean isAppOpenedFirstTime() {
        // Defaults to true, so a fresh install reads as a first open until false is saved.
        return mSharedPreferences.getBoolean(FIRST_TIME_APP_OPEN, true);
    }

    public static void saveAppOpenedFirstTimeBool(boolean openApp) {
        mSharedPreferences.edit().putBoolean(FIRST_TIME_APP_OPEN, openApp).apply();
    }

    public static void setPreferencesChangedBool(boolean isEdited) {
        mSharedPreferences.edit().putBoolean(PREF_CHANGE_BOOL, isEdited).apply();
    }

    public static boolean isPrefChanged() {
        // Reads false until setPreferencesChangedBool stores a value.
        return mSharedPreferences.getBoolean(PREF_CHANGE_BOOL, false);
    }

    // methods to show help screen
    public static void saveHelpShoppingList(boolean isHelpShown) {
        mSharedPreferences.edit().putBoolean(PREF_HELP_SHOPPING_LIST, isHelpShown).apply();
    }

    public static boolean getHelpShoppingList() {
        // Each of the five help flags reads true until its save method stores a value, and each
        // uses its own key.
        return mSharedPreferences.getBoolean(PREF_HELP_SHOPPING_LIST, true);
    }

    public static void saveHelpRecommendation(boolean isHelpShown) {
        mSharedPreferences.edit().putBoolean(PREF_HELP_REC, isHelpShown).apply();
    }

    public static boolean getHelpRecommendation() {
        return mSharedPreferences.getBoolean(PREF_HELP_REC, true);
    }

    public static void saveHelpRecipeDetail(boolean isHelpShown) {
        mSharedPreferences.edit().putBoolean(PREF_HELP_DETAIL, isHelpShown).apply();
    }

    public static boolean getHelpRecipeDetail() {
        return mSharedPreferences.getBoolean(PREF_HELP_DETAIL, true);
    }

    public static void saveHelpMyPans(boolean isHelpShown) {
        mSharedPreferences.edit().putBoolean(PREF_HELP_MY_CHOWS, isHelpShown).apply();
    }

    public static boolean getHelpMyPans() {
        return mSharedPreferences.getBoolean(PREF_HELP_MY_CHOWS, true);
    }

    public static boolean getHelpSearchFilters() {
        return mSharedPreferences.getBoolean(PREF_HELP_FILTERS, true);
    }

    public static void saveHelpSearchFilters(boolean isHelpShown){
        mSharedPreferences.edit().putBoolean(PREF_HELP_FILTERS, isHelpShown).apply();
    }

    /**
     * Methods to get app specific values
     */

    public static void setToolbarHeight(int toolbarHeight) {
        mSharedPreferences.edit().putInt(TOOLBAR_HEIGHT, toolbarHeight).apply();
    }

    public static int getToolbarHeight() {
        // Returns 0 when setToolbarHeight has not run yet.
        return mSharedPreferences.getInt(TOOLBAR_HEIGHT, 0);
    }

    public static void saveLoginChangeShoppingList(boolean loginChange) {
        mSharedPreferences.edit().putBoolean(LOGIN_CHANGE_SL, loginChange).apply();
    }

    public static boolean isLoginChangeShoppingList() {
        // The three login-change flags read false until saved. Each has its own key, so setting
        // one leaves the other two as they were.
        return mSharedPreferences.getBoolean(LOGIN_CHANGE_SL, false);
    }

    public static void saveLoginChangeMyPans(boolean loginChange) {
        mSharedPreferences.edit().putBoolean(LOGIN_CHANGE_MY_PANS, loginChange).apply();
    }

    public static boolean isLoginChangeMyPans() {
        return mSharedPreferences.getBoolean(LOGIN_CHANGE_MY_PANS, false);
    }

    public static void saveLoginChangeRec(boolean loginChange) {
        mSharedPreferences.edit().putBoolean(LOGIN_CHANGE_REC, loginChange).apply();
    }

    public static boolean isLoginChangeRec() {
        return mSharedPreferences.getBoolean(LOGIN_CHANGE_REC, false);
    }

    public static void saveSHKDetailChow(boolean SHKDetailChow) {
        mSharedPreferences.edit().putBoolean(SHK_DETAIL_ACTIVITY_CHOW, SHKDetailChow).apply();
    }

    public static boolean getSHKDetailChow() {
        // The SHK flags all default to false and are independent keys.
        return mSharedPreferences.getBoolean(SHK_DETAIL_ACTIVITY_CHOW, false);
    }


    public static void saveSHKDetailBookmark(boolean SHKDetailBookmark) {
        mSharedPreferences.edit().putBoolean(SHK_DETAIL_ACTIVITY_BOOKMARK, SHKDetailBookmark).apply();
    }

    public static boolean getSHKDetailBookmark() {
        return mSharedPreferences.getBoolean(SHK_DETAIL_ACTIVITY_BOOKMARK, false);
    }

    public static void saveSHKDetailshare(boolean SHKDetailShare) {
        mSharedPreferences.edit().putBoolean(SHK_DETAIL_ACTIVITY_SHARE, SHKDetailShare).apply();
    }

    public static boolean getSHKDetailshare() {
        return mSharedPreferences.getBoolean(SHK_DETAIL_ACTIVITY_SHARE, false);
    }

    public static void saveSHKSearchfilter(boolean SHKSearchFilter) {
        mSharedPreferences.edit().putBoolean(SHK_SEARCH_ACTIVITY_FILTER, SHKSearchFilter).apply();
    }

    public static boolean getSHKSearchfilter() {
        return mSharedPreferences.getBoolean(SHK_SEARCH_ACTIVITY_FILTER, false);
    }

    public static void saveSHKFrysAdd(boolean SHKFrysAdd) {
        mSharedPreferences.edit().putBoolean(SHK_MYPANS_ACTIIVITY_ADD_CATEGORY, SHKFrysAdd).apply();
    }

    public static boolean getSHKFrysAdd() {
        return mSharedPreferences.getBoolean(SHK_MYPANS_ACTIIVITY_ADD_CATEGORY, false);
    }

    public static void saveSHKShoppingShare(boolean SHKShoppingShare) {
        mSharedPreferences.edit().putBoolean(SHK_SHOPPINGLIST_ACTIVITY_SHARE, SHKShoppingShare).apply();
    }

    public static boolean getSHKShoppingShare() {
        return mSharedPreferences.getBoolean(SHK_SHOPPINGLIST_ACTIVITY_SHARE, false);
    }

    public static void saveSHKDetailAddAllShopping(boolean SHKDetailAddAllShopping) {
        mSharedPreferences.edit().putBoolean(SHK_DETAIL_ACTIVITY_ADD_ALL_SHOPPING, SHKDetailAddAllShopping).apply();
    }

    public static boolean getSHKDetailAddAllShopping() {
        return mSharedPreferences.getBoolean(SHK_DETAIL_ACTIVITY_ADD_ALL_SHOPPING, false);
    }

    public static void saveSHKDetailAddAllShopping2(boolean SHKDetailAddAllShopping) {
        // Uses a separate key from the first add-all flag, so the two values never affect each
        // other.
        mSharedPreferences.edit().putBoolean(SHK_DETAIL_ACTIVITY_ADD_ALL_SHOPPING2, SHKDetailAddAllShopping).apply();
    }

    public static boolean getSHKDetailAddAllShopping2() {
        return mSharedPreferences.getBoolean(SHK_DETAIL_ACTIVITY_ADD_ALL_SHOPPING2, false);
    }


    public static void saveSHKRecommendationCategories(boolean SHKRecommendationCategories) {
        mSharedPreferences.edit().putBoolean(SHK_RECOMMENDATION_ACTIVITY_CATEGORIES, SHKRecommendationCategories).apply();
    }

    public static boolean getSHKRecommendationCategories() {
        return mSharedPreferences.getBoolean(SHK_RECOMMENDATION_ACTIVITY_CATEGORIES, false);
    }

    public static void setIsFirst(boolean value) {
        mSharedPreferences.edit().putBoolean(SHK_IS_FIRST, value).apply();
    }

    public static void isFirst(){
        mSharedPreferences.getBoolean(SHK_IS_FIRST, false);
    }

}
