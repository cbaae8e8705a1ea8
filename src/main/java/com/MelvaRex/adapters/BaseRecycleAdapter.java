/*
 * Presents a list of models in a RecyclerView, where each model reports its own view type and
 * onCreateViewHolder turns that type into a row layout and holder. onBindViewHolder gives each
 * holder the shared click listener and its model. The adapter also listens to async tasks:
 * onPreExecute shows a progress dialog, and onPostExecute or onError hides it. Swipe rows get the
 * adapter's item manager, and Single mode lets only one row stay open at a time.
 */
package com.MelvaRex.adapters;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import com.MelvaRex.R;
import com.MelvaRex.async.AsyncManager;
import com.MelvaRex.holders.ArticleHolder;
import com.MelvaRex.holders.ArticlesHomeHolder;
import com.MelvaRex.holders.BaseHolder;
import com.MelvaRex.holders.CollectionsHomeHolder;
import com.MelvaRex.holders.FeedHomeHolder;
import com.MelvaRex.holders.RecipeViewHolder;
import com.MelvaRex.holders.RecipesHomeHolder;
import com.MelvaRex.holders.VideoHolder;
import com.MelvaRex.holders.VideoHomeHolder;
import com.MelvaRex.models.BaseAdapterModel;
import com.MelvaRex.utils.AppConstants;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.daimajia.swipe.util.Attributes;

import java.util.List;

/**
 * T must extend BaseAdapterModel so that getItemViewType can ask each item for its view type.
 */
public class BaseRecycleAdapter<T extends BaseAdapterModel> extends
		RecyclerSwipeAdapter<BaseHolder> implements AsyncManager.AsyncListener {

	/**
	 * The constructor stores the caller's list by reference, so the caller's changes show up after
	 * a notify call.
	 */
	protected List<T> list;
	protected LayoutInflater inflater;
	protected Context context;
	/**
	 * This stays null until setOnRecyclerItemClickListener is called, and whatever value it holds
	 * is passed to every holder on bind.
	 */
	protected OnRecyclerItemClick onRecyclerItemClick;
	/**
	 * Holds the dialog that showProgressBar created most recently, so that hideProgressBar can
	 * dismiss it.
	 */
	protected Dialog dialog;
	public interface OnRecyclerItemClick {
		void onRecyclerClick(View view, int position,int actionType);
	}
    public BaseRecycleAdapter(Context context, List<T> list) {
		this.list = list;
		this.context = context;
		inflater = LayoutInflater.from(context);
        setMode(Attributes.Mode.Single);
    }

	@Override
	public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Log.i("msg", "viewType: " + viewType);
		BaseHolder holder = null;
		View view = null;
		// A view type that matches no case leaves holder null, and null is what gets returned.
		switch (viewType) {

		case AppConstants.VIEW_TYPE.GET_RECIPES: {
			view = inflater.inflate(R.layout.recipes_recycler_row, parent, false);
			RecipeViewHolder recipeViewHolder = new RecipeViewHolder(view);
            // Only the recipe, video and article rows get the adapter's mItemManger, which lets
            // their swipe state follow the adapter's Single mode; the home rows do not get it.
            recipeViewHolder.mItemManger = mItemManger;
			holder = recipeViewHolder;
			break;
		}
		case AppConstants.VIEW_TYPE.GET_VIDEOS: {
			view = inflater.inflate(R.layout.video_recycler_row, parent, false);
			VideoHolder videoHolder = new VideoHolder(view);
            videoHolder.mItemManger = mItemManger;
			holder = videoHolder;
			break;
		}
		case AppConstants.VIEW_TYPE.GET_ARTICLES: {
            view = inflater.inflate(R.layout.articles_recycler_row, parent, false);
            ArticleHolder articleHolder = new ArticleHolder(view);
            articleHolder.mItemManger = mItemManger;
            holder = articleHolder;
            break;
		}
		case AppConstants.VIEW_TYPE.HOME_RECIPES:

			view = inflater.inflate(R.layout.recyler_row_home_recipes, null);
			holder = new RecipesHomeHolder(view);

			break;
		case AppConstants.VIEW_TYPE.HOME_VIDEOS:

			view = inflater.inflate(R.layout.recyler_row_videos_home, parent, false);
			holder = new VideoHomeHolder(view);

			break;
		case AppConstants.VIEW_TYPE.HOME_COLLECTION:

			view = inflater.inflate(R.layout.recyler_row_recipes_home, null);
			holder = new CollectionsHomeHolder(view);

			break;
		case AppConstants.VIEW_TYPE.HOME_TFP_FEED:

			view = inflater.inflate(R.layout.recyler_row_videos_home, null);
			holder = new FeedHomeHolder(view);

			break;
		case AppConstants.VIEW_TYPE.HOME_ARTICALS:

			view = inflater.inflate(R.layout.recyler_row_recipes_home, null);
			holder = new ArticlesHomeHolder(view);

			break;

		}
		return holder;
	}

	@Override
	public void onBindViewHolder(BaseHolder holder, int position) {

		// The listener is set again on every bind because holders are recycled across positions.
		holder.setOnRecyclerItemClickListener(onRecyclerItemClick);
		holder.onBind(position, list.get(position));
	}

	@Override
	public int getItemViewType(int position) {
		// The model picks the row. For example, an item whose getViewType returns GET_VIDEOS is
		// built with video_recycler_row and a VideoHolder.
		return list.get(position).getViewType();
	}

	@Override
	public int getItemCount() {
		return list.size();
	}

	@Override
	public void onPreExecute(int taskCode) {
		showProgressBar();

	}

	@Override
	public void onPostExecute(Object response, int taskCode) {
		hideProgressBar();

	}

	@Override
	public void onError(Object response, int taskCode, Exception e) {
		hideProgressBar();
	}

	public void showProgressBar() {
		// A new dialog is built only when none is showing, so overlapping onPreExecute calls do
		// not stack dialogs.
		if (dialog == null || !dialog.isShowing()) {
			dialog = new Dialog(context);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			// A transparent background, so only the progress layout shows.
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			dialog.setContentView(R.layout.progress_dialog);
			dialog.show();
		}
	}
	
	public void hideProgressBar() {
		// This does nothing when no dialog was ever shown or the dialog is already dismissed.
		if (dialog != null && dialog.isShowing())
			dialog.dismiss();
	}
	 /**
	  * Shows the text for a short duration, while the string-resource overload below uses the long
	  * duration.
	  */
	 protected void showToast(String msg) {
	        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	    }

	    protected void showToast(int stringId) {
	        Toast.makeText(context, stringId, Toast.LENGTH_LONG).show();
	    }

	public void setOnRecyclerItemClickListener(OnRecyclerItemClick onRecyclerItemClickListener) {
		this.onRecyclerItemClick = onRecyclerItemClickListener;
	}

	@Override
	public int getSwipeLayoutResourceId(int position) {
		return R.id.swipe_layout;
	}

}
