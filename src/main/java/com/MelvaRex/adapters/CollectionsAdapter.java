/*
 * Lists categories in an AdapterView, showing each one's name, recipe count and image. The
 * constructor picks an image decode size from the stored screen width. getView reuses rows through
 * a ViewHolder kept in the view's tag, and it loads each image through Fresco, downsized to that
 * size, while reusing the row's existing controller.
 */
package com.MelvaRex.adapters;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.MelvaRex.R;
import com.MelvaRex.models.CategorySub;
import com.MelvaRex.utils.SprinklPrefManager;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.util.ArrayList;

public class CollectionsAdapter extends BaseAdapter {

	Context mContext;
	private ArrayList<CategorySub> categorydetails = new ArrayList<CategorySub>();
	int screenWidth;
	/**
	 * These are the target decode width and height in pixels, fixed once per adapter from the
	 * screen-width band.
	 */
	private final int imageReizeWidthFactor;
	private final int imageReizeHeightFactor;

	public CollectionsAdapter(Context context, ArrayList<CategorySub> categories) {
		this.mContext = context;
		this.categorydetails = categories;
		screenWidth = SprinklPrefManager.getScreenWidth();

		// The bands work like this: 480–719 gives 300×150, 720–1079 gives 500×250, and 1080–1439
		// gives 600×300. Anything else, such as 400 or 1440, falls back to 500×250.
		if (screenWidth >= 480 && screenWidth < 720) {
			imageReizeWidthFactor = 300;
			imageReizeHeightFactor = 150;
		} else if (screenWidth >= 720 && screenWidth < 1080) {
			imageReizeWidthFactor = 500;
			imageReizeHeightFactor = 250;
		} else if (screenWidth >= 1080 && screenWidth < 1440) {
			imageReizeWidthFactor = 600;
			imageReizeHeightFactor = 300;
		} else {
			imageReizeWidthFactor = 500;
			imageReizeHeightFactor = 250;
		}
	}

	@Override
	public int getCount() {
		return categorydetails.size();
	}

	@Override
	public Object getItem(int position) {
		return categorydetails.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {
		LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		ViewHolder holder;
		// Views and child lookups are created only for new rows, and recycled rows get them back
		// from the tag.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.collections_recycler_row, null);
			holder = new ViewHolder();
			holder.categoryTxt = (TextView) convertView.findViewById(R.id.category_txt);
			holder.categoryImage = (SimpleDraweeView) convertView.findViewById(R.id.category_image);
			holder.noOfRecipes = (TextView) convertView.findViewById(R.id.no_recipes);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.categoryTxt.setText(categorydetails.get(position).getName());
		holder.noOfRecipes.setText(categorydetails.get(position).getNoOfRecipes());
		String imageUrl = "http://media.recipes.example" + categorydetails.get(position).getImage();
		Log.d("CategoryiesAdapter", "imageUrl:: " + imageUrl);
		Uri uri = Uri.parse(imageUrl);
		try {

			// ResizeOptions asks Fresco to downsample the decoded image toward the chosen size
			// instead of decoding it at full resolution.
			ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri).setResizeOptions(new ResizeOptions(imageReizeWidthFactor, imageReizeHeightFactor))
					.build();

			// Passing the row's old controller lets Fresco reuse it when a recycled row shows a
			// new image.
			PipelineDraweeController controller = (PipelineDraweeController) ((PipelineDraweeControllerBuilder) Fresco.newDraweeControllerBuilder().setOldController(holder.categoryImage.getController()))
					.setImageRequest(request).build();
			holder.categoryImage.setController(controller);

		} catch (UnsatisfiedLinkError e) {
			Log.d("SearchRecipeListAdapter", "Exception e:: " + e.toString());
		}

		return convertView;
	}

	/**
	 * Caches the row's child views, so findViewById runs once per inflated row.
	 */
	private class ViewHolder {
		TextView categoryTxt, noOfRecipes;
		SimpleDraweeView categoryImage;
	}

}
