package com.MelvaRex.models.recipe_details;

import com.MelvaRex.models.BaseAdapterModel;
import com.MelvaRex.utils.AppConstants;

/**
 * A section header of the recipe detail list: a title and a subtitle. View type 9 (the ingredients
 * header) unless a subclass returns another.
 */
public class TitleModel extends BaseAdapterModel {

    private String title;
    private String subTitle;
    private boolean selected;

    public TitleModel() {
        viewType = AppConstants.VIEW_TYPE.TITLE_INGREDIENT;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
