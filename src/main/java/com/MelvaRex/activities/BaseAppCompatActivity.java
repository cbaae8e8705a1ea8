/*
 * Adds a single progress dialog and an AsyncManager runner to BaseActivity. executeTask starts a
 * task only when connected. The listener callbacks show the dialog before the task and hide it
 * after success or error. An override that skips super leaves the dialog out of step. When offline
 * no task runs, a toast is shown and onInternetException gets the task code.
 */
package com.MelvaRex.activities;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ScrollView;
import android.widget.Toast;

import com.MelvaRex.R;
import com.MelvaRex.async.AsyncManager;
import com.MelvaRex.utils.Logger;
import com.MelvaRex.utils.Util;

public class BaseAppCompatActivity extends BaseActivity implements AsyncManager.AsyncListener {

    private Dialog progressDialog;

    public void showProgressDialog() {
        // A new dialog is built only when none exists or the current one is hidden, so repeated
        // calls never stack dialogs.
        if (progressDialog == null || !progressDialog.isShowing()) {
            progressDialog = new Dialog(this);
            progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            progressDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            progressDialog.setContentView(R.layout.progress_dialog);
            // Back can dismiss the dialog. hideProgressdialog then sees that it is not showing and
            // does nothing.
            progressDialog.setCancelable(true);
            progressDialog.show();
        }
    }

    public void hideProgressdialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Returns null when offline, so callers that keep the task must check for null.
     */
    protected AsyncTask executeTask(int taskCode, Object... postData) {
        AsyncManager asyncTask = null;
        if (Util.isConnectingToInternet(this)) {
            asyncTask = new AsyncManager(taskCode, this, this);
            asyncTask.execute(postData);
        } else {
            Logger.info("Base Activity", "Not Connected to internet");
            Toast.makeText(this, "Please Connect to Internet..!", Toast.LENGTH_SHORT).show();
            onInternetException(taskCode);
        }
        return asyncTask;
    }

    /**
     * helper method to show the toast for given string objects.
     *
     * @param msg
     */
    protected void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPostExecute(Object output, int taskCode) {
        hideProgressBar();
    }

    @Override
    public void onPreExecute(int taskCode) {
        showProgressBar();
    }

    @Override
    public void onError(Object output, int taskCode, Exception e) {
        hideProgressBar();
    }

    public void showProgressBar() {
        showProgressDialog();
    }

    public void hideProgressBar() {
        hideProgressdialog();
    }

    /**
     * Subclasses can override this per task code. The default hides the dialog and shows the
     * internet_error toast.
     */
    protected void onInternetException(int taskCode) {
        hideProgressBar();
        Toast.makeText(this, R.string.internet_error, Toast.LENGTH_SHORT).show();
    }

    public void scrollToTop(final ScrollView scrollView) {
        // Posting defers the scroll until after layout, so fullScroll works on measured children.
        scrollView.post(new Runnable() {
            public void run() {
                scrollView.fullScroll(ScrollView.FOCUS_UP);
            }
        });
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

}
