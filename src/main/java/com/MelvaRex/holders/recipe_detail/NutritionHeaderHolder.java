/*
 * Nutrition section header that shows a TitleModel's title and subtitle; it registers no click
 * listeners.
 */
package com.MelvaRex.holders.recipe_detail;

import android.view.View;
import android.widget.TextView;

import com.MelvaRex.R;
import com.MelvaRex.models.recipe_details.TitleModel;

public class NutritionHeaderHolder extends BaseStickyHeaderView {

    private final TextView textView;
    private TextView tvSubtitle;

    public NutritionHeaderHolder(View itemView) {
        super(itemView);
        textView = (TextView) itemView.findViewById(R.id.title_ingredients);
        tvSubtitle=(TextView)itemView.findViewById(R.id.value_ingredients);
    }

    @Override
    public void onBind(Object obj, int section) {
        // The section object must be a TitleModel, or this cast throws ClassCastException.
        TitleModel model=(TitleModel)obj;
        textView.setText(model.getTitle());
        tvSubtitle.setText(model.getSubTitle());
    }
}
