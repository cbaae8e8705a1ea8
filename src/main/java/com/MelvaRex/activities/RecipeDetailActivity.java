/*
 * Shows one recipe's detail screen: header image, name, chef and bookmark count, plus a
 * sticky-header list built one section at a time with ingredients, nutrition and related recipes.
 * onPostCreate reads the recipe from the launching intent, loads its image and requests its
 * details. The details response fills the summary tiles and adds the ingredients and nutrition
 * sections, then the shopping list, related recipes and bookmark tags are requested, and each
 * answers asynchronously. Ingredient rows can be added to or removed from the shopping list, and a
 * swipe panel lists bookmark tags whose toggles are posted as soon as they change. Most methods
 * share the recipe, tags and baseModelList fields and assume setupData has already set recipe.
 */
package com.MelvaRex.activities;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.MelvaRex.R;
import com.MelvaRex.adapters.BaseStickyAdapter;
import com.MelvaRex.adapters.ShareDialogAdapter;
import com.MelvaRex.async.AsyncManager;
import com.MelvaRex.async.HttpParamObject;
import com.MelvaRex.models.BaseAdapterModel;
import com.MelvaRex.models.BookmarkDetail;
import com.MelvaRex.models.CategoryDetails;
import com.MelvaRex.models.RecipeDetailFields;
import com.MelvaRex.models.RecipeDetailMain;
import com.MelvaRex.models.RecipeDetailPrimary;
import com.MelvaRex.models.TagData;
import com.MelvaRex.models.recipe_details.BaseStickyModel;
import com.MelvaRex.models.recipe_details.IngredientSKU;
import com.MelvaRex.models.recipe_details.RelatedContent;
import com.MelvaRex.models.recipe_details.TitleModel;
import com.MelvaRex.pojos.Recipe;
import com.MelvaRex.utils.AppConstants;
import com.MelvaRex.utils.AppSharer;
import com.MelvaRex.utils.NutritionUtil;
import com.MelvaRex.utils.RobotoMediumTextViewNew;
import com.MelvaRex.utils.RobotoRegularEtNew;
import com.MelvaRex.utils.RobotoRegularTextViewNew;
import com.MelvaRex.utils.SprinklPrefManager;
import com.MelvaRex.utils.SprinklRequestQueue;
import com.MelvaRex.views.CustomGridLayoutManager;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.crashlytics.android.Crashlytics;
import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;
import com.facebook.share.widget.ShareDialog;
import com.google.gson.Gson;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.GridHolder;
import com.orhanobut.dialogplus.Holder;
import com.orhanobut.dialogplus.OnCancelListener;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.OnDismissListener;
import com.orhanobut.dialogplus.OnItemClickListener;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import io.branch.indexing.BranchUniversalObject;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.zakariya.stickyheaders.StickyHeaderLayoutManager;

/**
 * Relies on its base activity for executeTask, trackScreen, hideProgressBar and
 * hideProgressdialog; recipe must be non-null before any network callback or click handler here
 * runs.
 */
public class RecipeDetailActivity extends BaseAppCompatActivity {


    /**
     * Request code passed to requestPermissions in checkPermission and matched again in
     * onRequestPermissionsResult.
     */
    private final int MY_PERMISSIONS_REQUEST_READ_STORAGE = 101;
    /**
     * Bookmark tags of this recipe as last drawn in the swipe panel; setTags replaces the list,
     * while the tag clicks, setSelectAllTag and checkAllTag change it in place.
     */
    private List<TagData> tags =new ArrayList<>();

    /**
     * Mirrors the swipe panel: set when it starts opening and cleared when it starts closing;
     * back, the favourites item and the layout listener read it.
     */
    private boolean isOpenSwipeLayout;

    String url = "http://i.imgur.com/QZGdAQJ.jpg";

    private ImageView imageView;
    private LinearLayout linearLayout;
    private SwipeLayout swipeLayout;

    /**
     * Set once any bookmark call returns, so leaving the screen hands the updated recipe back to
     * the caller.
     */
    private boolean isUpdate;
    /**
     * Checkbox image of the "All Pans" row from the last setTags pass; ticking any other tag ticks
     * this one too.
     */
    private ImageView ivAll;
    private LayoutInflater layoutInflater;
    /**
     * Absolute image address given to the share helper at grid position 3; setupData builds it
     * from the recipe image path.
     */
    String sharedImage;


    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private Recipe recipe;
    private ViewTreeObserver.OnGlobalLayoutListener swipeGlobalLayoutListener;
    @BindView(R.id.rootLayout)
    CoordinatorLayout rootLayout;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.recipe_name)
    TextView recipeName;
    @BindView(R.id.chef_name)
    TextView chefName;
    @BindView(R.id.chow_count)
    TextView chowCount;

    /**
     * Raw details response; setIngredientData and setNutitionData re-read it, so it must be
     * assigned before setOtherData runs.
     */
    JSONObject mRecipeDetailResponse;
    private RecyclerView recyclerView;
    /**
     * Sections of the sticky list in insertion order: ingredients at index 0, nutrition next,
     * related recipes last because their response arrives later. scrollToHeader relies on index 0
     * being ingredients.
     */
    private List<BaseStickyModel> baseModelList = new ArrayList<>();
    /**
     * Same list object as the ingredients section's rows, so setAdded calls made here show in the
     * list after notifyDataSetChanged; setIngredientData replaces it.
     */
    private ArrayList<BaseAdapterModel> ingredientSKUMainList = new ArrayList<>();
    private BaseStickyAdapter adapter;
    private int nutritionPosition=0;
    /**
     * Header of the ingredients section; its selected flag drives the add-all checkbox.
     */
    private TitleModel ingredientsTitle;

    /**
     * Checkbox images of every tag row drawn by the last setTags pass; cleared whenever the rows
     * are rebuilt.
     */
    List<ImageView> ivTags=new ArrayList<>();
    /**
     * Gson-parsed details; null until the details response arrives, which is why each reader
     * checks every level for null.
     */
    RecipeDetailPrimary mRecipeDetailPrimary;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_rec_detail);
        trackScreen("Recipe Detail Screen");
        ButterKnife.bind(this);

        imageView = ((ImageView) findViewById(R.id.iv_recipe_detail));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        final TextView tvViewDirection=(TextView)findViewById(R.id.tv_view_direction);
        // Opens the directions page in ArticleActivity. Before the details arrive, or if any level
        // is missing, the tap does nothing.
        tvViewDirection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mRecipeDetailPrimary!=null){
                    RecipeDetailMain recipeDetailMain=mRecipeDetailPrimary.getRecipeDetail();
                    if(recipeDetailMain !=null){
                        RecipeDetailFields recipeDetailFields=recipeDetailMain.getRecipeDetailFields();
                        if(recipeDetailFields!=null){
                            Intent intent = new Intent(RecipeDetailActivity.this, ArticleActivity.class);
                            intent.putExtra("article_url", recipeDetailFields.getRecipeDirLink());
                            startActivity(intent);
                        }
                    }
                }

            }
        });
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // Must come before setupData: it creates branchUniversalObject, which setBrachIO fills,
        // and it finds the recycler and swipe views that later callbacks use.
        setOncreateData();


        // checkPermission returns true in every case, so setupData runs right away, even while the
        // permission prompt is still showing.
        if (checkPermission()) {
            setupData();
        }
        // A NullPointerException raised while reading the stored user is caught and only printed,
        // so the screen still opens.
        try {

            Crashlytics.setUserIdentifier(SprinklPrefManager.getUser().getUserId());
            Crashlytics.setUserEmail(SprinklPrefManager.getUser().getEmailId());
            Crashlytics.setUserName(SprinklPrefManager.getUser().getUserName());

        }catch (NullPointerException e){
            e.printStackTrace();
        }

    }

    private void setOncreateData() {
        recyclerView = (RecyclerView) findViewById(R.id.recycler_recipe_detail);
        layoutInflater = getLayoutInflater();
        linearLayout = (LinearLayout) findViewById(R.id.lay_swape);
        swipeLayout = ((SwipeLayout) findViewById(R.id.swipe_layout));
        // Swiping starts disabled. Only the favourites menu item enables it, and the close
        // listener disables it again.
        swipeLayout.setClickToClose(false);
        swipeLayout.setSwipeEnabled(false);

        swipeLayout.addSwipeListener((new SimpleSwipeListener() {
            public void onStartOpen(SwipeLayout layout) {
                isOpenSwipeLayout = true;
            }

            public void onStartClose(SwipeLayout layout) {
                isOpenSwipeLayout = false;
                // Each close fetches the bookmark tags again, so the count and panel reflect the
                // toggles made while it was open.
                getBookmarkList(recipe.getId());
                swipeLayout.setSwipeEnabled(false);
            }
        }));

        // On every layout pass the panel is reopened without animation while the flag says it is
        // open, so a relayout does not leave it shut.
        swipeGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                if (isOpenSwipeLayout)
                    swipeLayout.open(false);
            }
        };
        swipeLayout.getViewTreeObserver().addOnGlobalLayoutListener(swipeGlobalLayoutListener);
        getSupportActionBar().setTitle("");
        // Filled by setBrachIO and by the details response, then passed to every share helper.
        branchUniversalObject=new BranchUniversalObject();

    }

    /**
     * Index 0 jumps to the top of the list. Index 1 jumps past the ingredients section: with 5
     * ingredient rows in baseModelList.get(0), the target position is 5 + 2 = 7 and the app bar
     * collapses. Any other index, or an empty section list, does nothing.
     */
    private void scrollToHeader(int headerIndex) {
        if(headerIndex==0){
            recyclerView.scrollToPosition(0);
        }else if(headerIndex==1){
            if(baseModelList.size()>0) {
                int nutriPosition=baseModelList.get(0).getDetailList().size()+2;
                recyclerView.scrollToPosition(nutriPosition);
                appBarLayout.setExpanded(false, true);
            }
        }
    }
    /**
     * Fills the three summary tiles and their click actions only when the ingredient list is
     * present, then always builds the list sections and starts the related-content request.
     */
    private void setOtherData(final RecipeDetailPrimary recipeDetailPrimary) {
        RecipeDetailMain recipeDetailMain=recipeDetailPrimary.getRecipeDetail();
        if(recipeDetailMain !=null){
            final RecipeDetailFields recipeDetailFields=recipeDetailMain.getRecipeDetailFields();
            if(recipeDetailFields!=null){
                ArrayList<String> recipeIngredients=recipeDetailFields.getRecipeIngredients();
                if(recipeIngredients !=null){
                    // For example, 8 ingredients, a prep time of 25 and a nutrition value of 310
                    // show as "8 Counts", "25 mins" and "310 Calories".
                    setTextView(recipeIngredients.size() + " Counts", R.id.tv_ingredients);
                    setTextView(recipeDetailFields.getPrepTimeMain() + " mins", R.id.tv_directions);
                    setTextView(recipeDetailFields.getNutritionvalue() + " Calories", R.id.tv_nutrition);

                    findViewById(R.id.lay_direction).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(RecipeDetailActivity.this, ArticleActivity.class);
                            intent.putExtra("article_url", recipeDetailFields.getRecipeDirLink());
                            startActivity(intent);
                        }
                    });
                    findViewById(R.id.lay_ingredients).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Scrolls to the top of the list and collapses the app bar so the
                            // ingredients fill the screen.
                            scrollToHeader(0);
                            appBarLayout.setExpanded(false, true);
                        }
                    });

                    findViewById(R.id.lay_nutrition).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            scrollToHeader(1);
                        }
                    });

                }
            }

        }
        // The adapter must exist before setIngredientData and setNutitionData call
        // notifyDataSetChanged on it.
        setAdapter();
        setIngredientData(recipeDetailPrimary);
        setNutitionData();
        getRelatedContent();

    }

    /**
     * Builds a fresh adapter over baseModelList with a sticky-header layout manager. It runs from
     * setOtherData and again when related recipes arrive, and each run attaches the click handler
     * again.
     */
    private void setAdapter() {

        adapter = new BaseStickyAdapter(baseModelList, this);

        new CustomGridLayoutManager(this);
        StickyHeaderLayoutManager manager = new StickyHeaderLayoutManager();
        recyclerView.setLayoutManager(manager);

        recyclerView.setAdapter(adapter);

        // callback tells which control was tapped. Every case except VIEW_MORE needs a logged-in
        // user, and a failed check returns before the final notifyDataSetChanged.
        adapter.setItemClickListener(new BaseStickyAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, final int position, Object object, int callback) {


                switch (callback) {


                    // The chef blog name passed here is written into recipe when the related
                    // content arrives.
                    case AppConstants.ACTION_TYPE.VIEW_MORE:
                        Intent intent = new Intent(RecipeDetailActivity.this, RecipeListActivity.class);
                        intent.putExtra("recipe_type", AppConstants.RECIPE_LIST.VIEW_MORE_RECIPE);
                        intent.putExtra("category_name_extra",recipe.getChefBlogName());
                        intent.putExtra("recipe_id",recipe.getId());
                        startActivity(intent);
                        break;

                    // Clears one row's flag. setDataIngrediant then sends every row that is still
                    // added and refreshes the header checkbox.
                    case AppConstants.ACTION_TYPE.DELETE_INGREDIENT:
                        if (!SprinklPrefManager.isUserLoggedIn()) {
                            login(R.string.confirm_login_add_ingr);
                            return;
                        }
                        ((IngredientSKU) object).setAdded(false);

                        setDataIngrediant();
                        break;
                    // Marks one row as added, then sends the full set of added rows.
                    case AppConstants.ACTION_TYPE.ADD_INGREDIENT:
                        if (!SprinklPrefManager.isUserLoggedIn()) {
                            login(R.string.confirm_login_add_ingr);
                            return;
                        }
                        ((IngredientSKU) object).setAdded(true);
                        setDataIngrediant();

                        break;
                    // position is used as an index into baseModelList, so here it names a section,
                    // not a row. Every row in that section is cast to IngredientSKU, marked added
                    // and sent together.
                    case AppConstants.ACTION_TYPE.ADD_ALL:
                        if (!SprinklPrefManager.isUserLoggedIn()) {
                            login(R.string.confirm_login_add_ingr);
                            return;
                        }
                        BaseStickyModel baseStickyModel = baseModelList.get(position);
                        TitleModel titleModelIngre= (TitleModel) baseStickyModel.getTitleHeader();
                        titleModelIngre.setSelected(true);

                        List<BaseAdapterModel> baseAdapterModelList = baseStickyModel.getDetailList();
                        ArrayList<IngredientSKU> ingredientSKULocal=new ArrayList<>();
                        IngredientSKU ingredientSKU;
                        for (BaseAdapterModel baseAdapterModel :
                                baseAdapterModelList) {
                             ingredientSKU = (IngredientSKU) baseAdapterModel;
                            ingredientSKU.setAdded(true);
                            ingredientSKULocal.add(ingredientSKU);
                        }
                        addIngredients(ingredientSKULocal, false);
                        break;
                    // Clears every row in the section and its header, then sends an empty list
                    // through the remove-all branch of addIngredients.
                    case AppConstants.ACTION_TYPE.DELETE_ALL:
                        if (!SprinklPrefManager.isUserLoggedIn()) {
                            login(R.string.confirm_login_add_ingr);
                            return;
                        }
                        BaseStickyModel baseStickyModel2 = baseModelList.get(position);
                         ((TitleModel) baseStickyModel2.getTitleHeader()).setSelected(false);
                        List<BaseAdapterModel> baseAdapterModelList2 = baseStickyModel2.getDetailList();
                        ArrayList<IngredientSKU> newList=new ArrayList<>();
                        IngredientSKU ingredientSKU2 ;
                        for (BaseAdapterModel baseAdapterModel :
                                baseAdapterModelList2) {
                            ingredientSKU2 = (IngredientSKU) baseAdapterModel;
                            ingredientSKU2.setAdded(false);
                             newList.add(ingredientSKU2);
                        }
                        addIngredients(newList, true);
                        break;
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Ticks the ingredients header only when every row is added. With no rows, isALl stays true
     * and the header shows as selected.
     */
    private void checkAllIngredients() {
        boolean isALl=true;
        for (BaseAdapterModel baseStickyModel : ingredientSKUMainList) {
            IngredientSKU ingredientSKU = (IngredientSKU) baseStickyModel;
            if (!ingredientSKU.isAdded()) {
                isALl=false;
            }
        }
        ingredientsTitle.setSelected(isALl);
       adapter.notifyDataSetChanged();

    }

    /**
     * Collects every row currently marked added, not only the one just toggled, and sends that
     * whole set. With none added, the list's string form is "[]".
     */
    private void setDataIngrediant() {
        ArrayList<IngredientSKU> ingredientSKUNew = new ArrayList<>();
        for (BaseAdapterModel baseStickyModel : ingredientSKUMainList) {
            IngredientSKU ingredientSKU = (IngredientSKU) baseStickyModel;
            if (ingredientSKU.isAdded()) {
                ingredientSKUNew.add(ingredientSKU);
            }
        }
        addIngredients(ingredientSKUNew, false);
        checkAllIngredients();
    }

    /**
     * Puts the user id and the recipe id in the URL path. executeTask answers through
     * onPostExecute with the GET_RELATED code.
     */
    private void getRelatedContent() {
        String userId = SprinklPrefManager.getSavedUserId();
        HttpParamObject httpParamObject = new HttpParamObject();
        httpParamObject.setUrl("http://recipes-api.example/mfb_v1/blogger_related/" + userId + "/"+recipe.getId()+"/");
        executeTask(AppConstants.TASK_CODES.GET_RELATED, httpParamObject);
    }

    /**
     * Left empty, so the showProgressBar call in fetchValues draws nothing on this screen.
     */
    @Override
    public void showProgressBar() {
    }


    @Override
    public void onPostExecute(Object result, int methodCode) {
        super.onPostExecute(result, methodCode);

        // A null result from any task shows the server-error toast and skips the switch.
        if (result == null) {
            showToast(getString(R.string.server_error));
            return;
        }
        switch (methodCode) {

            case AppConstants.TASK_CODES.GET_RELATED:
                try {

                    Gson gson = new Gson();
                    // Each element of the array becomes a Recipe marked as related and given the
                    // home-recipe row type.
                    JSONArray jsonArray = new JSONArray(result.toString());
                    List<Recipe> recipeList = new ArrayList<>();
                    for (int x = 0; x < jsonArray.length(); x++) {
                        JSONObject jsonObject = (JSONObject) jsonArray.get(x);
                        Recipe mRecipe = gson.fromJson(jsonObject.toString(), Recipe.class);
                        mRecipe.setViewType(AppConstants.VIEW_TYPE.HOME_RECIPES);
                        mRecipe.setRelated(true);
                        recipeList.add(mRecipe);
                    }
                    // Trims the list in place to its first ten recipes.
                    setFiveItems(recipeList);


                    TitleModel titleModelRelated=new TitleModel(){
                        @Override
                        public int getViewType() {
                            return AppConstants.VIEW_TYPE.HEADER_RELATED;
                        }
                    };
                    // If any level of the details is null, the resulting exception is caught below
                    // and no related section is added.
                    String chefBlogName = mRecipeDetailPrimary.getRecipeDetail().getRecipeDetailFields().getChefBlogName();
                   // Stored on recipe so that the VIEW_MORE action can pass it on.
                   recipe.setChefBlogName(chefBlogName);
                    titleModelRelated.setTitle("More from");
                    titleModelRelated.setSubTitle(chefBlogName);
                    chefName.setText(chefBlogName);

                    List<BaseAdapterModel> baseAdapterModels = new ArrayList<>();
                    RelatedContent relatedContent = new RelatedContent();
                    relatedContent.setRecipeList(recipeList);
                    baseAdapterModels.add(relatedContent);
                    BaseStickyModel baseStickyModelRelated = new BaseStickyModel(titleModelRelated, baseAdapterModels);
                    // Lands after ingredients and nutrition, because both were added before this
                    // response could arrive.
                    baseModelList.add(baseStickyModelRelated);
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs even when parsing failed, so the list is rebuilt either way.
                setAdapter();
                break;


        }
    }

    protected void showToast(int messageId) {
        Toast.makeText(this, messageId, Toast.LENGTH_LONG).show();
    }

    /**
     * Hands the raw details JSON to NutritionUtil and puts the rows it returns under a nutrition
     * header. nutritionPosition records where the section landed, which is index 1 when the
     * ingredients were added first.
     */
    private void setNutitionData() {
        NutritionUtil nutritionUtil = new NutritionUtil();
        nutritionUtil.onDataFetched(mRecipeDetailResponse.toString());
        ArrayList<BaseAdapterModel> nutritionList = nutritionUtil.getModifiedNutritionDetails();
        TitleModel titleModelNutritionInfo = new TitleModel() {
            @Override
            public int getViewType() {
                return AppConstants.VIEW_TYPE.HEADER_NUTRITION;
            }
        };
        titleModelNutritionInfo.setTitle(getString(R.string.nutrition));
        titleModelNutritionInfo.setSubTitle("% Daily Value");

        BaseStickyModel baseStickyModel = new BaseStickyModel(titleModelNutritionInfo, nutritionList);
        baseModelList.add(baseStickyModel);
        nutritionPosition= baseModelList.indexOf(baseStickyModel);
        adapter.notifyDataSetChanged();
    }


    /**
     * Removes the element at index 10 until the size is at most 10. A list of 14 loses its items
     * 10 to 13, and shorter lists are left alone.
     */
    private void setFiveItems(List arrayList) {
        while (arrayList.size() > 10) {
            arrayList.remove(10);
        }
    }


    /**
     * Parses the raw response again along recipe, fields, recipe_ingredients_orginal and makes one
     * row per entry, named by its string value. If that path is missing, the list stays empty but
     * the header and section are still added.
     */
    private void setIngredientData(RecipeDetailPrimary recipeDetailPrimary) {

        ingredientSKUMainList = new ArrayList<>();
        JSONObject mJsonObject;
        JSONArray ingredientsSkuObj = null;

        try {
            mJsonObject = new JSONObject(mRecipeDetailResponse.toString());
            ingredientsSkuObj = mJsonObject.getJSONObject("recipe").getJSONObject("fields").getJSONArray("recipe_ingredients_orginal");
            IngredientSKU ingredientSKU;
            for (int i = 0; i < ingredientsSkuObj.length(); i++) {
                ingredientSKU = new IngredientSKU();
                try {
                    ingredientSKU.setIngrName(String.valueOf(ingredientsSkuObj.get(i)));
                    ingredientSKUMainList.add(ingredientSKU);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


         ingredientsTitle = new TitleModel();
        ingredientsTitle.setTitle(getString(R.string.ingredient));
        RecipeDetailMain recipeDetailMain=recipeDetailPrimary.getRecipeDetail();
        if(recipeDetailMain !=null){
            RecipeDetailFields recipeDetailFields=recipeDetailMain.getRecipeDetailFields();
            if(recipeDetailFields!=null){
                // The subtitle shows the serving size only when the details fields exist.
                ingredientsTitle.setSubTitle(recipeDetailFields.getServingSize());
            }
        }

        BaseStickyModel baseStickyModel = new BaseStickyModel(ingredientsTitle, ingredientSKUMainList);
        baseModelList.add(baseStickyModel);
        adapter.notifyDataSetChanged();

        // Sends "NA" as recipe_id. Matching to this recipe happens later, in
        // setSelectedIngredients, through the recipe_id of each returned object.
        String url = String.format("http://recipes-api.example/mfb_v1/get_shopping_list/?format=json&user_id=%s&recipe_id=%s",SprinklPrefManager.getSavedUserId(),"NA");
        fetchValues(url);
    }


    private void setTextView(String text, int id) {
        ((TextView) findViewById(id)).setText(text);
    }


    /**
     * Asks for storage together with three other permissions, only when storage is not granted and
     * no rationale should be shown. It returns true whatever happens, so callers never wait for
     * the answer.
     */
    private boolean checkPermission() {

        if (ContextCompat.checkSelfPermission(RecipeDetailActivity.this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED &&
                !ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

            String[] permissions = {
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.INTERNET,
                    Manifest.permission.GET_ACCOUNTS,
                    Manifest.permission.ACCESS_FINE_LOCATION
            };
            ActivityCompat.requestPermissions(this,
                    permissions,
                    MY_PERMISSIONS_REQUEST_READ_STORAGE);

        }

        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        switch (requestCode) {

            case MY_PERMISSIONS_REQUEST_READ_STORAGE: {
                // Only the first result is checked, which is storage because it comes first in the
                // requested array. When it is granted the image loads again, so its success
                // callback can save a copy for sharing.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    setImage(recipe.getRecipeImage());
                }
                break;
            }
        }
    }

    private void setupData() {
        Intent intent = getIntent();
        if (intent != null) {
            // Reads recipe from a Serializable extra. When that is absent, it reads a
            // CategoryDetails parcel under the same key and converts it.
            recipe = (Recipe) intent.getSerializableExtra("recipe_list_extra");
            if (recipe == null) {
                recipe = ((CategoryDetails) intent.getParcelableExtra("recipe_list_extra")).getRecipeInstance();
            }
            setImage(recipe.getRecipeImage());
            fetchRecipeDetails(recipe.getId());
            recipeName.setText(recipe.getRecipeName());
            chefName.setText(recipe.getChefBlogName());
            chowCount.setText(recipe.getBookmarkCountHumanFormat());
            // An image path that starts with "http" is used as it is. Any other path gets the API
            // base address put in front of it, so the share helper always receives an absolute
            // address.
            if (recipe.getRecipeImage().startsWith("http"))
                sharedImage=recipe.getRecipeImage();
            else
                sharedImage=  "http://recipes-api.example"+ recipe.getRecipeImage();
            // Needs recipe set and branchUniversalObject already created by setOncreateData.
            setBrachIO();
        }
    }

    private void setBrachIO() {
        // The keywords in the order SplashActivity reads a link's back (CategoryDetails.set_all_items).
        ArrayList<String> keywords = recipe.get_all_items();
        // The recommendation type is added after the recipe's own items, and the recipe id is
        // added as metadata.
        keywords.add(recipe.getRecommendationtype());
        branchUniversalObject.addContentMetadata("recipeID", recipe.getId());
        branchUniversalObject.addKeyWords(keywords);
    }

    BranchUniversalObject branchUniversalObject;

    /**
     * Skips empty addresses. Once Picasso has shown the image, the bitmap is read back from the
     * view and saved, which sets uri for sharing; until then uri stays null.
     */
    private void setImage(String recipeImage) {
        if (!TextUtils.isEmpty(recipeImage)) {
            Picasso.with(this).load(recipeImage).into(imageView, new Callback.EmptyCallback() {
                @Override
                public void onSuccess() {
                    getImageURI(((BitmapDrawable) imageView.getDrawable()).getBitmap());
                }
            });
        }
    }

    /**
     * With no body, Volley's JsonObjectRequest sends a GET. On success the raw response and the
     * parsed response are both stored before setOtherData, because the sections it builds read
     * mRecipeDetailResponse.
     */
    private void fetchRecipeDetails(String id) {

        final String url = String.format("http://recipes-api.example/mfb_v1/recipe_details/%s/",id);
        Log.d(":RecipeDetailActivity:", "URL:: " + url);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d(":RecipeDetailActivity:", "Response:: " + response);
                hideProgressBar();
                mRecipeDetailResponse = response;
                 mRecipeDetailPrimary = new Gson().fromJson(response.toString(), RecipeDetailPrimary.class);
                if(mRecipeDetailPrimary !=null){
                    setOtherData(mRecipeDetailPrimary);
                }
                // The branch link gets the prep time, ingredient count and nutrition value only
                // when every level of the details exists.
                if(mRecipeDetailPrimary !=null && mRecipeDetailPrimary.getRecipeDetail() !=null && mRecipeDetailPrimary.getRecipeDetail().getRecipeDetailFields() !=null){
                    String nutri=mRecipeDetailPrimary.getRecipeDetail().getRecipeDetailFields().getNutritionvalue();
                    String ingrd=mRecipeDetailPrimary.getRecipeDetail().getRecipeDetailFields().getRecipeIngredients().size()+"";
                    String time=mRecipeDetailPrimary.getRecipeDetail().getRecipeDetailFields().getPrepTimeMain();

                    branchUniversalObject.addContentMetadata( "time", time);
                    branchUniversalObject.addContentMetadata( "ingrd", ingrd);
                    branchUniversalObject.addContentMetadata( "nutri", nutri);
                }


                // The bookmark tags are requested only after the details succeed.
                getBookmarkList(recipe.getId());
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                showToast("NetworkError");
            }
        });

        SprinklRequestQueue.getInstance(this).getRequestQueue().add(jsonObjectRequest);
    }
    /**
     * For a logged-in user, a tap on the count toggles the bookmark. Otherwise the login prompt
     * appears.
     */
    @OnClick(R.id.chow_count)
    public void chowClicked(View view)
    {
       boolean isLogin=SprinklPrefManager.isUserLoggedIn();
        if(!isLogin){
           login(R.string.confirm_login_txt_chow);
        }
        else {
           setLike(true);
        }
        }


    /**
     * Posts the user id and this recipe id as JSON. Errors are only logged, which leaves the tags
     * and count as they were.
     */
    private void getBookmarkList(String recipeId) {
        String url="http://recipes-api.example/mfb_v1/get_bookmark_tag/";

        ArrayList<String> recipeIdList=new ArrayList<>();
        recipeIdList.add(recipeId);
         JSONObject jsonObject=new JSONObject(getParamsLocal(recipeIdList));
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url,jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("safjhdjaskhd:: in deep", "onResponse :: " + response.toString());
                onBookmarkListFetched(response.toString());
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.d("RecipeListActivity::", "volleyError :: " + volleyError.toString());
            }
        });

        SprinklRequestQueue.getInstance(this).getRequestQueue().add(jsonObjectRequest);
    }

    /**
     * The response maps recipe ids to objects holding bookmark_count and a tags object keyed by
     * tag name. Only the entry for this recipe is read.
     */
    private void onBookmarkListFetched(String result) {
        Log.d("SearchListAPI::", "onBookmarkListFetched" + result);


        if (result != null) {
            JSONObject jsonObject, jsonObjectTemp;
            JSONObject tagJSONObject;


            try {
                jsonObject = new JSONObject(result.toString());

                Iterator<String> iterator = jsonObject.keys();
                JSONObject tagJSON;
                int bookMarkCount;
                while (iterator.hasNext()) {
                    String recipeId = iterator.next();

                    jsonObjectTemp = (JSONObject) jsonObject.get(recipeId);
                    List<TagData> tagDataList = new ArrayList<>();
                    setRecipeId(tagDataList, recipeId);
                    if (recipeId.equals(recipe.getId())) {
                         bookMarkCount = jsonObjectTemp.getInt("bookmark_count");
                        // The count is stored both as a number and as its plain decimal string,
                        // which replaces the human-format text that came with the intent.
                        recipe.setBookmarkCount(bookMarkCount);
                        recipe.setBookmarkCountHumanFormat(bookMarkCount+"");
                        tagJSON = jsonObjectTemp.getJSONObject("tags");
                        Iterator<String> iteratorTags = tagJSON.keys();

                        while (iteratorTags.hasNext()) {
                            String tagName = iteratorTags.next();
                            tagJSONObject = tagJSON.getJSONObject(tagName);
                            TagData  tagData = new Gson().fromJson(tagJSONObject.toString(), TagData.class);
                            tagData.setTagName(tagName);
                            tagData.setRecipeId(recipe.getId());
                            tagDataList.add(tagData);

                        }
                        recipe.setTags(tagDataList);
                        // Tag rows are redrawn only while the panel is not open, so a fetch does
                        // not overwrite rows the user is toggling.
                        if(!swipeLayout.getOpenStatus().equals(SwipeLayout.Status.Open)){
                            setTags(tagDataList);
                        }
                        // With false, setLike only repaints the count and its icon from
                        // recipe.isBookmark.
                        setLike(false);

                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    private void setRecipeId(List<TagData> tagDataList, String recipeId) {
        for (TagData tagData :
                tagDataList) {
            tagData.setRecipeId(recipeId);
        }
    }

    /**
     * Form fields for adding a named tag to this recipe: user id, recipe id and tag name.
     */
    private Map<String, String> getParamsLocal(String tagName) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", SprinklPrefManager.getSavedUserId());
        params.put("recipe_id", recipe.getId());
        params.put("tag_name", tagName);

        Log.d("postBookmark", "PARAMS :: " + params.toString());

        return params;
    }
    /**
     * Creates a new tag through a form POST. Only on success is a ticked TagData added locally,
     * the panel redrawn and the current selection sent through callLikeApi. On failure nothing
     * changes locally and a toast is shown.
     */
    private void postNewBookmark(final String tagName) {
        StringRequest postBookmarkrequest = new StringRequest(Request.Method.POST, "http://recipes-api.example/mfb_v1/bookmark_recipe/", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("postBookmark", "onResponse :: " + response.toString());
                if(tags!=null){
                    TagData mTagData =new TagData();
                    mTagData.setSelected(true);
                    mTagData.setTagName(tagName);
                    mTagData.setRecipeId(recipe.getId());
                    tags.add(mTagData);
                    setTags(tags);
                    callLikeApi(recipe.getId(),recipe.getSelectedTags());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.d("postBookmark", "volleyError :: " + volleyError.toString());
                Toast.makeText(RecipeDetailActivity.this, "ERROR ADDING THE TAG. PLEASE TRY LATER", Toast.LENGTH_SHORT).show();


            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return getParamsLocal(tagName);
            }
        };

        SprinklRequestQueue.getInstance(this).getRequestQueue().add(postBookmarkrequest);
    }

    /**
     * Joins the ids with commas through the list's string form. For ids 12 and 34 it prints "[12,
     * 34]", and removing the brackets and spaces leaves "12,34".
     */
    private Map<String, String> getParamsLocal(ArrayList<String> recipeIdList) {
        String recipeIds = recipeIdList.toString().replace("[", "").replace("]", "").replace(" ", "");

        Map<String, String> params = new HashMap<>();
        params.put("user_id", SprinklPrefManager.getSavedUserId());
        params.put("recipe_id", recipeIds);

        Log.d("RecipeListActivity::", "params :: " + params.toString());

        return params;
    }
    /**
     * Posts the given rows as this recipe's ingredient list. Each name is wrapped in quotes and
     * joined by ArrayList.toString, so Salt and Sugar become the string ["Salt", "Sugar"], sent as
     * a string value and not as a JSON array. Remove-all sends "[]".
     */
    public void addIngredients(final ArrayList<IngredientSKU> ingredientSKUNew, boolean isRemoveAll) {

        if (!SprinklPrefManager.isUserLoggedIn()) {
            login(R.string.confirm_login_txt_chow);
            return;
        } else {
            final ArrayList<IngredientSKU> ingredientSKU = new ArrayList<IngredientSKU>();
            final ArrayList<String> ingredientsList = new ArrayList<String>();
            ingredientSKU.addAll(ingredientSKUNew);
            String ingredientsResponse;
            if (isRemoveAll) {
                ingredientsResponse = "[]";
            } else {
                for (int i = 0; i < ingredientSKU.size(); i++) {
                    ingredientsList.add("\"" + ingredientSKU.get(i).getIngrName() + "\"");

                }
                ingredientsResponse = ingredientsList.toString();
            }
            Log.d("ShoppingListActivity::", "Ingredients Response::" + ingredientsResponse);

            final String url ="http://recipes-api.example/mfb_v1/add_shopping_list/";

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("user_id", SprinklPrefManager.getSavedUserId());
                jsonObject.put("location", "");
                jsonObject.put("recipe_name",recipe.getRecipeName() );
                jsonObject.put("recipe_id", recipe.getId());
                jsonObject.put("ingredients", ingredientsResponse);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            Log.d("ShoppingListActivity::", "params::" + jsonObject.toString());
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST,url , jsonObject,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            Log.d("ShoppingListActivity::", "Add response::" + response.toString());
                            hideProgressdialog();
                            Toast.makeText(RecipeDetailActivity.this, "Shopping list updated.", Toast.LENGTH_SHORT).show();
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Log.d("ShoppingListActivity::", "Add response::" + error.toString());
                    hideProgressdialog();
                }
            });

            SprinklRequestQueue.getInstance(this).getRequestQueue().add(request);


        }
    }
    private void postBookmark(CategoryDetails categoryDetails, final ArrayList<BookmarkDetail> bookmarkDetailList) {
        StringRequest postBookmarkrequest = new StringRequest(Request.Method.POST, "http://recipes-api.example/mfb_v1/bookmark_recipe/", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("postBookmark", "onResponse :: " + response.toString());
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.d("postBookmark", "volleyError :: " + volleyError.toString());
                Toast.makeText(RecipeDetailActivity.this, "ERROR BOOKMARKING THE RECIPE. PLEASE TRY LATER", Toast.LENGTH_SHORT).show();


            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return null;
            }
        };


        SprinklRequestQueue.getInstance(this).getRequestQueue().add(postBookmarkrequest);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.recipe_detail, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            // Uses break rather than return, so the base handler also receives this item.
            case R.id.action_shopping_activity:
                 Intent intent=new Intent(this,ShoppingListActivity.class);
                startActivity(intent);
                break;
            // Needs a logged-in user. If the panel is already open the item closes it. Otherwise
            // the app bar expands so the panel is visible, then the panel opens with swipe and
            // tap-to-close enabled until it closes again.
            case R.id.action_favourites:

                if (!SprinklPrefManager.isUserLoggedIn()) {

                    login(R.string.confirm_login_txt_chow);
                    return false;
                }
                if (isOpenSwipeLayout) {
                    swipeLayout.close();
                    return false;
                }
                appBarLayout.setExpanded(true);
                swipeLayout.open();
                swipeLayout.setClickToClose(true);
                swipeLayout.setSwipeEnabled(true);
                break;

            case R.id.action_share:

                showShareDialog(Gravity.BOTTOM);
                break;


        }


        return super.onOptionsItemSelected(item);
    }

    /**
     * Back first closes an open tag panel. Otherwise, once any bookmark call has returned, the
     * updated recipe goes back as refreshData with RESULT_OK instead of the default back handling.
     */
    @Override
    public void onBackPressed() {
        if (isOpenSwipeLayout)
            swipeLayout.close();
        else {
            if (isUpdate) {
                Intent intent = new Intent();
                intent.putExtra("refreshData", recipe);
                setResult(Activity.RESULT_OK, intent);
                finish();
            } else
                super.onBackPressed();
        }
    }

    /**
     * Created again each time the share sheet opens, and passed to two of the share helpers.
     */
    ShareDialog shareDialog;
    private void showShareDialog(int gravity) {



        // Lays out the share targets in four columns at the requested gravity.
        Holder holder = new GridHolder(4);


        OnClickListener clickListener = new OnClickListener() {
            @Override
            public void onClick(DialogPlus dialog, View view) {
            }
        };
        OnItemClickListener onItemClickListener = new OnItemClickListener() {
            @Override
            public void onItemClick(DialogPlus dialog, Object o, View view, int position) {
                Toast.makeText(RecipeDetailActivity.this, " clicked", Toast.LENGTH_LONG).show();
            }
        };
        OnDismissListener onDismissListener = new OnDismissListener() {
            @Override
            public void onDismiss(DialogPlus dialog) {

            }
        };
        OnCancelListener cancelListener = new OnCancelListener() {
            @Override
            public void onCancel(DialogPlus dialog) {

            }
        };

        ShareDialogAdapter adapter = new ShareDialogAdapter(RecipeDetailActivity.this);
        showOnlyContentDialog(holder, gravity, adapter, onItemClickListener, onDismissListener, cancelListener);
    }

    /**
     * The grid position picks the target. Each case builds its own message and returns after
     * handing off to the matching AppSharer helper. Image-based helpers receive uri, which is null
     * until the recipe image has been saved.
     */
    protected void showOnlyContentDialog(Holder holder, int gravity, BaseAdapter adapter, OnItemClickListener itemClickListener, OnDismissListener dismissListener, OnCancelListener cancelListener) {
        shareDialog=new ShareDialog(this);
        DialogPlus dialog = DialogPlus.newDialog(RecipeDetailActivity.this)
                .setContentHolder(holder)
                .setGravity(gravity)
                .setAdapter(adapter)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(DialogPlus dialog, Object item, View view, int position) {

                        Log.d("DialogPlus", "onItemClick() called with: item = [" + item + "], position = [" + position + "]");
                        // Default text that most cases replace or wrap.
                        String message = "Recipe Name : " + recipe.getRecipeName();

                        switch (position) {

                            case 0:

                                AppSharer.shareOnFacebook(RecipeDetailActivity.this, dialog,branchUniversalObject,recipe.getRecipeName(),recipe.getRecipeImage(),shareDialog);
                                return;
                            case 2:
                                message = recipe.getRecipeName() + " | The Frying Pan\n";
                                AppSharer.shareOnInstagram(RecipeDetailActivity.this, branchUniversalObject, dialog, uri, message);
                                return;
                            case 1:
                                // For a recipe named Soup, the message becomes "Hi," and a blank
                                // line, then the body string and a blank line, then "Recipe Name :
                                // Soup" and a newline.
                                message = "Hi,\n\n" + getResources().getString(R.string.recipe_detail_body) + "\n\n" + message + "\n";
                                AppSharer.shareOnWhatsApp(RecipeDetailActivity.this, message, uri, dialog,branchUniversalObject);
                                return;
                            case 4:

                                message = "Hi,\n\n" + getResources().getString(R.string.recipe_detail_body) + "\n\n" + message + "\n";
                                AppSharer.shareOnGooglePlus(RecipeDetailActivity.this, branchUniversalObject,message, dialog,uri);
                                return;
                            case 3:
                                message=message+" | "+"The Frying Pan";
                                AppSharer.shareOnPinterest(RecipeDetailActivity.this,dialog,branchUniversalObject,shareDialog,message,sharedImage,recipe.getRecipeImage());
                                return;
                            case 5:
                                message = "Hi,\n\n" + getResources().getString(R.string.recipe_detail_body) + "\n\n" + message + "\n";
                                String mailSubject=recipe.getRecipeName() + " | " + "The Frying Pan";
                                AppSharer.shareOnGmail(RecipeDetailActivity.this,branchUniversalObject, dialog, uri, message,mailSubject);
                                return;
                            case 6:
                                message="Hi I found this great recipe using the Frying pan app: \n"+recipe.getRecipeName()+"\n";
                                AppSharer.shareOnSMS(RecipeDetailActivity.this, branchUniversalObject,dialog,message);
                                return;
                            case 7:
                                message = getResources().getString(R.string.recipe_detail_body) + "\n\n" + message + "\n";
                                AppSharer.shareOnTwitter(RecipeDetailActivity.this,branchUniversalObject, dialog, uri, message);
                                return;
                        }
                    }

                })

                .setOnDismissListener(dismissListener)
                .setOnCancelListener(cancelListener)
                .setCancelable(true)
                .create();
        dialog.show();


    }

    /**
     * File URI of the saved recipe image. getImageURI writes it and the share cases read it.
     */
    Uri uri;
    /**
     * Writes the bitmap as JPEG at quality 40 into the file from getOutputMediaFile and keeps its
     * file URI. A missing file is sent to Crashlytics, other I/O errors are ignored, and in both
     * cases uri keeps its earlier value.
     */
    private void getImageURI(Bitmap bmp) {
        File pictureFile = getOutputMediaFile();
        FileOutputStream fos;
        try {

            fos = new FileOutputStream(pictureFile);
            bmp.compress(Bitmap.CompressFormat.JPEG, 40, fos);
            fos.close();
            this.uri = Uri.fromFile(pictureFile);
        } catch (FileNotFoundException e) {
            Crashlytics.logException(e);
        } catch (IOException e) {
        }


    }
    /**
     * Uses a Files folder under the app's directory on external storage and creates it when it is
     * absent. Returns null if the folder cannot be made. The name comes from the recipe name, so
     * "Pad Thai" gives "Pad Thai.png", and opening the same recipe again reuses that file.
     */
    private File getOutputMediaFile() {
        File path = new File(Environment.getExternalStorageDirectory() + "/Android/data/"
                + getApplicationContext().getPackageName()
                + "/" + "Files");

        if (!path.exists()) {
            if (!path.mkdirs()) {
                return null;
            }
        }
        File mediaFile;
        String mImageName = recipe.getRecipeName() + ".png";
        mediaFile = new File(path.getPath() + File.separator + mImageName);

        return mediaFile;
    }


    /**
     * Sorts and stores the list and makes sure an "All Pans" entry exists. Then it rebuilds the
     * panel: a My collection row first, then one checkbox row for each tag.
     */
    public void setTags(List<TagData> tags) {
        if (tags != null)
            Collections.sort(tags);

        this.tags=tags;
        checkAllTag();

        Collections.sort(tags);
        if(linearLayout!=null) {
            linearLayout.removeAllViews();
            ivTags.clear();
            addMyCollection(linearLayout, tags);

            LayoutInflater layoutInflater = LayoutInflater.from(this);
            if (tags != null && tags.size() > 0) {
                for (final TagData tagData :
                        tags) {
                    View vi = layoutInflater.inflate(R.layout.row_swape_menu_detail, linearLayout, false);
                    linearLayout.addView(vi);
                    TextView tvMenu = (TextView) vi.findViewById(R.id.tv_menu);
                    final ImageView imageView = (ImageView) vi.findViewById(R.id.iv_swape_menu);
                    tvMenu.setText(tagData.getTagName());
                    if (tagData.isSelected()) {
                        imageView.setImageResource(R.drawable.check_box_selected_y);
                    } else {
                        imageView.setImageResource(R.drawable.check_box_unselected);
                    }

                    // Kept so that ticking any other tag can tick the All Pans box as well.
                    if(tagData.getTagName().equals("All Pans")){
                        ivAll=imageView;
                    }
                    ivTags.add(imageView);



                    // Unticking All Pans clears every tag, while ticking any tag also selects All
                    // Pans. Either way the recipe's selected tags are sent straight away.
                    vi.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (tagData.isSelected()) {
                                tagData.setSelected(false);
                                imageView.setImageResource(R.drawable.check_box_unselected);
                               unselectAllTag(tagData);
                            } else {
                                tagData.setSelected(true);
                                imageView.setImageResource(R.drawable.check_box_selected_y);
                                setSelectAllTag();
                                ivAll.setImageResource(R.drawable.check_box_selected_y);
                            }
                            callLikeApi(tagData.getRecipeId(), recipe.getSelectedTags());
                        }
                    });
                }

            }
        }



    }

    /**
     * Acts only when the tag is All Pans: it clears the flag on every tag and on every drawn
     * checkbox. Unticking any other tag leaves the rest as they are.
     */
    private void unselectAllTag(TagData tagData) {
        if(tagData.getTagName().equals("All Pans")){
           for (TagData mtagData:tags){
               mtagData.setSelected(false);
           }

            for (ImageView ivTag :ivTags){
                ivTag.setImageResource(R.drawable.check_box_unselected);
            }
        }
    }

    /**
     * The first panel row has its checkbox hidden. It opens the new-tag dialog for a logged-in
     * user, and otherwise shows the login prompt.
     */
    private void addMyCollection(LinearLayout linearLayout, final List<TagData> tags) {

        View vi = layoutInflater.inflate(R.layout.row_swape_menu, linearLayout, false);
        linearLayout.addView(vi);
        vi.findViewById(R.id.iv_swape_menu).setVisibility(View.GONE);
        final TextView textView = (TextView) vi.findViewById(R.id.tv_menu);
        textView.setText(getString(R.string.my_collection));

        vi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!SprinklPrefManager.isUserLoggedIn()) {
                    login(R.string.confirm_login_txt_chow);
                } else {
                    showDilogMyCollection(tags);
                }
            }
        });
    }
    /**
     * Opens a dialog with the keyboard shown. The add button rejects an empty name, a name that
     * matches an existing tag, and the reserved name All Collection. Only a valid name closes the
     * dialog and posts the tag.
     */
    private void showDilogMyCollection(final List<TagData> tags) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        dialog.setContentView(R.layout.dialog_bookmark_tag);

        final RobotoRegularEtNew chowTagEt = (RobotoRegularEtNew) dialog.findViewById(R.id.chow_tag_et);
        RobotoMediumTextViewNew positiveBtn = (RobotoMediumTextViewNew) dialog.findViewById(R.id.positive_btn);
        RobotoMediumTextViewNew negativeBtn = (RobotoMediumTextViewNew) dialog.findViewById(R.id.negative_btn);

        chowTagEt.setHint(getResources().getString(R.string.add_tag_txt));
        positiveBtn.setText(getResources().getString(R.string.add_btn_txt));
        negativeBtn.setText(getResources().getString(R.string.cancel_btn_txt));

        positiveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String tagName = chowTagEt.getText().toString();
                if (TextUtils.isEmpty(tagName)) {
                    Toast.makeText(RecipeDetailActivity.this, "Tag name cannot be empty", Toast.LENGTH_SHORT).show();
                } else {

                    // for checking dublicate tag  added by user

                    boolean isDuplicate = false;
                    for (TagData tagData:tags) {
                        // The comparison is on lowercase forms, so "desserts" matches an existing
                        // "Desserts".
                        if (tagName.toLowerCase().equals(tagData.getTagName().toLowerCase())) {
                            isDuplicate = true;
                        }
                    }


                    if (isDuplicate||tagName.equalsIgnoreCase("All Collection")) {


                        Toast.makeText(RecipeDetailActivity.this, "Tag already exists.", Toast.LENGTH_SHORT).show();
                    } else {
                        dialog.dismiss();
                        postNewBookmark(tagName);
                    }


                }

            }
        });

        negativeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }
     /**
      * Posts a JSON body with the recipe id, the tag-name string, the user id and a content_type
      * taken from the recipe's view type. Recipes get an empty value, videos get "Video Recipe",
      * articles get "Article", and any other type stays empty. setLike sends an empty tag name
      * when it unbookmarks.
      */
     protected  void callLikeApi(final String recipeId,String tagName) {

         HttpParamObject httpParamObject = new HttpParamObject();
         httpParamObject.setUrl("http://recipes-api.example/mfb_v1/bookmark_recipe/");
         httpParamObject.setPostMethod();
         httpParamObject.setJSONContentType();

         String savedUserId = SprinklPrefManager.getSavedUserId();
         JSONObject bookMarkinfo = new JSONObject();

         try {
             bookMarkinfo.put("recipe_id", recipeId);
             bookMarkinfo.put("tag_name", tagName);
             bookMarkinfo.put("user_id", savedUserId);
             String contentType="";
             switch (recipe.getViewType()){
                 case AppConstants.VIEW_TYPE.GET_RECIPES:
                     contentType="";
                     break;
                 case AppConstants.VIEW_TYPE.GET_VIDEOS:
                     contentType="Video Recipe";
                     break;
                 case AppConstants.VIEW_TYPE.GET_ARTICLES:
                     contentType="Article";
                     break;
             }
             bookMarkinfo.put("content_type",contentType);
         } catch (JSONException e) {
             e.printStackTrace();
         }
         httpParamObject.setJson(bookMarkinfo.toString());

         new AsyncManager(AppConstants.TASK_CODES.BOOKMARK_RECIPE, new AsyncManager.AsyncListener() {
             @Override
             public void onPreExecute(int methodCode) {

             }

             @Override
             public void onPostExecute(Object result, int methodCode) {
                 Log.i("http", "Bookmark responce:" + result);
                 // Any result sets isUpdate. onError leaves it unchanged.
                 isUpdate = true;
             }

             @Override
             public void onError(Object object, int methodCode, Exception exception) {

             }
         }, this).execute(httpParamObject);
     }


    /**
     * With isClicked true it toggles the bookmark. The starting count is the human-format text
     * when that text is digits only, else getBookmarkCount, else 0. So a bookmarked "12" becomes
     * 11 with the unpan icon, while text such as "1.2k" falls back to the numeric count. With
     * false it only repaints the icon and text from isBookmark.
     */
    protected void setLike(boolean isClicked)
    {
        String strChowCount =recipe.getBookmarkCountHumanFormat();
        if (isClicked) {
            int chowCountInt = 0;
            if (!TextUtils.isEmpty(strChowCount) && TextUtils.isDigitsOnly(strChowCount.trim())) {
                chowCountInt = Integer.parseInt(strChowCount.trim());
            } else if (recipe.getBookmarkCount() != null) {
                chowCountInt = recipe.getBookmarkCount();
            }

            try {


                if (recipe.isBookmark()) {

                    // Unbookmarking clears every tag locally before the empty tag name is sent.
                    setUnSelectAll();
                    callLikeApi(recipe.getId(),"");
                    chowCountInt -= 1;
                    strChowCount="" + chowCountInt;
                    chowCount.setText(strChowCount);
                    recipe.setBookmarkCountHumanFormat(strChowCount);
                    chowCount.setBackgroundResource(R.drawable.unpan_icon);


                } else {
                    // Bookmarking ticks All Pans, adding it first if needed, before the selection
                    // is sent; the panel is redrawn afterwards.
                    setSelectAllTag();

                    callLikeApi(recipe.getId(),recipe.getSelectedTags());

                    chowCountInt += 1;
                    strChowCount="" + chowCountInt;
                    chowCount.setText(strChowCount);

                    chowCount.setBackgroundResource(R.drawable.pan_icon);

                    recipe.setBookmarkCountHumanFormat(strChowCount);
                    setTags(tags);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (!TextUtils.isEmpty(strChowCount)) {

                if (recipe.isBookmark()) {
                    chowCount.setBackgroundResource(R.drawable.pan_icon);
                    chowCount.setText(strChowCount);
                } else {
                    chowCount.setBackgroundResource(R.drawable.unpan_icon);
                    chowCount.setText(strChowCount);
                }

            }
        }

    }

    /**
     * Clears every tag and redraws the panel. A null tag list is skipped.
     */
    private void setUnSelectAll() {
        if (tags != null) {
            for (TagData mtagData : tags) {
                mtagData.setSelected(false);
            }
            setTags(tags);
        }

    }
    /**
     * Ticks the existing All Pans entry, or adds a new ticked one when none exists.
     */
    private void setSelectAllTag() {
        for (TagData mtagData:tags){

            if(mtagData.getTagName().equals("All Pans")){
                mtagData.setSelected(true);
                return;
            }
        }
            TagData mTagData =new TagData();
            mTagData.setRecipeId(recipe.getId());
            mTagData.setSelected(true);
            mTagData.setTagName("All Pans");
            tags.add(mTagData);
    }
    /**
     * Adds an unticked All Pans entry when the list lacks one, so the panel always shows that row.
     */
    private void checkAllTag() {

        for (TagData mtagData:tags){
            if(mtagData.getTagName().equals("All Pans")){
                return;
            }
        }
        TagData mTagData =new TagData();
        mTagData.setRecipeId(recipe.getId());
        mTagData.setTagName("All Pans");
        tags.add(mTagData);
    }
    protected void login(int messageId) {
        showLoginPopUp("from_recipe_detail", getResources().getString(messageId));
    }
    /**
     * The login button opens LoginActivity with SINGLE_TOP and CLEAR_TOP, passing fromActivity as
     * my_accn_extra. Cancel only closes the dialog.
     */
    private void showLoginPopUp(final String fromActivity, String textMessage) {

        Log.d("MyFrysActivityDialog", "addCategory");
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_login_prompt);

        RobotoRegularTextViewNew confirmationTxt = (RobotoRegularTextViewNew) dialog.findViewById(R.id.confirmation_txt);
        RobotoMediumTextViewNew positiveBtn = (RobotoMediumTextViewNew) dialog.findViewById(R.id.positive_btn);
        RobotoMediumTextViewNew negativeBtn = (RobotoMediumTextViewNew) dialog.findViewById(R.id.negative_btn);

        confirmationTxt.setText(textMessage);
        positiveBtn.setText(getResources().getString(R.string.login_txt));
        negativeBtn.setText(getResources().getString(R.string.cancel_btn_txt).toUpperCase());


        positiveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(RecipeDetailActivity.this, LoginActivity.class);
                intent.putExtra("my_accn_extra", fromActivity);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                startActivity(intent);
                dialog.dismiss();
            }
        });

        negativeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }
    /**
     * Sends a GET for the user's shopping list. The response goes to parseResponse, and a network
     * error shows a toast.
     */
    private void fetchValues(String url) {

        showProgressBar();
        Log.d("ShoppingListActivity::","url::"+url );
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        System.out.println("ShoppingListActivityTestingNew ::" + response.toString());
                        Log.d("ShoppingList",response.toString());
                        parseResponse(response.toString());
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                showToast("NetworkError");
            }
        });
        SprinklRequestQueue.getInstance(this).getRequestQueue().add(jsonObjectRequest);
    }

    /**
     * Expects an objects array whose items each hold recipe_id and ingredients. Each item is
     * merged into selectedIngredients, then the rows are marked. A JSONException at any point
     * stops the loop and skips the marking.
     */
    private void parseResponse(String result) {
        JSONArray jsonArray;
        try {
            JSONObject jsonObject=new JSONObject(result);
            jsonArray = jsonObject.getJSONArray("objects");
            JSONObject object;
            JSONArray ingredientsResponse;
            String recipeId;
            for (int i = 0; i < jsonArray.length(); i++) {
                object = jsonArray.getJSONObject(i);
                ingredientsResponse = object.getJSONArray("ingredients");
                 recipeId=object.getString("recipe_id");
                    onIngredientsResponseFetched(recipeId,ingredientsResponse);
            }
            setSelectedIngredients();


        } catch (JSONException e) {
            Log.d("NutritionFragmentResp::", "nutrientError:: " + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Ingredient names already in the shopping list, keyed by recipe id. Entries build up across
     * responses.
     */
    HashMap<String,List<String>> selectedIngredients=new HashMap<>();

    /**
     * Marks each row whose name exactly equals a stored name for this recipe, with case counted.
     * It updates the header checkbox even when nothing matched.
     */
    private void setSelectedIngredients() {
        if(selectedIngredients.containsKey(recipe.getId())){
            List<String> selectedIngredient= selectedIngredients.get(recipe.getId());
            if(selectedIngredient!=null) {

                if (ingredientSKUMainList != null) {
                    for (BaseAdapterModel ingredientSKULocal:ingredientSKUMainList){
                        IngredientSKU ingredientSKU = (IngredientSKU) ingredientSKULocal;
                        for (String ingredient : selectedIngredient){
                            if(ingredientSKU.getIngrName().equals(ingredient)){
                                ingredientSKU.setAdded(true);
                            }
                        }
                    }
                }
            }
        }
        checkAllIngredients();
    }

    /**
     * Adds names to any list already stored for the id, so repeated responses can leave duplicate
     * names.
     */
    private void onIngredientsResponseFetched(String recipeId,JSONArray ingredientResponse) {

        List<String> ingredientsList;
                if(selectedIngredients.containsKey(recipeId)){
                   ingredientsList= selectedIngredients.get(recipeId);
                }else {
                     ingredientsList=new ArrayList<>();
                }


                for (int i = 0; i < ingredientResponse.length(); i++) {
                    try {
                        ingredientsList.add(String.valueOf(ingredientResponse.get(i)));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

        selectedIngredients.put(recipeId,ingredientsList);
    }


}
