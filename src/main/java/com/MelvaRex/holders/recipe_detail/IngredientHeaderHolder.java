/*
 * Header for an ingredients section that shows a title, a servings subtitle and a toggle reading
 * as add-all or delete-all. onBind stores the section index and model, and shows exactly one of
 * the two buttons based on the model's selected flag. A tap reports ADD_ALL or DELETE_ALL to the
 * click listener, together with that index and model.
 */
package com.MelvaRex.holders.recipe_detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.MelvaRex.R;
import com.MelvaRex.models.recipe_details.TitleModel;
import com.MelvaRex.utils.AppConstants;

public class IngredientHeaderHolder extends BaseStickyHeaderView implements View.OnClickListener {

    private final TextView textView;
    private final TextView tvServings;
    /**
     * Holds the section index from the last onBind, not an adapter position.
     */
    private int position;
    private TitleModel titleModel;

    private ImageView ivDeleteAll, ivAddAll;

    public IngredientHeaderHolder(View itemView) {
        super(itemView);
        textView = (TextView) itemView.findViewById(R.id.title_ingredients);
        tvServings = (TextView) itemView.findViewById(R.id.serving_main_txt);
        ivAddAll = (ImageView) itemView.findViewById(R.id.add_all_btn);
        ivDeleteAll = (ImageView) itemView.findViewById(R.id.delete_all_btn);
        ivAddAll.setOnClickListener(this);
        ivDeleteAll.setOnClickListener(this);
    }

    @Override
    public void onBind(Object obj, int section) {
        this.position = section;
        titleModel = (TitleModel) obj;
        textView.setText(titleModel.getTitle());
        tvServings.setText(titleModel.getSubTitle());
        // Selected models offer delete-all and unselected ones add-all. Both visibilities are set
        // on each bind, so a recycled header never shows both buttons.
        if (titleModel.isSelected()) {
            ivDeleteAll.setVisibility(View.VISIBLE);
            ivAddAll.setVisibility(View.GONE);
        } else {
            ivDeleteAll.setVisibility(View.GONE);
            ivAddAll.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_all_btn:
                onItemClick(view, position, titleModel, AppConstants.ACTION_TYPE.ADD_ALL);
                break;

            case R.id.delete_all_btn:
                onItemClick(view, position, titleModel, AppConstants.ACTION_TYPE.DELETE_ALL);
                break;
        }
    }
}
