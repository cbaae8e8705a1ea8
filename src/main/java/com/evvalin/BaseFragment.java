package com.evvalin;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fragment that inflates getViewID() and then lets initViews() fill it.
 */
public abstract class BaseFragment extends Fragment {

    private View view;

    public abstract void initViews();

    public abstract int getViewID();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(getViewID(), container, false);
        initViews();
        return view;
    }

    public View findView(int id) {
        return view.findViewById(id);
    }
}
