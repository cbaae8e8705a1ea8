/*
 * Shared row logic for the recycler holders: it finds the views most row layouts have (like count,
 * swipe layout, bookmark icon, tag menu), keeps the model and position from onBind and handles
 * taps on them. A like tap changes the count and icon locally and posts the bookmark through
 * callLikeApi; a bookmark tap opens the row's swipe menu, which setTags fills with tag checkboxes,
 * a synthetic "All Pans" tag and a "my collection" entry for new tags. onBind must run before
 * setLike, setTags or callLikeApi, which read the stored model; swipe open and close are passed on
 * to the adapter listener.
 */
package com.MelvaRex.holders;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.MelvaRex.R;
import com.MelvaRex.activities.LoginActivity;
import com.MelvaRex.activities.MainActivity;
import com.MelvaRex.adapters.BaseRecycleAdapter;
import com.MelvaRex.async.AsyncManager;
import com.MelvaRex.async.HttpParamObject;
import com.MelvaRex.models.BaseAdapterModel;
import com.MelvaRex.models.TagData;
import com.MelvaRex.utils.AppConstants;
import com.MelvaRex.utils.RobotoMediumTextViewNew;
import com.MelvaRex.utils.RobotoRegularEtNew;
import com.MelvaRex.utils.RobotoRegularTextViewNew;
import com.MelvaRex.utils.SprinklPrefManager;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.implments.SwipeItemRecyclerMangerImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseHolder extends RecyclerView.ViewHolder implements View.OnClickListener, SwipeLayout.SwipeListener {

    protected final LayoutInflater layoutInflater;
    protected Context context;
    protected TextView tvLikes;
    private SwipeLayout swipeLayout;
    private final ImageView ivBookmark;
    /**
     * Position from the latest onBind; passed to the adapter listener on swipe events.
     */
    private int selectedPosition;
    protected BaseRecycleAdapter.OnRecyclerItemClick onRecyclerItemClick;
    /**
     * Container of the swipe-out tag menu; setTags skips building the menu when the layout has
     * none.
     */
    private LinearLayout linearLayout;
    private BaseAdapterModel baseAdapterModel;
    /**
     * Tag list of the bound model, replaced by setTags; setLike and the menu's checkbox handlers
     * select and clear entries in it.
     */
    private List<TagData> tags;
    /**
     * When set, onBind hands each bound row and its position to this manager.
     */
    public SwipeItemRecyclerMangerImpl mItemManger;
    /**
     * Checkbox images added by setTags; unselectAllTag unchecks all of them when "All Pans" is
     * unchecked.
     */
    List<ImageView> ivTags = new ArrayList<>();
    /**
     * Checkbox of the "All Pans" row from the latest menu build; checked again whenever another
     * tag is selected.
     */
    private ImageView ivAll;

    public BaseHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        tvLikes = (TextView) itemView.findViewById(R.id.like_bsk);
        // The lookups here may return null for layouts without that view, which is why each one is
        // checked before use.
        swipeLayout = (SwipeLayout) findView(R.id.swipe_layout);
        if (swipeLayout != null) {
            swipeLayout.addSwipeListener(this);
            // Dragging is turned off; the menu opens and closes only through swipeLayout.open and
            // close in onClick.
            swipeLayout.setSwipeEnabled(false);
        }
        ivBookmark = (ImageView) findView(R.id.iv_bookmark);
        linearLayout = (LinearLayout) itemView.findViewById(R.id.lay_swape);
        // This holder, or a subclass overriding onClick, receives taps on the bookmark, chow
        // layout and like views.
        if (ivBookmark != null)
            ivBookmark.setOnClickListener(this);
        FrameLayout flRecipChow = (FrameLayout) findView(R.id.chow_layout);
        if (flRecipChow != null)
            flRecipChow.setOnClickListener(this);
        if (tvLikes != null)
            tvLikes.setOnClickListener(this);
        layoutInflater = LayoutInflater.from(context);
    }

    protected View findView(int id) {
        return itemView.findViewById(id);
    }

    protected TextView findTv(int id) {
        return (TextView) findView(id);
    }

    /**
     * obj must be a BaseAdapterModel; subclasses call this first so the like and tag code has a
     * model, position and tag list to work on.
     */
    public void onBind(int position, Object obj) {
        baseAdapterModel = (BaseAdapterModel) obj;
        selectedPosition = position;
        tags = baseAdapterModel.getTagsList();
        if (mItemManger != null)
            mItemManger.bindView(itemView, position);
    }

    /**
     * With fromLike false it only redraws the stored count and matching icon, and only when the
     * count is non-empty. With true it toggles the like: a bookmarked row has its tags cleared and
     * is posted with an empty tag name, otherwise "All Pans" is selected and the selected tags are
     * posted, and the count moves by one. Example: "12" becomes "11" when bookmarked and "13" when
     * not; an empty count reads as 0, so a first like shows "1".
     */
    protected void setLike(boolean fromLike, String recipeId) {
        String chow = baseAdapterModel.getBookmarkCountHumanFormat();
        if (fromLike) {
            int chowCount = 0;
            // Only a plain number is counted on; a count in human format such as "1.2k" is shown
            // as it is.
            boolean counted = TextUtils.isEmpty(chow) || TextUtils.isDigitsOnly(chow.trim());
            if (!TextUtils.isEmpty(chow) && counted) {
                chowCount = Integer.parseInt(chow.trim());
            }
            try {
                // Branches on the model's current bookmark flag, which this method reads but does
                // not change.
                if (baseAdapterModel.isBookmark()) {
                    unselectAll();
                    callLikeApi(recipeId, "");
                    chowCount--;
                    chow = counted ? "" + chowCount : chow;
                    tvLikes.setText(chow);
                    baseAdapterModel.setBookmarkCountHumanFormat(chow);
                    tvLikes.setBackgroundResource(R.drawable.unpan_icon);
                } else {
                    setSelectTagAll();
                    callLikeApi(recipeId, baseAdapterModel.getSelectedTags());
                    chowCount++;
                    chow = counted ? "" + chowCount : chow;
                    tvLikes.setText(chow);
                    tvLikes.setBackgroundResource(R.drawable.pan_icon);
                    baseAdapterModel.setBookmarkCountHumanFormat(chow);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (!TextUtils.isEmpty(chow)) {
                if (baseAdapterModel.isBookmark()) {
                    tvLikes.setBackgroundResource(R.drawable.pan_icon);
                    tvLikes.setText(chow);
                } else {
                    tvLikes.setBackgroundResource(R.drawable.unpan_icon);
                    tvLikes.setText(chow);
                }
            }
        }
    }

    /**
     * Clears the selected flag on every tag of the bound model; does nothing when the model had no
     * tag list.
     */
    private void unselectAll() {
        if (tags != null) {
            for (TagData tag : tags) {
                tag.setSelected(false);
            }
        }
    }

    /**
     * Marks the tag named exactly "All Pans" as selected, stopping at the first match; when none
     * exists it appends a new selected one whose recipe id is the model's base id.
     */
    private void setSelectTagAll() {
        for (TagData tag : tags) {
            if (tag.getTagName().equals("All Pans")) {
                tag.setSelected(true);
                return;
            }
        }
        TagData tag;
        tag = new TagData();
        tag.setRecipeId(baseAdapterModel.getBaseId());
        tag.setSelected(true);
        tag.setTagName("All Pans");
        tags.add(tag);
    }

    /**
     * Only the bookmark tap is handled here: without a saved login it shows the login prompt,
     * otherwise it toggles this row's swipe menu.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_bookmark:
                boolean isUserLoggedIn = SprinklPrefManager.isUserLoggedIn();
                if (!isUserLoggedIn) {
                    login();
                } else {
                    // isSwapOpen and mainSwapLayout are static in MainActivity, so every row
                    // shares one open flag. A tap closes this row if it is the open one, else
                    // opens it and records it; swipeLayout must be non-null at this point.
                    if (MainActivity.isSwapOpen && MainActivity.mainSwapLayout == swipeLayout) {
                        swipeLayout.close(true);
                        MainActivity.isSwapOpen = false;
                    } else {
                        MainActivity.mainSwapLayout = swipeLayout;
                        swipeLayout.open(true);
                        MainActivity.isSwapOpen = true;
                    }
                }
                break;
        }
    }

    /**
     * Stores the list, makes sure it holds an "All Pans" tag and rebuilds the swipe menu: a "my
     * collection" row first, then one checkbox row per tag in sorted order. The second sort puts a
     * newly added "All Pans" in its sorted place. A null list leaves everything as it was.
     */
    public void setTags(List<TagData> tags) {
        if (tags != null) {
            Collections.sort(tags);
            this.tags = tags;
            checkAllTag();
            Collections.sort(tags);
            if (linearLayout != null) {
                // Old rows are removed first so that repeated calls, such as after adding a tag,
                // do not stack menus.
                linearLayout.removeAllViews();
                addMyCollection(linearLayout, tags);
                LayoutInflater layoutInflater = LayoutInflater.from(context);
                if (tags != null && tags.size() > 0) {
                    for (final TagData tagData : tags) {
                        final View view = layoutInflater.inflate(R.layout.row_swape_menu, linearLayout, false);
                        linearLayout.addView(view);
                        final TextView tvTagName = (TextView) view.findViewById(R.id.tv_menu);
                        final ImageView imageView = (ImageView) view.findViewById(R.id.iv_swape_menu);
                        tvTagName.setText(tagData.getTagName());
                        if (tagData.isSelected()) {
                            imageView.setImageResource(R.drawable.check_box_selected_y);
                        } else {
                            imageView.setImageResource(R.drawable.check_box_unselected);
                        }
                        if (tagData.getTagName().equals("All Pans")) {
                            ivAll = imageView;
                        }
                        ivTags.add(imageView);
                        // Unchecking a tag clears only that tag, except "All Pans", which clears
                        // every tag; checking any tag also checks "All Pans". Each toggle then
                        // posts the model's selected tags under this tag's recipe id.
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                if (tagData.isSelected()) {
                                    tagData.setSelected(false);
                                    imageView.setImageResource(R.drawable.check_box_unselected);
                                    unselectAllTag(tagData);
                                } else {
                                    tagData.setSelected(true);
                                    imageView.setImageResource(R.drawable.check_box_selected_y);
                                    setSelectTagAll();
                                    ivAll.setImageResource(R.drawable.check_box_selected_y);
                                }
                                callLikeApi(tagData.getRecipeId(), baseAdapterModel.getSelectedTags());
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * Acts only for "All Pans": unchecking it clears every tag and every checkbox image in ivTags;
     * other tags are left alone.
     */
    private void unselectAllTag(TagData tagData) {
        if (tagData.getTagName().equals("All Pans")) {
            for (TagData tag : tags) {
                tag.setSelected(false);
            }
            for (ImageView imageView : ivTags) {
                imageView.setImageResource(R.drawable.check_box_unselected);
            }
        }
    }

    /**
     * Like setSelectTagAll, but an added "All Pans" tag stays unselected and an existing one is
     * not touched; this keeps the list non-empty for the dialog's tags.get(0).
     */
    private void checkAllTag() {
        for (TagData tag : tags) {
            if (tag.getTagName().equals("All Pans")) {
                return;
            }
        }
        TagData tag;
        tag = new TagData();
        tag.setRecipeId(baseAdapterModel.getBaseId());
        tag.setTagName("All Pans");
        tags.add(tag);
    }

    /**
     * Adds the first menu row: the same row layout with its checkbox hidden and the "my
     * collection" label, opening the new-tag dialog for this list when tapped.
     */
    private void addMyCollection(LinearLayout linearLayout, List<TagData> tags) {
        View view = layoutInflater.inflate(R.layout.row_swape_menu, linearLayout, false);
        linearLayout.addView(view);
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_swape_menu);
        imageView.setVisibility(View.GONE);
        TextView textView = (TextView) view.findViewById(R.id.tv_menu);
        textView.setText(context.getString(R.string.my_collection));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDilogMyCollection(tags);
            }
        });

    }


    /**
     * Dialog for a new tag name, with the keyboard shown. The add button rejects an empty name,
     * duplicates and "All Collection" in any case; otherwise the item goes into the new tag (and "All Pans").
     */
    private void showDilogMyCollection(final List<TagData> tags) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        dialog.setContentView(R.layout.dialog_bookmark_tag);


        final RobotoRegularEtNew newChowTag = (RobotoRegularEtNew) dialog.findViewById(R.id.chow_tag_et);

        RobotoMediumTextViewNew positive = (RobotoMediumTextViewNew) dialog.findViewById(R.id.positive_btn);
        RobotoMediumTextViewNew negative = (RobotoMediumTextViewNew) dialog.findViewById(R.id.negative_btn);

        newChowTag.setHint(context.getResources().getString(R.string.add_tag_txt));
        positive.setText(context.getResources().getString(R.string.add_btn_txt));
        negative.setText(context.getResources().getString(R.string.cancel_btn_txt));

        positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String newTag = newChowTag.getText().toString();
                Log.d("", "");
                boolean isDuplicate = false;
                for (TagData tag : tags) {
                    // Compared case-insensitively against every existing tag, "All Pans" included.
                    isDuplicate |= tag.getTagName().equalsIgnoreCase(newTag);
                }
                if (TextUtils.isEmpty(newTag)) {
                    Toast.makeText(context, "Tag name cannot be empty", Toast.LENGTH_SHORT).show();
                } else if (isDuplicate || newTag.equalsIgnoreCase("All Collection")) {
                    Toast.makeText(context, "Tag already exists.", Toast.LENGTH_SHORT).show();

                } else {
                    dialog.dismiss();
                    TagData tag = new TagData();
                    tag.setTagName(newTag);
                    tag.setSelected(true);
                    // The new tag reuses the first tag's recipe id; setTags has already made sure
                    // the list holds at least "All Pans".
                    tag.setRecipeId(tags.get(0).getRecipeId());
                    tags.add(tag);
                    // Selecting a new tag also selects "All Pans"; the menu is then rebuilt with
                    // the new row and the selection is posted.
                    setSelectTagAll();
                    setTags(tags);
                    callLikeApi(tag.getRecipeId(), baseAdapterModel.getSelectedTags());
                }
            }
        });
        negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Posts a JSON body with recipe_id, tag_name, user_id and content_type to the bookmark
     * endpoint on a background AsyncManager task with the BOOKMARK_RECIPE code. setLike sends an
     * empty tagName when removing a like; otherwise the value is the model's selected tags.
     */
    protected void callLikeApi(String recipeId, String tagName) {
        HttpParamObject httpParamObject = new HttpParamObject();
        httpParamObject.setUrl("http://recipes.example/mfb_v1/bookmark_recipe/");
        httpParamObject.setPostMethod();
        httpParamObject.setJSONContentType();
        String userId = SprinklPrefManager.getSavedUserId();
        JSONObject json = new JSONObject();
        try {
            json.put("recipe_id", recipeId);
            json.put("tag_name", tagName);
            json.put("user_id", userId);
            String contentType = "";
            // content_type follows the bound model's view type: recipes send "", videos "Video
            // Recipe", articles "Article", and any other view type keeps the "" default.
            switch (baseAdapterModel.getViewType()) {
                case AppConstants.VIEW_TYPE.GET_RECIPES:
                    contentType = "";
                    break;
                case AppConstants.VIEW_TYPE.GET_VIDEOS:
                    contentType = "Video Recipe";
                    break;
                case AppConstants.VIEW_TYPE.GET_ARTICLES:
                    contentType = "Article";
                    break;
            }
            json.put("content_type", contentType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        httpParamObject.setJson(json.toString());
        Log.i("http", "Request Json: " + json.toString());
        // The response is only logged; onPreExecute and onError do nothing, so the count and icon
        // that setLike set stay as they are in either case.
        new AsyncManager(AppConstants.TASK_CODES.BOOKMARK_RECIPE, new AsyncManager.AsyncListener() {
            @Override
            public void onPreExecute(int mTaskCode) {

            }

            @Override
            public void onPostExecute(Object mResponse, int mTaskCode) {
                Log.i("http", "Bookmark responce:" + mResponse.toString());
            }

            @Override
            public void onError(Object mResponse, int mTaskCode, Exception e) {

            }
        }, context).execute(httpParamObject);
    }

    @Override
    public void onStartOpen(SwipeLayout layout) {

    }

    @Override
    public void onOpen(SwipeLayout layout) {
        // Tells the adapter this row opened, with the position from the last bind.
        callOnRecyclerItemClick(layout, AppConstants.ACTION_TYPE.SWAP_LAYOUT_OPEN);
    }

    @Override
    public void onStartClose(SwipeLayout layout) {

    }


    @Override
    public void onClose(SwipeLayout layout) {
        // Redraws the like count and icon from the model before reporting the close; the id is not
        // used when fromLike is false.
        setLike(false, baseAdapterModel.getBaseId());
        callOnRecyclerItemClick(layout, AppConstants.ACTION_TYPE.SWAP_LAYOUT_CLOSE);
    }

    @Override
    public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) {

    }

    @Override
    public void onHandRelease(SwipeLayout layout, float xvel, float yvel) {

    }


    public void callOnRecyclerItemClick(View v, int actionType) {
        if (onRecyclerItemClick != null) {
            onRecyclerItemClick.onRecyclerClick(v, selectedPosition, actionType);
        }
    }

    public void setOnRecyclerItemClickListener(BaseRecycleAdapter.OnRecyclerItemClick listener) {
        onRecyclerItemClick = listener;
    }


    /**
     * Shows the login prompt with a fixed origin tag that LoginActivity receives as an extra.
     */
    protected void login() {
        String fromActivity = "from_recipe_list_rec";
        String txt = context.getResources().getString(R.string.confirm_login_txt_chow);
        showLoginPopUp(fromActivity, txt);
    }

    /**
     * Confirming starts LoginActivity for a result with REQ_CODE_LOGIN, so context must be an
     * Activity, and the result goes to that Activity, not to this holder. SINGLE_TOP with
     * CLEAR_TOP reuses a LoginActivity already in the task, clearing activities above it, instead
     * of starting another.
     */
    private void showLoginPopUp(final String fromActivity, String txt) {
        Log.d("MyFrysActivityDialog", "addCategory");
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_login_prompt);


        RobotoRegularTextViewNew confirmation_txt = (RobotoRegularTextViewNew) dialog.findViewById(R.id.confirmation_txt);

        RobotoMediumTextViewNew positive = (RobotoMediumTextViewNew) dialog.findViewById(R.id.positive_btn);
        RobotoMediumTextViewNew negative = (RobotoMediumTextViewNew) dialog.findViewById(R.id.negative_btn);

        confirmation_txt.setText(txt);
        positive.setText(context.getResources().getString(R.string.login_txt));
        negative.setText((context.getResources().getString(R.string.cancel_btn_txt)).toUpperCase());

        positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(context, LoginActivity.class);
                i.putExtra("my_accn_extra", fromActivity);
                i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                ((Activity) context).startActivityForResult(i, AppConstants.REQ_CODE_LOGIN);
                dialog.dismiss();
            }
        });
        negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();

    }

}
