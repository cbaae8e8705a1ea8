/*
 * Backs a ListView of recipe cards for a category, binding each CategoryDetails item's name, chef,
 * image and bookmark count into a recycled row held by a ViewHolder. A caller-supplied map from
 * position to bookmarked state decides each row's pan or unpan background. Tapping the count
 * toggles that state, adjusts the item's count string and redraws the list. Logged-out users get a
 * login prompt dialog instead of the toggle. Image taps and binding of the last row are forwarded
 * to the two listener interfaces given to the constructor.
 */
package com.MelvaRex.adapters;

import android.app.Dialog;
import android.content.Context;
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
import android.widget.TextView;

import com.MelvaRex.R;
import com.MelvaRex.models.CategoryDetails;
import com.MelvaRex.utils.RobotoRegularTextViewNew;
import com.MelvaRex.utils.SprinklPrefManager;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.HashMap;

public class RecipeListFinalAdapterCategory extends BaseAdapter {

    ArrayList<CategoryDetails> categoryDetails;
    /**
     * Position-to-bookmarked map; the constructor replaces this empty default with the caller's
     * map by reference, so toggles written here are visible to the caller.
     */
    private HashMap<Integer, Boolean> cbStates = new HashMap<>();
    Context mContext;

    private int mPos;
    private boolean bookmarkChangeInterfaceCalled = false;
    private RecipeListInterface mRecipeListInterface;
    private OnRecipeClickedListener mRecipeClickedListener;
    /**
     * Chosen from screen width in the constructor: 480 to 719 gives 300, 720 to 1079 gives 500,
     * 1080 to 1439 gives 600, and anything else gives 500.
     */
    private final int imageReizeFactor;
    int screenWidth;

    private boolean firstTimeSwipe = true;
    public boolean isScrolling = false;

    private boolean first;
    private boolean previouslychowed = false;
    private boolean mIsOpen = false;
    private boolean mCloseAutomatic = false;

    /**
     * Called from getView when the last position is bound, with that position.
     */
    public interface RecipeListInterface {
        void onListEndReached(int position);
    }

    /**
     * Receives the position of a row whose image was tapped.
     */
    public interface OnRecipeClickedListener {
        void recipeClicked(int position);
    }

    public RecipeListFinalAdapterCategory(Context context, ArrayList<CategoryDetails> categoryDetails,
                                          HashMap<Integer, Boolean> cbStates,
                                          RecipeListInterface recipeListInterface,
                                          OnRecipeClickedListener onRecipeClickedListener, int screenWidth
    ) {
        mContext = context;
        this.categoryDetails = categoryDetails;
        this.cbStates = cbStates;
        mRecipeListInterface = recipeListInterface;
        mRecipeClickedListener = onRecipeClickedListener;
        this.screenWidth = screenWidth;
        first = true;

        Log.d("SearchListAdapterTest::", "constructorvals::");
        // For example, a width of 800 falls in the second band and gives 500, while 1440 or 320
        // match no band and take the final 500.
        if (screenWidth >= 480 && screenWidth < 720) {
            imageReizeFactor = 300;
        } else if (screenWidth >= 720 && screenWidth < 1080) {
            imageReizeFactor = 500;
        } else if (screenWidth >= 1080 && screenWidth < 1440) {
            imageReizeFactor = 600;
        } else {
            imageReizeFactor = 500;
        }
    }


    @Override
    public int getCount() {
        return categoryDetails.size();
    }

    @Override
    public Object getItem(int i) {
        return categoryDetails.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Reuses the row's ViewHolder when a recycled view is passed in, so findViewById runs only on
     * first inflation. Every bound field and listener is reset here because the holder may still
     * carry another position's data.
     */
    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        final ViewHolder viewHolder;
        LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (view == null) {
            view = mInflater.inflate(R.layout.search_recipe_list_item_scrollview_test, null);
            viewHolder = new ViewHolder();
            viewHolder.chowLayout = (FrameLayout) view.findViewById(R.id.chow_layout);
            viewHolder.recipeImage = (SimpleDraweeView) view.findViewById(R.id.recipe_img);
            viewHolder.recipeText = (TextView) view.findViewById(R.id.recipe_txt);
            viewHolder.chefText = (TextView) view.findViewById(R.id.chef_text);
            viewHolder.likeBasket = (TextView) view.findViewById(R.id.like_bsk);

            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // Fires on every bind of the last position, so scrolling back and forth can report the
        // same end more than once; the receiver must tolerate repeats.
        if (i == categoryDetails.size() - 1) {
            mRecipeListInterface.onListEndReached(i);
        }
        // A new listener is set on each bind so the closure captures this row's current position
        // i, not the position the recycled view first showed.
        viewHolder.recipeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recipeClicked(i);
            }
        });
        viewHolder.recipeText.setText(categoryDetails.get(i).getRecipeName());
        viewHolder.recipeText.setVisibility(View.VISIBLE);
        viewHolder.chefText.setVisibility(View.VISIBLE);
        Log.d("SearchRecipeListAdapter", "detailsAdapter:: " + categoryDetails.get(i).getRecipeName());
        Log.d("SearchRecipeListAdapter", "recipeTag:: " + categoryDetails.get(i).getRecipeTag());
        // The chef name must be non-null here, since it is upper-cased before display.
        viewHolder.chefText.setText(categoryDetails.get(i).getChefName().toUpperCase());
        Log.d("SearchRecipeListAdapter", "chefText:: " + categoryDetails.get(i).getChefName());
        String imageUrl;
        // Absolute URLs are used as given; any other value is treated as a path and appended to
        // the fixed host, so "/img/a.jpg" becomes the host followed by that path.
        if (categoryDetails.get(i).getRecipeImage().startsWith("http")) {
            imageUrl = categoryDetails.get(i).getRecipeImage();
        } else {
            imageUrl = "http://recipes.example" + categoryDetails.get(i).getRecipeImage();
        }
        Uri uri = Uri.parse(imageUrl);
        viewHolder.recipeImage.setImageURI(uri);
        Log.d("RecipeListFiAdapter", "lilBasketCount::" + i + "- " + categoryDetails.get(i).getBookmarkCount());
        viewHolder.likeBasket.setText(categoryDetails.get(i).getBookmarkCount());
        Log.d("chowhhk", categoryDetails.get(i).getBookmarkCount() + "jhghjgjhg");
        // Stores the position on the view under the like_bsk key so the click handler can read it
        // back as the cbStates key.
        viewHolder.likeBasket.setTag(R.id.like_bsk, i);
        if (cbStates != null) {
            Log.d("RecipeListFinalAdapter", "cbStateValue:: " + i + " " + cbStates.get(i));
            try {
                // A missing entry leaves the background as it was; true shows pan_icon and false
                // shows unpan_icon.
                if (cbStates.get(i) != null) {
                    if (cbStates.get(i)) {
                        viewHolder.likeBasket.setBackgroundResource(R.drawable.pan_icon);
                    } else {
                        unChowIt(viewHolder.likeBasket);
                    }
                }
            } catch (IndexOutOfBoundsException e) {
                Log.d("SearchListAdaptertest::", "exceptioncbStates:: " + e.toString());
            }
        }
        viewHolder.likeBasket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean userloggedIn = SprinklPrefManager.isUserLoggedIn();
                if(!userloggedIn){
                    Log.d("RecipeListFinalAdapter", "showLoginPopUpChow");
                    showLoginPopUp("from_recipe_list_cat", mContext.getResources().getString(R.string.confirm_login_txt_chow));
                } else{
                    TextView viewGet = (TextView) v;
                    // The current state is read from the drawn background. If its constant state
                    // matches unpan_icon, the row is not bookmarked yet and this tap bookmarks it,
                    // adding one to the count, so "4" becomes "5". Integer.parseInt throws
                    // NumberFormatException if the count string is not numeric.
                    if (v.getBackground().getConstantState().equals(ContextCompat.getDrawable(mContext, R.drawable.unpan_icon).getConstantState())) {
                        cbStates.put((int) v.getTag(R.id.like_bsk), true);
                        int prvCoun = Integer.parseInt(categoryDetails.get(i).getBookmarkCount());
                        categoryDetails.get(i).setBookmarkCount(String.valueOf(prvCoun + 1));
                        categoryDetails.get(i).setChowState(true);
                        // Rebinding the visible rows redraws pan_icon from the updated cbStates
                        // entry and shows the new count.
                        notifyDataSetChanged();
                    } else {
                        // Unbookmark path: "5" becomes "4", and "0" stays "0".
                        cbStates.put((int) v.getTag(R.id.like_bsk), false);
                        int prvCoun = Integer.parseInt(categoryDetails.get(i).getBookmarkCount());
                        // never let the count drop below zero
                        if (prvCoun != 0) {
                            prvCoun = prvCoun - 1;
                        }
                        categoryDetails.get(i).setBookmarkCount(String.valueOf(prvCoun));
                        categoryDetails.get(i).setChowState(false);
                        notifyDataSetChanged();
                        unChowIt(viewGet);

                    }
                    mIsOpen = false;
                }


            }
        });
        return view;
    }


    public void recipeClicked(int i) {
        mRecipeClickedListener.recipeClicked(i);
    }

    /**
     * Builds a title-less dialog from dialog_login_prompt with the given message. Both buttons
     * only dismiss it, so no login action starts from here.
     */
    private void showLoginPopUp(String from_recipe_list, String text) {
        Log.d("MyFrysActivityDialog", "addCategory");
        final Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_login_prompt);
        RobotoRegularTextViewNew confirmationTxt = (RobotoRegularTextViewNew) dialog.findViewById(R.id.confirmation_txt);
        TextView positiveBtn = (TextView) dialog.findViewById(R.id.positive_btn);
        TextView negativeBtn = (TextView) dialog.findViewById(R.id.negative_btn);

        confirmationTxt.setText(text);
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
     * Holds the looked-up child views of one row; getView fills only chowLayout, recipeImage,
     * recipeText, chefText and likeBasket.
     */
    class ViewHolder {

        FrameLayout chowLayout;
        SimpleDraweeView recipeImage;
        TextView recipeText;
        TextView chefText;
        ImageView chowImage;
        TextView likeBasket;
        TextView recipeTextSmall;
        TextView chefTextSmall;
        LinearLayout hourButtonLayout;
        LinearLayout bookmarkListLayout;
        TextView newCollEt;
    }

    /**
     * Shows the not-bookmarked icon on the given view and does nothing when it is null.
     */
    private void unChowIt(TextView layout) {
        if (layout != null) {
            layout.setBackgroundResource(R.drawable.unpan_icon);
        }
    }

    /**
     * Syncs a position's stored state to isOpen. Going from true to false subtracts one from the
     * count, never below zero; going from false to true adds one; an unchanged state leaves the
     * count alone. cbStates.get(position) must be non-null, since unboxing a missing entry throws
     * NullPointerException. The list is redrawn in every case.
     */
    private void changeChowNBasket(boolean isOpen, int position) {
        if (cbStates.get(position)) {
            if (!isOpen) {
                cbStates.put(position, isOpen);
                int prvCoun = Integer.parseInt(categoryDetails.get(position).getBookmarkCount());
                if (prvCoun != 0) {
                    prvCoun = prvCoun - 1;
                }
                categoryDetails.get(position).setBookmarkCount(String.valueOf(prvCoun));
            }
        } else if (isOpen) {
            cbStates.put(position, isOpen);
            int prvCoun = Integer.parseInt(categoryDetails.get(position).getBookmarkCount());
            categoryDetails.get(position).setBookmarkCount(String.valueOf(prvCoun + 1));
        }
        notifyDataSetChanged();
        mIsOpen = false;
    }

    /**
     * Forwards to the end-of-list listener given to the constructor.
     */
    public void onListEndReached(int i) {
        mRecipeListInterface.onListEndReached(i);
    }
}
