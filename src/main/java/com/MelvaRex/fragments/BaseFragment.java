/*
 * Gives the app's screens one shared path from view creation through network calls to user
 * feedback. A subclass names its layout and fills it in initViews. executeTask checks connectivity
 * and hands the request to AsyncManager with this fragment as listener. The listener callbacks
 * onPreExecute and onPostExecute then open and close a single progress dialog. A subclass that
 * overrides onPostExecute to read the response must call super, or the dialog stays open.
 */
package com.MelvaRex.fragments;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.MelvaRex.AppController;
import com.MelvaRex.R;
import com.MelvaRex.async.AsyncManager;
import com.MelvaRex.async.HttpParamObject;
import com.MelvaRex.utils.Util;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

/**
 * Base of the app's screens built as fragments: each view creation inflates getViewID() into v,
 * binds the subclass's views and then calls initViews(). Tasks started with executeTask report
 * back here; a progress dialog shows while one runs.
 */
public abstract class BaseFragment extends Fragment implements AsyncManager.AsyncListener, View.OnClickListener {

    /**
     * Null until onCreateView sets it; findView and the visibility helpers read it, so they work
     * only after view creation.
     */
    protected View v;
    /**
     * Keeps the last dialog built, so hideProgressBar can dismiss the same instance that
     * showProgressBar opened.
     */
    private Dialog progressDialog;

    public abstract void initViews();

    public abstract int getViewID();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(getViewID(), container, false);
        // initViews uses the bound fields, so binding comes first.
        ButterKnife.bind(this, v);
        initViews();
        return v;
    }

    public View findView(int id) {
        return v.findViewById(id);
    }

    /**
     * Offline, no task starts and a toast says so.
     */
    protected void executeTask(int taskCode, HttpParamObject httpParamObject) {
        if (Util.isConnectingToInternet(getActivity())) {
            new AsyncManager(taskCode, this, getActivity()).execute(httpParamObject);
        } else {
            // No task starts here, so no callback will close a progress bar the caller showed
            // before calling.
            hideProgressBar();
            showToast(R.string.internet_error);
        }
    }

    protected void trackScreen(String screenName) {
        Log.d("GA", "Screen Track :" + screenName);
        Tracker t = ((AppController) getActivity().getApplication()).getTracker(
                AppController.TrackerName.APP_TRACKER);
        t.enableAdvertisingIdCollection(true);
        t.setScreenName(screenName);
        t.send(new HitBuilders.AppViewBuilder().build());
    }

    protected void showToast(int stringId) {
        Toast.makeText(getActivity(), stringId, Toast.LENGTH_SHORT).show();
    }

    protected void showToast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    protected void showVisibility(int... ids) {
        for (int id : ids) {
            // Each id must be inside v, since findViewById returns null for any other id and
            // setVisibility would then throw.
            findView(id).setVisibility(View.VISIBLE);
        }
    }

    protected void hideVisibility(int... ids) {
        for (int id : ids) {
            // GONE also frees the view's layout space, unlike INVISIBLE.
            findView(id).setVisibility(View.GONE);
        }
    }

    @Override
    public void onPreExecute(int taskCode) {
        showProgressBar();
    }

    @Override
    public void onPostExecute(Object response, int taskCode) {
        hideProgressBar();
    }

    /**
     * A failed task reaches onPostExecute with a null response, which the screens treat as a
     * failure.
     */
    @Override
    public void onError(Object response, int taskCode, Exception e) {
        onPostExecute(null, taskCode);
    }

    public void showProgressBar() {
        // A dialog already showing is reused. Two overlapping tasks therefore share one dialog,
        // and the first to finish hides it.
        if (progressDialog == null || !progressDialog.isShowing()) {
            progressDialog = new Dialog(getActivity());
            progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            progressDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            progressDialog.setContentView(R.layout.progress_dialog);
            // Back dismisses the dialog; nothing here stops the running task when that happens.
            progressDialog.setCancelable(true);
            progressDialog.show();
        }
    }

    public void hideProgressBar() {
        // Does nothing when no dialog is showing, so the offline path and repeated finishes can
        // call it.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Empty default; subclasses that register this fragment as a click listener override it.
     */
    @Override
    public void onClick(View view) {
    }
}
