/*
 * Supplies a sticky-header list in which each position is one shopping-list entry. The header
 * shows the entry's recipe name with share and delete-all icons, and the body holds one row per
 * ingredient SKU. Row and header views are reused through holder objects stored in their tags.
 * Deletes and shares are passed to ShoppingListActivity, so the context given to the constructor
 * must be that activity. Binding the last position also notifies the ShoppingListInterface.
 */
package com.MelvaRex.adapters;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.MelvaRex.R;
import com.MelvaRex.activities.ShoppingListActivity;
import com.MelvaRex.models.ShoppingListItem;
import com.MelvaRex.models.recipe_details.IngredientSKU;
import com.MelvaRex.utils.RobotoMediumTextViewNew;
import com.MelvaRex.utils.RobotoRegularTextViewNew;

import java.util.ArrayList;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class ShoppingListAdapter extends BaseAdapter implements
		StickyListHeadersAdapter{

	/**
	 * Told the position each time the last entry is bound.
	 */
	private ShoppingListInterface mShoppingListInterface;
	/**
	 * The constructor replaces this empty list with the caller's own list object, so the adapter
	 * reads whatever that list holds.
	 */
	ArrayList<ShoppingListItem> shoppingListItems = new ArrayList<>();

	Context mContext;

	private LayoutInflater inflater;
	/**
	 * Holder of the row bound most recently, shared across getView calls; it only describes the
	 * current row during a single call.
	 */
	ViewHolder viewHolder;

	public ShoppingListAdapter(Context mContext, ArrayList<ShoppingListItem> ShoppingListDetails, ShoppingListInterface mShoppingListInterface) {
		this.mContext = mContext;
		// Used for the ingredient rows and the headers; the outer row is inflated with
		// View.inflate instead.
		inflater = LayoutInflater.from(mContext);
		this.shoppingListItems = ShoppingListDetails;
		this.mShoppingListInterface = mShoppingListInterface;
	}


	@Override
	public int getCount() {
		return shoppingListItems.size();
	}

	@Override
	public Object getItem(int position) {
		return shoppingListItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The ID is just the position, so it moves to another entry once an earlier entry is
		// deleted.
		return position;
	}

	class ViewHolder {
		public LinearLayout childItemsLayout;
	}

	@Override
	public View getView(final int i, View view, ViewGroup parent) {
		// A new outer row caches its child_items container in the tag, so a recycled row skips the
		// lookup.
		if (view == null) {
			view = View.inflate(mContext, R.layout.activity_shopping_list_item, null);
			viewHolder = new ViewHolder();
			viewHolder.childItemsLayout = (LinearLayout) view.findViewById(R.id.child_items);
			view.setTag(viewHolder);
		}
		else{
			viewHolder = (ViewHolder) view.getTag();
		}
		// This fires on every bind of the last position, so scrolling back to the end calls the
		// listener again.
		if(i == shoppingListItems.size()-1)
			mShoppingListInterface.onListEndReached(i);
		final ArrayList<IngredientSKU> ingredientSKUs = shoppingListItems.get(i).getIngredientSKUs();
		// A recycled row still holds the previous entry's ingredient rows, and without this they
		// would pile up under the new ones.
		viewHolder.childItemsLayout.removeAllViews();
		// Builds one fresh row per SKU. For example, three SKUs give three rows, and the divider
		// is hidden only on the third.
		for (int j = 0; j < ingredientSKUs.size(); j++) {
			View convertView = inflater.inflate(R.layout.row_shopng_list, null);
			TextView tvIngredient = (TextView) convertView.findViewById(R.id.tv_ingr);
			ImageView deleteBtn = (ImageView)convertView.findViewById(R.id.iv_delete);
			ShoppingListItem item = shoppingListItems.get(i);
			if( item != null ) {
				final ArrayList<IngredientSKU> itemIngredientSKUs = item
					.getIngredientSKUs();
				if(itemIngredientSKUs !=null){
					final IngredientSKU ingredientSKU = itemIngredientSKUs.get(j);
					if(ingredientSKU != null){
						String ingredientName = ingredientSKU.getIngrName();
						// With a null or empty name, the row keeps whatever text the layout
						// inflated with.
						if (!TextUtils.isEmpty(ingredientName))
						tvIngredient.setText(ingredientName.trim());
						// Hides the divider under the last ingredient so it does not run into the
						// next header.
						if(j == itemIngredientSKUs.size()-1){
							View line = convertView.findViewById(R.id.line);
							line.setVisibility(View.INVISIBLE);
							}
						// Captured so the click handler reports the entry this row belonged to
						// when it was built.
						final int itemPosition = i;
						deleteBtn.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// Removes the SKU from the entry's list and then passes the
								// shortened list and the entry position to the activity.
								itemIngredientSKUs.remove(ingredientSKU);
								((ShoppingListActivity)mContext).deleteSingleItem(itemIngredientSKUs, itemPosition);
							}
						});
					}
				}
			}
			viewHolder.childItemsLayout.addView(convertView);
		}
		return view;
	}

	/**
	 * Only the positive button, labelled R.string.yes, deletes.
	 */
	private void showDialog(final int position) {
		// A title-less confirmation dialog built from confirm_layout.
		final Dialog dialog = new Dialog(mContext);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.confirm_layout);
		RobotoRegularTextViewNew confirmTxt = (RobotoRegularTextViewNew) dialog.findViewById(R.id.confirm_txt);
		confirmTxt.setText("Are you sure you want to delete?");
		final RobotoMediumTextViewNew negativeBtn = (RobotoMediumTextViewNew) dialog.findViewById(R.id.negative_btn);
		RobotoMediumTextViewNew positiveBtn = (RobotoMediumTextViewNew) dialog.findViewById(R.id.positive_btn);
		negativeBtn.setText(mContext.getResources().getString(R.string.no));
		positiveBtn.setText(mContext.getResources().getString(R.string.yes));
		positiveBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((ShoppingListActivity) mContext).deleteAll(position);
				// The dialog is dismissed after deleteAll returns.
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

	@Override
	public View getHeaderView(final int itemPosition, View convertView, ViewGroup parent) {
		HeaderViewHolder holder;
		if (convertView == null) {
			holder = new HeaderViewHolder();
			convertView = inflater.inflate(R.layout.activity_shopping_list_item_header, parent, false);
			holder.recipeNameHeader = (RobotoRegularTextViewNew) convertView.findViewById(R.id.recipe_name_header);
			holder.shareRecipeIngr = (ImageView) convertView.findViewById(R.id.share_ingr_iv);
			holder.deleteAll = (ImageView) convertView.findViewById(R.id.delete_all_iv);
			convertView.setTag(holder);
		} else {
			holder = (HeaderViewHolder) convertView.getTag();
		}
		Log.d("ASdasdassds","das");
		// Each header shows the recipe name from the item at its own position.
		holder.recipeNameHeader.setText(shoppingListItems.get(itemPosition).getRecipeName());
		// Listeners are set again on every bind, so a recycled header acts on its current position
		// rather than an old one.
		holder.deleteAll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showDialog(itemPosition);
			}
		});
		holder.shareRecipeIngr.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((ShoppingListActivity)mContext).shareIndividualShoppingList(itemPosition);
			}
		});
		return convertView;
	}

	/**
	 * Each row is one recipe, so each gets a header of its own: its delete-all and share act on it.
	 */
	@Override
	public long getHeaderId(int position) {
		return position;
	}

	/**
	 * Caches the header's views so recycled headers skip the lookups.
	 */
	class HeaderViewHolder {
		RobotoRegularTextViewNew recipeNameHeader;
		ImageView shareRecipeIngr;
		ImageView deleteAll;
	}

	/**
	 * Implemented by the host to learn when the final entry is being displayed.
	 */
	public interface ShoppingListInterface {
		void onListEndReached(int pos);
	}
}
