/*
 * Binds a list of recipe rows to views, pairing each position in categoryDetails with the same
 * position in searchBookmarkDetails and in the cbStates map, so the three must stay in step.
 * getView fills a row and attaches two click handlers. The image opens the detail screen. The like
 * basket shows a login dialog to signed-out users; for signed-in users it toggles the row's chowed
 * state, adjusts the bookmark count, updates a preference counter, refreshes the list and sends
 * the flagged bookmark tags through postBookmark, which builds its form body with getParamsLocal
 * when the request is sent.
 */
package com.MelvaRex.adapters;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.MelvaRex.R;
import com.MelvaRex.activities.RecipeDetailActivity;
import com.MelvaRex.asynctask.LikeValueAsyncTask;
import com.MelvaRex.models.BookmarkDetail;
import com.MelvaRex.models.CategoryDetails;
import com.MelvaRex.models.SearchBookmarkDetail;
import com.MelvaRex.utils.SprinklPrefManager;
import com.MelvaRex.utils.SprinklRequestQueue;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class RecommendationRecipeListAdapter extends BaseAdapter {

    Context mContext;
    ArrayList<CategoryDetails> categoryDetails;
    /**
     * Row position to chowed flag; getView treats a missing entry like false, and the constructor
     * replaces this map with the caller's map, so changes made here are seen by the caller.
     */
    private HashMap<Integer, Boolean> cbStates = new HashMap<>();
    /**
     * Indexed by the same position as categoryDetails; the click handler reads it with
     * get(position), which throws if this list is shorter.
     */
    ArrayList<SearchBookmarkDetail> searchBookmarkDetails = new ArrayList<SearchBookmarkDetail>();
    private boolean bookmarkChangeInterfaceCalled = false;
    private boolean previouslychowed = false;
    private boolean mIsOpen = false;
    public boolean isScrolling = false;

    private int mPos;
    private final int imageReizeFactor;
    private boolean first;
    int screenWidth;
    private OnRecipeClickedListener mRecipeClickedListener;
    private RecipeListInterface mRecipeListInterface;
    LikeValueAsyncTask likeValueAsyncTask;

    /**
     * Host callbacks; onListEndReached below only forwards to this, so a null interface makes that
     * call throw NullPointerException.
     */
    public interface RecipeListInterface {
        public void onListEndReached(int id);
        public void filterCountVisible(boolean visible);
    }

    public interface OnRecipeClickedListener {
        public void recipeClicked(int position);
    }

    /**
     * Keeps references to the lists and map passed in rather than copies; recipeList and
     * searchBookmarkDetails must be non-null because their size() is logged.
     */
    public RecommendationRecipeListAdapter(Context context, ArrayList<CategoryDetails> recipeList,
                                           ArrayList<SearchBookmarkDetail> searchBookmarkDetails, HashMap<Integer, Boolean> cbStates,
                                           RecipeListInterface recipeListInterface, int width, OnRecipeClickedListener recipeClickedListener) {
        mContext = context;
        this.categoryDetails = recipeList;
        this.searchBookmarkDetails = searchBookmarkDetails;
        mRecipeListInterface = recipeListInterface;
        this.cbStates = cbStates;
        screenWidth = width;
        mRecipeClickedListener = recipeClickedListener;
        first = true;
        // Width bands: 480–719 gives 300, 720–1079 gives 500, 1080–1439 gives 600, and anything
        // else (under 480 or 1440 and up) falls back to 500; for example a width of 1080 gives
        // 600.
        if (screenWidth >= 480 && screenWidth < 720) {
            imageReizeFactor = 300;
        } else if (screenWidth >= 720 && screenWidth < 1080) {
            imageReizeFactor = 500;
        } else if (screenWidth >= 1080 && screenWidth < 1440) {
            imageReizeFactor = 600;
        } else {
            imageReizeFactor = 500;
        }
        Log.d("SearchListAdapter::", "SIZETESTCAT:: " + recipeList.size());
        Log.d("SearchListAdapter::", "SIZETESTBM:: " + searchBookmarkDetails.size());
        // Guards the get(0) calls so an empty bookmark list doesn't throw here.
        if (!searchBookmarkDetails.isEmpty()) {
            Log.d("SearchListAdapter::", "constructor:: " + searchBookmarkDetails.get(0).getRecipeId());
            Log.d("SearchListAdapter::", "constructor:: " + searchBookmarkDetails.get(0).getBookmarkDetails().toString());
        }
    }

    @Override
    public int getCount() {
        return categoryDetails.size();
    }

    @Override
    public Object getItem(int position) {
        return categoryDetails.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Rows are recycled, so every field and listener is set again on each call; nothing left over
     * from the previous row survives.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        LayoutInflater mInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A new row is inflated once and its views are looked up once, then cached in the holder
        // stored as the view's tag for later reuse.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.recipes_recycler_row, null);
            holder = new ViewHolder();
            holder.chowLayout = (FrameLayout) convertView.findViewById(R.id.chow_layout);
            holder.recipeImage = (SimpleDraweeView) convertView.findViewById(R.id.recipe_img);
            holder.recipeText = (TextView) convertView.findViewById(R.id.recipe_txt);
            holder.chefText = (TextView) convertView.findViewById(R.id.chef_text);
            holder.recipeTag = (TextView) convertView.findViewById(R.id.recipe_tag);
            holder.likeBasket = (TextView) convertView.findViewById(R.id.like_bsk);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Set again on every bind so the captured final position matches the row now shown in a
        // recycled view.
        holder.recipeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, RecipeDetailActivity.class);
                intent.putExtra("recipe_list_extra", categoryDetails.get(position));
                mContext.startActivity(intent);
            }
        });

        categoryDetails.get(position).getRecipeName();
        Log.d("SearchRecipeListAdapter", "detailsAdapter:: " + categoryDetails.get(position).getRecipeName());

        // getChefName must not return null, or toUpperCase throws.
        holder.chefText.setText(categoryDetails.get(position).getChefName().toUpperCase());

        holder.recipeText.setVisibility(View.VISIBLE);

        holder.chefText.setVisibility(View.VISIBLE);

        holder.recipeText.setText(categoryDetails.get(position).getRecipeName());
        // A null or empty tag hides the label; otherwise it is upper-cased with underscores turned
        // into spaces, e.g. "quick_meal" shows "QUICK MEAL".
        if(categoryDetails.get(position).getRecipeTag() == null || categoryDetails.get(position).getRecipeTag().isEmpty()){
            holder.recipeTag.setVisibility(View.GONE);
        } else {
            holder.recipeTag.setVisibility(View.VISIBLE);
            String tag_name = categoryDetails.get(position).getRecipeTag().toUpperCase().replace("_", " ");
            holder.recipeTag.setText(tag_name);
        }

        String imageUrl;
        // Values starting with "http" (which includes "https") are used as they are; any other
        // value is treated as a path and appended to the server base address.
        if(categoryDetails.get(position).getRecipeImage().startsWith("http")){
            imageUrl = categoryDetails.get(position).getRecipeImage();

        } else {
            imageUrl = "http://recipes-server.example" + categoryDetails.get(position).getRecipeImage();
        }


        Uri uri = Uri.parse(imageUrl);
        holder.recipeImage.setImageURI(uri);

        // The count is kept as a string but the click handler parses it with Integer.parseInt, so
        // it must hold a plain decimal integer.
        holder.likeBasket.setText(categoryDetails.get(position).getBookmarkCount());

        // Stores the row position under the like_bsk key so the click handler knows which cbStates
        // entry to flip.
        holder.likeBasket.setTag(R.id.like_bsk, position);
        // A true flag shows pan_icon, while false or missing shows unpan_icon; the click handler
        // picks its direction by comparing the background to unpan_icon, so this choice decides
        // the next toggle.
        if (cbStates != null) {
            Log.d("RecipeListFinalAdapter", "cbStateValue:: " + position + " " + cbStates.get(position));
            try {
                if (cbStates.get(position) != null) {
                    if (cbStates.get(position)) {
                        holder.likeBasket.setBackgroundResource(R.drawable.pan_icon);
                    } else {
                        unChowIt(holder.likeBasket);
                    }
                } else {
                    unChowIt(holder.likeBasket);
                }
            } catch (IndexOutOfBoundsException e) {
                Log.d("SearchListAdaptertest::", "exceptioncbStates:: " + e.toString());
            }
        }

        holder.likeBasket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Signed-out users only see the prompt; no state, count or request changes.
                boolean check = SprinklPrefManager.isUserLoggedIn();
                if (!check) {
                    showLoginPopUp("from_recipe_list_rec", mContext.getResources().getString(R.string.confirm_login_txt_chow));
                } else {
                    final TextView chowView = (TextView) view;
                    String recpID = categoryDetails.get(position).getRecipeId();
                    String recpTag = categoryDetails.get(position).getRecipeTag();
                    String userID = SprinklPrefManager.getSavedUserId();

                    Toast.makeText(mContext, recpID, Toast.LENGTH_SHORT).show();

                    System.out.println("id>>>>>>>>" + recpID);
                    System.out.println("Tag>>>>>>>>" + recpTag);
                    // A new task is created on each click, because an AsyncTask instance can only
                    // be executed once.
                    likeValueAsyncTask = new LikeValueAsyncTask(RecommendationRecipeListAdapter.this);

                    likeValueAsyncTask.execute(recpID, recpTag, userID);

                    // Currently showing the unchowed icon: chow the recipe, otherwise unchow it
                    if (chowView.getBackground().getConstantState().equals(ContextCompat.getDrawable(mContext, R.drawable.unpan_icon).getConstantState())) {
                        // Chow branch: the flag is stored under the position read from the view
                        // tag set during binding.
                        boolean isChecked = true;
                        cbStates.put((Integer) view.getTag(R.id.like_bsk), isChecked);

                        // Adds one to the stored count, e.g. "12" becomes "13"; a non-numeric
                        // value throws NumberFormatException.
                        int likeCount = Integer.parseInt(categoryDetails.get(position).getBookmarkCount());
                        likeCount = likeCount + 1;
                        Log.d("vfbfbhj", likeCount + "");
                        categoryDetails.get(position).setBookmarkCount(String.valueOf(likeCount));
                        categoryDetails.get(position).setChowState(isChecked);

                        // Persistent count of chows, incremented on each chow click and read back
                        // from preferences for the checks below.
                        int num_of_feeds = SprinklPrefManager.getNum_Chow_Feed();
                        num_of_feeds++;
                        SprinklPrefManager.SaveNum_Chow_Feed(num_of_feeds);

                        Log.d("Like Count>>>", num_of_feeds + "");

                        boolean chowAppReview;
                        // Review points are counts 4, 8, 16 and 24; once the counter passes 24 it
                        // is reset, e.g. 24 goes to 25 and is saved as 0, so the next chow counts
                        // 1.
                        if (SprinklPrefManager.getNum_Chow_Feed() == 4 || SprinklPrefManager.getNum_Chow_Feed() == 8 || SprinklPrefManager.getNum_Chow_Feed() == 16 || SprinklPrefManager.getNum_Chow_Feed() == 24) {
                            chowAppReview = true;
                        } else {
                            chowAppReview = false;
                        }

                        if (SprinklPrefManager.getNum_Chow_Feed() > 24) {
                            SprinklPrefManager.SaveNum_Chow_Feed(0);
                        }

                        // Only while the app is not marked as rated, reaching a review point
                        // resets the separate chow and share counters to 0.
                        if (!SprinklPrefManager.getIsRated()) {
                            if (chowAppReview) {
                                SprinklPrefManager.SaveNum_Chow(0);
                                SprinklPrefManager.SaveNum_Share(0);
                            }
                        }


                        notifyDataSetChanged();
                        // The list is new, but its BookmarkDetail elements are the same objects,
                        // so setting the flag also changes the entries held in
                        // searchBookmarkDetails.
                        ArrayList<BookmarkDetail> bookmarkDetails = new ArrayList<>();
                        bookmarkDetails.addAll(searchBookmarkDetails.get(position).getBookmarkDetails());
                        for (int j = 0; j < bookmarkDetails.size(); j++) {
                            BookmarkDetail bookmarkDetail = bookmarkDetails.get(j);
                            // Only the first bookmark whose tag equals this fixed tag is flagged,
                            // and the loop stops there; getBookmarkTag must not return null.
                            if (bookmarkDetail.getBookmarkTag().equals("S7P6R5I4N3K2L1")) {
                                bookmarkDetail.setChowedUnderThis(true);
                                bookmarkDetails.set(j, bookmarkDetail);
                                break;
                            }
                        }
                        // The post uses a new wrapper with this row's recipe id and the flagged
                        // list; the third argument true means the response listener skips its
                        // refresh, since notifyDataSetChanged already ran above.
                        SearchBookmarkDetail searchListForPost = new SearchBookmarkDetail();
                        searchListForPost.setBookmarkDetails(bookmarkDetails);
                        searchListForPost.setRecipeId(searchBookmarkDetails.get(position).getRecipeId());
                        postBookmark(searchListForPost, position, true);
                    } else {
                        // Unchow branch: clears the flag and lowers the count without going below
                        // zero, e.g. "5" becomes "4" and "0" stays "0".
                        boolean isChecked = false;
                        cbStates.put((Integer) view.getTag(R.id.like_bsk), isChecked);
                        int likeCount = Integer.parseInt(categoryDetails.get(position).getBookmarkCount());
                        if (likeCount == 0) {
                            likeCount = 0;
                        } else {
                            likeCount = likeCount - 1;
                        }
                        categoryDetails.get(position).setBookmarkCount(String.valueOf(likeCount));
                        categoryDetails.get(position).setChowState(isChecked);

                        notifyDataSetChanged();

                        // Clears the flag on every bookmark of this row in place, so the post that
                        // follows sends an empty tag_name.
                        ArrayList<BookmarkDetail> bookmarkDetails = searchBookmarkDetails.get(position).getBookmarkDetails();
                        for (BookmarkDetail bookmarkD : bookmarkDetails) {
                            bookmarkD.setChowedUnderThis(false);
                        }
                        postBookmark(searchBookmarkDetails.get(position), position, true);
                    }

                    mIsOpen = false;
                }


            }
        });


        // Gathers this row's non-null bookmarks; a bookmark list shorter than the recipe list
        // throws IndexOutOfBoundsException, which is caught and logged, and bmFinal is used only
        // in the log line.
        ArrayList<BookmarkDetail> bmDetails = new ArrayList<>();
        ArrayList<BookmarkDetail> bmFinal = new ArrayList<>();

        try {
            if (searchBookmarkDetails.get(position) != null)
                bmDetails.addAll(searchBookmarkDetails.get(position).getBookmarkDetails());
            for (int k = 0; k < bmDetails.size(); k++) {
                if (bmDetails.get(k) != null)
                    bmFinal.add(bmDetails.get(k));
            }
        } catch (IndexOutOfBoundsException e) {
            Log.d("SearchListAdaptertest::", "exceptionbmFinal:: " + e.toString());
        }
        Log.d("SearchListAdapter::", "bmFinal:: " + bmFinal);

        return convertView;
    }

    /**
     * Case-insensitive tag match against a row's bookmarks, e.g. "Dinner" matches "dinner"; every
     * stored tag must be non-null.
     */
    private boolean checkForDuplicates(String newTag, SearchBookmarkDetail searchBookmarkDetail) {
        ArrayList<BookmarkDetail> bookmarkDetails = new ArrayList<>();
        ArrayList<String> tags = new ArrayList<>();
        bookmarkDetails.addAll(searchBookmarkDetail.getBookmarkDetails());
        for (int i = 0; i < bookmarkDetails.size(); i++) {
            tags.add(bookmarkDetails.get(i).getBookmarkTag().toLowerCase());
        }
        return tags.contains(newTag.toLowerCase());
    }

    /**
     * Forwards to the click listener given at construction; a null listener throws
     * NullPointerException.
     */
    public void recipeClicked(int recipeId) {
        mRecipeClickedListener.recipeClicked(recipeId);
    }

    public void onListEndReached(int id) {
        mRecipeListInterface.onListEndReached(id);
    }

    /**
     * Caches row views; getView fills only chowLayout, recipeImage, recipeText, chefText,
     * recipeTag and likeBasket.
     */
    class ViewHolder {
        FrameLayout chowLayout;
        SimpleDraweeView recipeImage;
        TextView recipeText, recipeTag, chefText, likeBasket;
        TextView chefTextSmall, recipeTextSmall;
        LinearLayout bookmarkListLayout, hourButtonLayout;
        TextView newCollEt;
        ImageView chowImage;
        ImageView openGroup;
        ImageView disableImage;
        ScrollView groupScroll;
    }

    /**
     * Shows a title-less dialog with the given message; both buttons only dismiss it.
     */
    private void showLoginPopUp(String fromActivity, String txt) {
        Log.d("MyFrysActivityDialog", "addCategory");

        final Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_login_prompt);

        TextView confirmationTxt = (TextView) dialog.findViewById(R.id.confirmation_txt);
        TextView positiveBtn = (TextView) dialog.findViewById(R.id.positive_btn);
        TextView negativeBtn = (TextView) dialog.findViewById(R.id.negative_btn);


        confirmationTxt.setText(txt);
        positiveBtn.setText(mContext.getResources().getString(R.string.login_txt));
        negativeBtn.setText(mContext.getResources().getString(R.string.cancel_btn_txt).toUpperCase());


        positiveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
     * The drawable is cast to AnimationDrawable, so anim_chow must be a frame animation resource
     * or the cast throws ClassCastException.
     */
    private void chowIt(ImageView chowView) {
        if (chowView != null) {
            chowView.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.anim_chow));
            AnimationDrawable frameAnimation = (AnimationDrawable) chowView.getDrawable();
            frameAnimation.start();
        }
    }

    private void unChowIt(TextView chowView) {
        if (chowView != null) {
            chowView.setBackgroundResource(R.drawable.unpan_icon);
        }
    }

    /**
     * Queues a form POST through the shared Volley queue; the body comes from getParamsLocal when
     * Volley calls getParams, so it reads the bookmark flags as they are at send time. On failure
     * a toast is shown and no state is rolled back.
     */
    private void postBookmark(final SearchBookmarkDetail searchBookmarkDetail, final int pos, final boolean mainChow) {

        StringRequest request = new StringRequest(Request.Method.POST,
                "http://recipes-server.example/mfb_v1/bookmark_recipe/",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        Log.d("postBookmark", "onResponse :: " + response.toString());
                        // Only callers passing mainChow false get a refresh here; both calls in
                        // getView pass true.
                        if (!mainChow) {
                            notifyDataSetChanged();
                            mIsOpen = false;
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        Log.d("postBookmark", "volleyError :: " + volleyError.toString());
                        Toast.makeText(mContext, "ERROR BOOKMARKING THE RECIPE. PLEASE TRY LATER", Toast.LENGTH_SHORT).show();
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return getParamsLocal(searchBookmarkDetail, pos, mainChow);
            }

        };
        SprinklRequestQueue.getInstance(mContext).getRequestQueue().add(request);
    }

    /**
     * Builds user_id, recipe_id and tag_name. Trimmed tags of flagged bookmarks are joined by
     * taking the list's toString and removing the brackets, e.g. ["Dinner", "Quick"] gives
     * "Dinner, Quick" and no flags give "". The recipe id comes from categoryDetails at pos, not
     * from the passed detail.
     */
    private Map<String, String> getParamsLocal(SearchBookmarkDetail searchBookmarkDetail, int pos, boolean mainChow) {

        for (int j = 0; j < searchBookmarkDetail.getBookmarkDetails().size(); j++) {
            Log.d("getParamsLocal", "tag" + searchBookmarkDetail.getBookmarkDetails().get(j).getBookmarkTag());
            Log.d("getParamsLocal", "Bool::" + searchBookmarkDetail.getBookmarkDetails().get(j).isChowedUnderThis());
        }
        ArrayList<BookmarkDetail> bookmarkDetails = new ArrayList<>();
        bookmarkDetails.addAll(searchBookmarkDetail.getBookmarkDetails());
        ArrayList<String> checkedBookmarks = new ArrayList<>();
        for (BookmarkDetail bookmarkDetail : bookmarkDetails) {
            Log.d("CheckBoxTest1", "getParamsLocalTag" + bookmarkDetail.getBookmarkTag());
            Log.d("CheckBoxTest1", "bookmarkDetails.get(i)::" + bookmarkDetail.isChowedUnderThis());
            if (bookmarkDetail.isChowedUnderThis()) {
                Log.d("CheckBoxTest1", "bookmarkDetails.get(i)::" + bookmarkDetail.isChowedUnderThis());
                checkedBookmarks.add(bookmarkDetail.getBookmarkTag().trim());
            }
        }

        Log.d("CheckBoxTest1", "checkedBookmarks.size()::" + checkedBookmarks.size());
        String tagName = checkedBookmarks.toString().replace("[", "").replace("]", "");
        HashMap<String, String> params = new HashMap<>();
        String userID = SprinklPrefManager.getSavedUserId();
        String recipeID = categoryDetails.get(pos).getRecipeId();
        params.put("user_id", userID);
        params.put("recipe_id", recipeID);
        params.put("tag_name", tagName);

        Log.d("postBookmark", "PARAMS :: " + params.toString());
        return params;
    }


    /**
     * Sets the row's flag to b and changes the count only on a real change, e.g. true to false
     * with "3" gives "2". A missing cbStates entry makes the unboxing in the first check throw
     * NullPointerException.
     */
    private void changeChowNBasket(boolean b, int pos) {
        if (cbStates.get(pos)) {
            if (!b) {
                cbStates.put(pos, b);
                int likeCount = Integer.parseInt(categoryDetails.get(pos).getBookmarkCount());
                if (likeCount == 0) {
                    likeCount = 0;
                } else {
                    likeCount = likeCount - 1;
                }
                categoryDetails.get(pos).setBookmarkCount(String.valueOf(likeCount));
            }
        } else {
            if (b) {
                cbStates.put(pos, b);
                int likeCount = Integer.parseInt(categoryDetails.get(pos).getBookmarkCount());
                likeCount = likeCount + 1;
                categoryDetails.get(pos).setBookmarkCount(String.valueOf(likeCount));
            }
        }
        notifyDataSetChanged();
        mIsOpen = false;
    }
}
