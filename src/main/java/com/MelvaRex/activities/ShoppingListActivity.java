/*
 * Loads the signed-in user's shopping list, grouped by recipe, and lets the user share it or
 * delete recipes and ingredients from it. onPostCreate empties the list and calls fetchValues,
 * whose Volley GET reaches parseResponse; parseResponse turns each returned object into a
 * ShoppingListItem in shoppingListDetails, which the ShoppingListAdapter displays, and
 * onListEndReached loads the next page from mNextUrl. Delete methods change the local list first
 * and then addIngredients posts the recipe's remaining ingredients to the server. Sharing builds a
 * plain-text message, opens a chooser narrowed to a few named apps and sends tracking GETs for
 * each shared item.
 */
package com.MelvaRex.activities;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.MelvaRex.R;
import com.MelvaRex.adapters.ShoppingListAdapter;
import com.MelvaRex.models.CategoryDetailMain;
import com.MelvaRex.models.ShoppingListItem;
import com.MelvaRex.models.recipe_details.IngredientSKU;
import com.MelvaRex.utils.RobotoMediumTextViewNew;
import com.MelvaRex.utils.RobotoRegularTextViewNew;
import com.MelvaRex.utils.SprinklPrefManager;
import com.MelvaRex.utils.SprinklRequestQueue;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * The adapter reports reaching the end of the list through onListEndReached, which this interface
 * requires.
 */
public class ShoppingListActivity extends BaseActivity
                          implements ShoppingListAdapter.ShoppingListInterface {
    /**
     * These fields are filled by ShoppingListActivity_ViewBinding when ButterKnife.bind runs in
     * onCreate, so no method may touch them before that call.
     */
    @BindView(R.id.progress_bar)ProgressBar mProgressBar;
    @BindView(R.id.root_layout)RelativeLayout rootLayout;
    @BindView(R.id.parent_list) StickyListHeadersListView shoppingList;
    @BindView(R.id.add_to_shopping_list_layout) LinearLayout noContent;
    @BindView(R.id.not_logged_image)
    ImageView notLogedImage;
    /**
     * The adapter is given this same list object, so every add, remove or clear here must be
     * followed by notifyDataSetChanged to be shown; parseResponse puts only recipes with at least
     * one ingredient in it.
     */
    private ArrayList<ShoppingListItem> shoppingListDetails = new ArrayList<>();
    private ShoppingListAdapter shoppingListAdapter;
    /**
     * Absolute URL of the next page, or empty; onListEndReached empties it after each use so the
     * same page is not requested twice.
     */
    private String mNextUrl = "";
    /**
     * Lower-case app labels the custom chooser keeps; shareShoppingList assigns it before
     * generateCustomChooserIntent reads it.
     */
    private String[] nameOfAppsToShareWith;
    String userID = "578f637d6d7e1a675bfa0f52";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_list);
        trackScreen("Shopping List Screen");
        ButterKnife.bind(this);
        initToolbar("");
        // Tapping the empty-state layout opens MainActivity with a "position" extra of 1.
        noContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ShoppingListActivity.this,MainActivity.class);
                intent.putExtra("position",1);
                startActivity(intent);
            }
        });
        getResources().getStringArray(R.array.animals);
        shoppingListAdapter = new ShoppingListAdapter(this,shoppingListDetails,ShoppingListActivity.this);
        shoppingList.setAdapter(shoppingListAdapter);
        // With this set, the list shows noContent whenever the adapter is empty; parseResponse,
        // addIngredients and onResume also set its visibility directly.
        shoppingList.setEmptyView(noContent);
        // Any NullPointerException while reading the saved user for Crashlytics is swallowed, so
        // the screen still opens.
        try {
            Crashlytics.setUserIdentifier(SprinklPrefManager.getUser().getUserId());
            Crashlytics.setUserEmail(SprinklPrefManager.getUser().getEmailId());
            Crashlytics.setUserName(SprinklPrefManager.getUser().getUserName());
        } catch (NullPointerException npe) {

        }
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        shoppingListDetails.clear();
        String url = "http://recipes.example/mfb_v1/get_shopping_list/?format=json&user_id=%s&recipe_id=%s";
        // Both %s slots are filled in order: the saved user id, then "NA" as the recipe id.
        url = String.format(url, SprinklPrefManager.getSavedUserId(), "NA");
        fetchValues(url, true);
    }

    /**
     * The progress bar is hidden on both outcomes; on failure a Snackbar offers Retry, which calls
     * fetchValues again with the same url and isNew true.
     */
    private void fetchValues(final String url, final boolean isNew) {
        mProgressBar.setVisibility(View.VISIBLE);
        Log.d("ShoppingListActivity::", "url::" + url );
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        System.out.println("ShoppingListActivityTestingNew ::"+jsonObject.toString());
                        Log.d("ShoppingList", jsonObject.toString());
                        mProgressBar.setVisibility(View.GONE);
                        // The response is passed on as text because parseResponse parses it twice,
                        // once with Gson and once with org.json.
                        parseResponse(jsonObject.toString(), isNew);
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.d("ShoppingListActivity::", "Error::" + volleyError.toString());
                mProgressBar.setVisibility(View.GONE);
                final Snackbar snackbar = Snackbar.make(rootLayout, "NetworkError", Snackbar.LENGTH_LONG)
                        .setAction("Retry", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                fetchValues(url, true);
                            }
                        }).setActionTextColor(ContextCompat.getColor(ShoppingListActivity.this,R.color.toolbar_color))
                        .setDuration(Snackbar.LENGTH_LONG);
                snackbar.show();
            }
        });
        // Requests go through the shared application queue, and Volley delivers both listeners on
        // the main thread, so they may touch views.
        SprinklRequestQueue.getInstance(this).getRequestQueue().add(request);

    }

    /**
     * Gson reads paging data into CategoryDetailMain, then org.json reads the "objects" array that
     * builds the items; noContent is set several times and the last setting, from the objects
     * array length, wins (an empty array leaves it visible). The list is cleared only when isNew
     * is false; every caller in this class passes true, so pages are appended.
     */
    private void parseResponse(String response,boolean isNew) {
        if(!isNew){
            shoppingListDetails.clear();
        }
        CategoryDetailMain categoryInfo = new Gson().fromJson(response.toString(),CategoryDetailMain.class);
        if (categoryInfo != null) {
            if (categoryInfo.getMeta().getNext() != null) {
                // "next" is a path, so the host is prefixed to make an absolute URL; when next is
                // null, mNextUrl keeps its previous value.
                mNextUrl = "http://recipes.example" + categoryInfo.getMeta().getNext();
            }
            noContent.setVisibility(View.GONE);
        } else {
            noContent.setVisibility(View.VISIBLE);
        }
        if (categoryInfo.getSubData() != null) {
            if (categoryInfo.getSubData().size() != 0) {
                noContent.setVisibility(View.GONE);
            } else {
                noContent.setVisibility(View.VISIBLE);
            }
        }

            JSONObject jsonResponse;
            try {
                jsonResponse = new JSONObject(response);
                JSONArray jsonArray = jsonResponse.getJSONArray("objects");
                Log.d("ShoppingListActivity::", "JsonArrayResponse:: " + jsonArray);
                if(jsonArray.length() == 0) {
                    noContent.setVisibility(View.VISIBLE);
                }else{
                    noContent.setVisibility(View.GONE);
                }
                String recipeName;
                String recipeId;
                String shopListId;
                JSONArray ingredientsResponse;
                // Each object must hold "ingredients", "recipe_name", "recipe_id" and
                // "shop_list_id"; a missing key throws JSONException, which ends the loop, keeps
                // items already added and skips notifyDataSetChanged.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject recipeResponse = jsonArray.getJSONObject(i);
                    ingredientsResponse = recipeResponse.getJSONArray("ingredients");
                    recipeName = recipeResponse.getString("recipe_name");
                    recipeId = recipeResponse.getString("recipe_id");
                    shopListId = recipeResponse.getString("shop_list_id");
                    Log.d("ShoppingListActivity::","ingredientsResponse:: "+ingredientsResponse.toString());
                    Log.d("ShoppingListActivity::","recipeName:: "+recipeName);
                    ShoppingListItem shoppingListItem = (onIngredientsResponseFetched(ingredientsResponse));
                    shoppingListItem.setRecipeName(recipeName);
                    shoppingListItem.setRecipeId(recipeId);
                    shoppingListItem.setShopListId(shopListId);
                    // A recipe whose ingredients array is empty, such as [], is left out of the
                    // list.
                    if(shoppingListItem.getIngredientSKUs() != null
                            && shoppingListItem.getIngredientSKUs().size() >0){
                 shoppingListDetails.add(shoppingListItem);
                    }
                }
                shoppingListAdapter.notifyDataSetChanged();
            } catch (JSONException e) {
                Log.d("NutritionFragmentResp::", "nutrientError:: " + e.toString());
                e.printStackTrace();
            }
        }

    /**
     * Each array element becomes an ingredient name through String.valueOf, so a number 2 becomes
     * the name "2"; an element that throws is skipped alone and the rest are still added.
     */
    private ShoppingListItem onIngredientsResponseFetched(JSONArray ingredientResponse) {
        ShoppingListItem shoppingListItem = new ShoppingListItem();
        ArrayList<IngredientSKU> ingredientSKUs= new ArrayList<>();
        IngredientSKU ingredientSKU;
        for(int i=0;i<ingredientResponse.length();i++){
            ingredientSKU = new IngredientSKU();
            try {
                ingredientSKU.setIngrName(String.valueOf(ingredientResponse.get(i)));
                ingredientSKUs.add(ingredientSKU);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        shoppingListItem.setIngredientSKUs(ingredientSKUs);
        return shoppingListItem;
    }

    /**
     * position indexes shoppingListDetails; the item is wrapped in a one-element list so
     * shareShoppingList can be reused, and an order-tracking request is sent for it afterwards.
     */
    public void shareIndividualShoppingList(int position) {
        ArrayList<ShoppingListItem> shoppingListDetails = new ArrayList<>();
        shoppingListDetails.add(this.shoppingListDetails.get(position));
        shareShoppingList(shoppingListDetails);
        callRecAnalyticsOrder(this.shoppingListDetails.get(position));
    }

    /**
     * For recipes A (ingredients x, y) and B (ingredient z) the body is "1. A - \nx\ny\n\n\n2. B -
     * \nz\n": each recipe after the first starts with a blank-line separator, then its number and
     * name, then one ingredient per line.
     */
    private void shareShoppingList(ArrayList<ShoppingListItem> shoppingListDetails) {
        String mailBody = "";
        for(int i=0;i<shoppingListDetails.size();i++){
            if(i != 0) {
                mailBody = mailBody.concat("\n\n");
            }
            mailBody = mailBody.concat(i+1 +". "+ shoppingListDetails.get(i).getRecipeName() + " - \n");
            for(int j=0;j<shoppingListDetails.get(i).getIngredientSKUs().size();j++){
                mailBody = mailBody.concat(shoppingListDetails.get(i).getIngredientSKUs().get(j).getIngrName()+ "\n");
            }
        }
        // Must be assigned here because generateCustomChooserIntent compares lower-cased app
        // labels against it.
        nameOfAppsToShareWith = new String[]{"gmail", "whatsapp", "email", "yahoo mail"};

        // Any package with the following name forms will be removed/ filtered from the chooser dialog.
        String[] blacklist = {"com.any.package", "net.other.package"};
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        // The text the receiving app gets starts with a greeting and the share_msg resource,
        // followed by the body built above.
        sendIntent.putExtra(Intent.EXTRA_TEXT, "Hello,\n\n" + getResources().getString(R.string.share_msg) +"\n\n" +mailBody);
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.shopping_list_subject_text));
        Intent customSharer = generateCustomChooserIntent(sendIntent, blacklist);
        startActivityForResult(customSharer, 0);
        // These fire-and-forget GETs go out as soon as the chooser starts, whether or not the user
        // finishes sharing.
        for(int i=0;i<shoppingListDetails.size();i++){
            callRecAnalyticsOrder(shoppingListDetails.get(i));
            callShoplistIdLog(shoppingListDetails.get(i));
        }

    }

    /**
     * ct joins the current milliseconds and a random double with "|", for example "123|0.5"; the
     * format fills pid with the recipe id, uid with the saved user id and t with ct.
     */
    private void callRecAnalyticsOrder(ShoppingListItem shoppingListItem) {
        String ct = System.currentTimeMillis() +"" + "|" +Math.random();
        String baseUrl = "http://tracker.unbxdapi.com/v2/1p.jpg?data={\"pid\": \"%s\",\"price\": 100,\"qty\": 1,}&UnbxdKey=YOUR_UNBXD_SITE_KEY&action=order" +
                "  &uid=%s&t=%s";
        baseUrl = String.format(baseUrl, shoppingListItem.getRecipeId(), SprinklPrefManager.getSavedUserId(),ct);
        // Replaces every space, including the two before "&uid" in the template and any inside the
        // filled-in values, with %20 so the string can be sent as a URL.
        baseUrl = baseUrl.replaceAll(" ","%20");
        Log.d("SearchActivity::", "url ::" + baseUrl);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, baseUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("SearchActivity::", "onresponse ::" + response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.d("SearchActivity::", "onErrorResponse ::" + volleyError.toString());
            }
        });
        SprinklRequestQueue.getInstance(this).getRequestQueue().add(stringRequest);
    }

    private void callShoplistIdLog(ShoppingListItem shoppingListItem) {
        // The shop list id fills the single %s in the path; the reply is only logged.
        String baseUrl = "http://recipes.example/mfb_v1/share_shopping_list/%s/";
        baseUrl = String.format(baseUrl, shoppingListItem.getShopListId());
        Log.d("ShopListShareLog::", "url ::" + baseUrl);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, baseUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("ShopListShareLog::", "onresponse ::" + response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.d("ShopListShareLog::", "onErrorResponse ::" + volleyError.toString());
            }
        });
        SprinklRequestQueue.getInstance(this).getRequestQueue().add(stringRequest);
    }

    /**
     * Lists activities that accept the prototype's action and type, keeps those whose package is
     * not in forbiddenChoices and whose lower-cased label is in nameOfAppsToShareWith, and builds
     * an explicit copy of the prototype for each. With three matches, the last becomes the
     * chooser's main target and the other two go in EXTRA_INITIAL_INTENTS; with none, the
     * prototype itself is the target and the chooser lists every app that accepts it.
     */
    private Intent generateCustomChooserIntent(Intent prototype, String[] forbiddenChoices) {
        List<Intent> targetedShareIntents = new ArrayList<>();
        List<HashMap<String, String>> intentMetaInfo = new ArrayList<>();
        Intent chooserIntent;

        // The query uses a bare copy with only action and type, so extras don't affect which
        // activities match.
        Intent dummy = new Intent(prototype.getAction());
        dummy.setType(prototype.getType());
        List<ResolveInfo> resInfo = this.getApplicationContext().getPackageManager().queryIntentActivities(dummy, 0);

        if (!resInfo.isEmpty()) {
            for (ResolveInfo resolveInfo : resInfo) {
                // Entries without activityInfo are skipped because the package and class names
                // come from it.
                if (resolveInfo.activityInfo == null || Arrays.asList(forbiddenChoices).contains(resolveInfo.activityInfo.packageName))
                    continue;

                HashMap<String, String> info = new HashMap<>();
                info.put("packageName", resolveInfo.activityInfo.packageName);
                info.put("className", resolveInfo.activityInfo.name);
                String appName = String.valueOf(resolveInfo.activityInfo.loadLabel(this.getApplicationContext().getPackageManager()));
                info.put("simpleName", appName);
                // The match is exact after lower-casing: a label "Email" matches "email", but a
                // label with extra words does not.
                if (Arrays.asList(nameOfAppsToShareWith).contains(appName.toLowerCase())) {
                    intentMetaInfo.add(info);
                }
            }

            for (HashMap<String, String> metaInfo : intentMetaInfo) {
                // The clone keeps the action, type, text and subject; setClassName then fixes the
                // exact activity to launch.
                Intent targetedShareIntent = (Intent) prototype.clone();
                targetedShareIntent.setPackage(metaInfo.get("packageName"));
                targetedShareIntent.setClassName(metaInfo.get("packageName"), metaInfo.get("className"));

                targetedShareIntents.add(targetedShareIntent);
            }


            String shareVia = "Share via";
            // Upper-cases only the first character; "Share via" already starts with a capital, so
            // it stays the same.
            String shareTitle = shareVia.substring(0, 1).toUpperCase() + shareVia.substring(1);
            // remove takes the last intent out of the list so it is not offered a second time
            // among the initial intents.
            chooserIntent = Intent.createChooser(targetedShareIntents.isEmpty() ? prototype : targetedShareIntents.remove(targetedShareIntents.size()-1), shareTitle);
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents.toArray(new Parcelable[]{}));
        }else {
            chooserIntent = Intent.createChooser(prototype, "Share via");
        }

        return chooserIntent;
    }

    /**
     * The recipe at position is removed locally first, then addIngredients is called with
     * isDeleteAll true, which sends "[]" as its ingredients.
     */
    public void deleteAll(int position) {
        mProgressBar.setVisibility(View.VISIBLE);
        // Passed only to satisfy the signature; addIngredients ignores it when isDeleteAll is
        // true.
        ArrayList<IngredientSKU> ingredientSKUs = new ArrayList<>();
        if(shoppingListDetails.size() != 0) {
            String addRecipeName = shoppingListDetails.get(position).getRecipeName();
            String addRecipeId = shoppingListDetails.get(position).getRecipeId();
            boolean isDeleteAll = true;
            shoppingListDetails.remove(position);
            shoppingListAdapter.notifyDataSetChanged();

            addIngredients(addRecipeName,isDeleteAll,addRecipeId,ingredientSKUs);
        }

    }

    /**
     * ingredientSKUs is the set of ingredients to keep for the recipe at parentPossition: one item
     * left posts ["x"], while an empty set removes the recipe from the local list and posts "[]".
     */
    public void deleteSingleItem(ArrayList<IngredientSKU> ingredientSKUs, int parentPossition) {
        mProgressBar.setVisibility(View.VISIBLE);
        boolean isDeleteAll;
        ShoppingListItem shoppingListItem = shoppingListDetails.get(parentPossition);
        String addRecipeName = shoppingListItem.getRecipeName();
        String addRecipeId = shoppingListItem.getRecipeId();
        isDeleteAll = false;
        if(ingredientSKUs.size()== 0){
            isDeleteAll = true;
            shoppingListDetails.remove(shoppingListItem);
        }
        shoppingListAdapter.notifyDataSetChanged();
        addIngredients(addRecipeName,isDeleteAll,addRecipeId,ingredientSKUs);
    }

    /**
     * Posts user id, recipe name, recipe id and an ingredients value that is a string, not a JSON
     * array: names x and y become ["x", "y"] through ArrayList.toString, and a delete-all becomes
     * "[]". On success noContent follows the current local list size; on error only a toast is
     * shown and the local list keeps its change.
     */
    public void addIngredients(String addRecipeName,boolean isDeleteAll, String addRecipeId,ArrayList<IngredientSKU> ingredientSKUs){
        String ingredientsStringResponse;
        ArrayList<IngredientSKU> ingredientSKUList = new ArrayList<>();
        ArrayList<String> ingredientNames = new ArrayList<>();
        // The caller's list is copied, so building the names never reads the caller's list again.
        ingredientSKUList.addAll(ingredientSKUs);
        if(isDeleteAll){
            ingredientsStringResponse = "[]";
        }else {
            for (int i = 0; i < ingredientSKUList.size(); i++) {
                ingredientNames.add("\"" + ingredientSKUList.get(i).getIngrName() + "\"");
            }
            Log.d("ShoppingListActivity::", "ingredientsList tostring::" + ingredientNames.toString());
            ingredientsStringResponse = ingredientNames.toString();
        }
        Log.d("ShoppingListActivity::","Ingredients Response::" + ingredientsStringResponse);
        JSONObject params = new JSONObject();
        try {
            params.put("user_id", SprinklPrefManager.getSavedUserId());
            params.put("recipe_name", addRecipeName);
            params.put("recipe_id", addRecipeId);
            params.put("ingredients", ingredientsStringResponse);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = "http://recipes.example/mfb_v1/add_shopping_list/";
        JsonObjectRequest request = new JsonObjectRequest (Request.Method.POST, url, params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        Log.d("ShoppingListActivity::", "Add response::" + jsonObject.toString());
                        mProgressBar.setVisibility(View.GONE);
                        if(shoppingListDetails.size() == 0){
                            noContent.setVisibility(View.VISIBLE);
                        }
                        else {
                            noContent.setVisibility(View.GONE);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.d("ShoppingListActivity::","Add response::" + volleyError.toString());
                mProgressBar.setVisibility(View.GONE);
                Toast.makeText(ShoppingListActivity.this, "Network Error", Toast.LENGTH_SHORT).show();

            }
        });
        SprinklRequestQueue.getInstance(this).getRequestQueue().add(request);
    }

    @Override
    public void onListEndReached(int position) {
        Log.d("RecipeListActivity::", "onListEndReached:: " + position);
        if (!mNextUrl.isEmpty()) {
            fetchValues(mNextUrl, true);
        }
        mNextUrl = "";
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        boolean loggedIn = SprinklPrefManager.isUserLoggedIn();
        if (!loggedIn) {
            Log.d("RecipeListFinalAdapter", "showLoginPopUpChow");
            notLogedImage.setVisibility(View.VISIBLE);
            noContent.setVisibility(View.VISIBLE);
        } else {
            notLogedImage.setVisibility(View.GONE);
            noContent.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.not_logged_image)
    public void clickedNotLoggedImage() {
        showLoginPopUp("from_shopping_list",getResources().getString(R.string.confirm_login_txt_shopping_list));
    }

    /**
     * Shows a dialog without a title bar; the positive button opens LoginActivity with
     * fromActivity in the "my_accn_extra" extra, and SINGLE_TOP with CLEAR_TOP reuses an existing
     * LoginActivity on the back stack instead of adding one on top. Showing and dismissing are
     * skipped while this activity is finishing.
     */
    private void showLoginPopUp(final String fromActivity, String txt) {
        Log.d("MyFrysActivityDialog", "addCategory");
        final Dialog dialog = new Dialog(ShoppingListActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_login_prompt);
        RobotoRegularTextViewNew confirmationTxt = (RobotoRegularTextViewNew) dialog.findViewById(R.id.confirmation_txt);
        RobotoMediumTextViewNew positiveBtn = (RobotoMediumTextViewNew) dialog.findViewById(R.id.positive_btn);
        RobotoMediumTextViewNew negativeBtn = (RobotoMediumTextViewNew) dialog.findViewById(R.id.negative_btn);
        confirmationTxt.setText(txt);
        positiveBtn.setText(getResources().getString(R.string.login_txt));
        negativeBtn.setText(getResources().getString(R.string.cancel_btn_txt).toUpperCase());
        positiveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ShoppingListActivity.this, LoginActivity.class);
                intent.putExtra("my_accn_extra", fromActivity);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                if (!ShoppingListActivity.this.isFinishing()) {
                    dialog.dismiss();
                }
            }
        });
        negativeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ShoppingListActivity.this.isFinishing()) {
                    dialog.dismiss();
                }
            }
        });

        if (!ShoppingListActivity.this.isFinishing()) {
            dialog.show();
        }
    }
}
