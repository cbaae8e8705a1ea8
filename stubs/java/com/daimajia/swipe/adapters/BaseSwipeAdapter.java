// Stand-in for AndroidSwipeLayout (not the real library): a list adapter that makes a row once (generateView) and fills it on every bind (fillValues).
package com.daimajia.swipe.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public abstract class BaseSwipeAdapter extends BaseAdapter {

    public abstract int getSwipeLayoutResourceId(int position);

    public abstract View generateView(int position, ViewGroup parent);

    public abstract void fillValues(int position, View convertView);

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : generateView(position, parent);
        fillValues(position, view);
        return view;
    }
}
