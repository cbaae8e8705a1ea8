/*
 * Groups a header item with the detail items shown under it, both as BaseAdapterModel. The
 * constructor and setDetailList keep the caller's list reference rather than a copy, so later
 * edits to that list show up here too.
 */
package com.MelvaRex.models.recipe_details;

import com.MelvaRex.models.BaseAdapterModel;

import java.util.List;

public class BaseStickyModel {

    BaseAdapterModel titleHeader;
    List<BaseAdapterModel> detailList;

    public BaseStickyModel(BaseAdapterModel titleHeader, List<BaseAdapterModel> detailList) {
        this.titleHeader = titleHeader;
        this.detailList = detailList;
    }

    public BaseAdapterModel getTitleHeader() {
        return titleHeader;
    }

    public void setTitleHeader(BaseAdapterModel titleHeader) {
        this.titleHeader = titleHeader;
    }

    public List<BaseAdapterModel> getDetailList() {
        return detailList;
    }

    public void setDetailList(List<BaseAdapterModel> detailList) {
        this.detailList = detailList;
    }
}
