/*
 * Shows chow groups in an AdapterView as swipeable rows with edit and delete buttons hidden under
 * each row. generateView inflates a row and sets its two drag edges, and fillValues fills in the
 * tag, count and image and reattaches click handlers each time a row is shown. Edit and delete
 * clicks pass the ChowListInfo to EditDeleteButtonListener, and image clicks pass the position to
 * OnRecipeClickedListener.
 */
package com.MelvaRex.adapters;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.MelvaRex.R;
import com.MelvaRex.models.ChowListInfo;
import com.MelvaRex.utils.RobotoRegularTextViewNew;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.BaseSwipeAdapter;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

public class ChowsAdapterSwipe extends BaseSwipeAdapter {
	Context mContext;
	/**
	 * The constructor replaces this empty list with the caller's list by reference, and every
	 * lookup reads that list by position.
	 */
	ArrayList<ChowListInfo> chowListInfos = new ArrayList<ChowListInfo>();
	public EditDeleteButtonListener editDeleteButtonListener;
	public OnRecipeClickedListener recipeClickedListener;
	DeleteButtonListener deleteButtonListener;

	public ChowsAdapterSwipe(Context context, ArrayList<ChowListInfo> adapterData, EditDeleteButtonListener editDeleteButtonListener,
			OnRecipeClickedListener recipeClickedListener) {
		this.chowListInfos = adapterData;
		this.editDeleteButtonListener = editDeleteButtonListener;
		this.recipeClickedListener = recipeClickedListener;
		mContext = context;
	}

	public void editButtonClicked(ChowListInfo info) {
		// When no edit or delete listener was given, edit and delete clicks are ignored.
		if (editDeleteButtonListener != null) {
			editDeleteButtonListener.editButtonClicked(info);
		}
	}

	public void deleteButtonClicked(ChowListInfo info) {
		if (editDeleteButtonListener != null) {
			editDeleteButtonListener.deleteButtonClicked(info);
		}
	}

	@Override
	public int getSwipeLayoutResourceId(int position) {
		return R.id.swipe;
	}

	@Override
	public View generateView(final int position, ViewGroup viewGroup) {
		View v = LayoutInflater.from(mContext).inflate(R.layout.list_item_swipe, null);
		SwipeLayout swipeLayout = (SwipeLayout) v.findViewById(getSwipeLayoutResourceId(position));
		// Dragging from the left reveals bottom_wrapper_2, and dragging from the right reveals
		// bottom_wrapper_1.
		swipeLayout.addDrag(SwipeLayout.DragEdge.Left, v.findViewById(R.id.bottom_wrapper_2));
		swipeLayout.addDrag(SwipeLayout.DragEdge.Right, v.findViewById(R.id.bottom_wrapper_1));
		// The reveal callback only logs, using the position captured when this view was generated.
		swipeLayout.addRevealListener(R.id.bottom_wrapper_1, new SwipeLayout.OnRevealListener() {
			@Override
			public void onReveal(View v, SwipeLayout.DragEdge edge, float fraction, int distance) {
				Log.d("DegListActivityonScroll", "onRevealI:: " + position);

			}
		});

		swipeLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});

		return v;
	}

	public void recipeClicked(int position) {
		// Unlike edit and delete, this call has no null check, so recipeClickedListener must be
		// supplied.
		recipeClickedListener.recipeClicked(position);
	}

	@Override
	public void fillValues(final int position, View convertView) {
		RobotoRegularTextViewNew chowText = (RobotoRegularTextViewNew) convertView.findViewById(R.id.chow_text);
		RobotoRegularTextViewNew chowCount = (RobotoRegularTextViewNew) convertView.findViewById(R.id.total_chow);
		SimpleDraweeView chowImage = (SimpleDraweeView) convertView.findViewById(R.id.chow_group_img);

		chowText.setText(chowListInfos.get(position).getChowTag());
		chowCount.setText(chowListInfos.get(position).getChowCount());

		// The image path stored in the model is appended to a fixed base URL to build the full
		// image address.
		String imageUrl = "http://media.recipes.example" + chowListInfos.get(position).getChowGroupImage();
		Uri uri = Uri.parse(imageUrl);
		chowImage.setImageURI(uri);

		chowImage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				recipeClicked(position);

			}
		});

		convertView.findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The item is looked up when the click happens, so the listener gets whatever the
				// list holds at that position by then.
				deleteButtonClicked(chowListInfos.get(position));
			}
		});
		convertView.findViewById(R.id.edit).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				editButtonClicked(chowListInfos.get(position));

			}
		});

	}

	@Override
	public int getCount() {
		return chowListInfos.size();
	}

	@Override
	public Object getItem(int position) {
		return chowListInfos.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids are not stable if the list changes.
		return position;
	}

	public void deleteButtonRevealed(int position) {
		deleteButtonListener.deleteButtonRevealed(position);
	}

	public interface DeleteButtonListener {
		public void deleteButtonRevealed(int position);

	}

	public interface EditDeleteButtonListener {
		public void editButtonClicked(ChowListInfo chowListInfo);

		public void deleteButtonClicked(ChowListInfo chowListInfo);
	}

	public interface OnRecipeClickedListener {
		public void recipeClicked(int position);
	}
}
