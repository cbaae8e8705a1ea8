/*
 * ArrayAdapter that hands every row's view creation to a CustomListAdapterInterface callback,
 * passing it the row layout id and an inflater made once from the context.
 */
package com.MelvaRex.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.List;

public class CustomListAdapter<T> extends ArrayAdapter<T> {

    LayoutInflater inflater;
    int rowlayoutID;
    List<T> list;
    CustomListAdapterInterface ref;

    public CustomListAdapter(Context context, int rowlayout, List<T> objects, CustomListAdapterInterface ref) {
        super(context, rowlayout, objects);
        this.inflater = LayoutInflater.from(context);
        this.list = objects;
        this.ref = ref;
        this.rowlayoutID = rowlayout;
    }

    @Override
    public View getView(int position, View row, ViewGroup parent) {
        // The callback does all inflating, recycling and binding; this adapter supplies only the
        // backing list and its size.
        return this.ref.getView(position, row, parent, this.rowlayoutID, this.inflater);
    }
}
