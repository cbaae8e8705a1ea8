/*
 * Binds a section header that shows a title, an optional subtitle and an always-visible "view
 * more" link. A tap on the link is passed to onItemClick as a VIEW_MORE action with position 0 and
 * no data; the code handling that item click decides what happens next.
 */
package com.MelvaRex.holders.recipe_detail;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.MelvaRex.R;
import com.MelvaRex.models.recipe_details.TitleModel;
import com.MelvaRex.utils.AppConstants;

public class RelatedHeaderHolder extends BaseStickyHeaderView implements View.OnClickListener {

    private final TextView tvViewMore, textView;
    TextView tvSubtitle;

    public RelatedHeaderHolder(View view) {
        super(view);

        textView = (TextView) view.findViewById(R.id.title_ingredients);
        tvViewMore = (TextView) view.findViewById(R.id.view_more);
        tvSubtitle = (TextView) view.findViewById(R.id.subtitle_ingredients);

        tvViewMore.setVisibility(View.VISIBLE);
        tvViewMore.setOnClickListener(this);

    }

    @Override
    public void onBind(Object obj, int position) {
        TitleModel titleModel = (TitleModel) obj;
        textView.setText(titleModel.getTitle());
        String subTitle = titleModel.getSubTitle();
        // An empty or null subtitle is hidden with GONE, so it takes no space. This also stops a
        // recycled header from keeping a subtitle it showed before.
        if (!TextUtils.isEmpty(subTitle)) {
            tvSubtitle.setText(subTitle);
            tvSubtitle.setVisibility(View.VISIBLE);
        } else tvSubtitle.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        onItemClick(view, 0, null, AppConstants.ACTION_TYPE.VIEW_MORE);
    }

}
