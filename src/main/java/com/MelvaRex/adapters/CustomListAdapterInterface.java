/*
 * Callback through which CustomListAdapter lets the caller build or rebind each row view.
 */
package com.MelvaRex.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public interface CustomListAdapterInterface {
    public View getView(int position, View row, ViewGroup parent, int rowlayoutID, LayoutInflater inflater);
}
