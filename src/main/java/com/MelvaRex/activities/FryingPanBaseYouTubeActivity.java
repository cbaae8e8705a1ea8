/*
 * Base for YouTube-player screens. It seeds a table of nutrient reference amounts into preferences
 * and provides shared helpers: analytics screen tracking, a progress dialog, network-checked
 * background tasks and scroll-to-top. onCreate initialises SprinklPrefManager before
 * populateValues, which builds the list through sendValues and saves it. executeTask starts an
 * AsyncManager with this activity as listener, so onPreExecute shows the dialog and onPostExecute
 * or onError hides it. Subclasses can override those callbacks or onInternetException.
 */
package com.MelvaRex.activities;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ScrollView;
import android.widget.Toast;

import com.MelvaRex.AppController;
import com.MelvaRex.R;
import com.MelvaRex.async.AsyncManager;
import com.MelvaRex.models.NutritionStandard;
import com.MelvaRex.utils.Logger;
import com.MelvaRex.utils.SprinklPrefManager;
import com.MelvaRex.utils.Util;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;

public class FryingPanBaseYouTubeActivity extends BaseYouTubeActivity implements AsyncManager.AsyncListener {

    private Dialog progressDialog;

    /**
     * Filled only by sendValues. Each activity instance starts with an empty list, so each
     * onCreate saves exactly the entries added below.
     */
    ArrayList<NutritionStandard> nutritionStandards = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before populateValues, which saves through SprinklPrefManager.
        SprinklPrefManager.init(this);
        populateValues();
    }

    /**
     * Builds 33 entries, each a name, an amount and a unit held as strings, and saves the whole
     * list on every creation.
     */
    private void populateValues(){
        sendValues("Fat", "65", "g");
        sendValues("Saturated", "20", "g");
        sendValues("Cholesterol", "300", "mg");
        sendValues("Sodium", "2400", "mg");
        sendValues("Potassium", "3500", "mg");
        sendValues("Carbs", "300", "g");
        sendValues("Fiber", "25", "g");
        sendValues("Protein", "50", "g");
        sendValues("Vitamin A", "1500", "ug");
        sendValues("Vitamin C", "60", "mg");
        sendValues("Calcium", "1000", "mg");
        sendValues("Iron", "18", "mg");
        sendValues("Vitamin D", "10", "ug");
        sendValues("Vitamin E", "22", "mg");
        sendValues("Vitamin K", "80", "ug");
        sendValues("Thiamin", "1.5", "mg");
        sendValues("Riboflavin", "1.7", "mg");
        sendValues("Niacin", "20", "mg");
        sendValues("Vitamin B6", "2", "mg");
        sendValues("Folic Acid", "400", "ug");
        sendValues("Vitamin B12", "6", "ug");
        sendValues("Biotin", "300", "ug");
        sendValues("Pantothenic acid", "10", "mg");
        sendValues("Phosphorus", "1000", "mg");
        sendValues("Iodine", "150", "ug");
        sendValues("Magnesium", "400", "mg");
        sendValues("Zinc", "15", "mg");
        sendValues("Selenium", "70", "ug");
        sendValues("Copper", "2", "mg");
        sendValues("Manganese", "2", "mg");
        sendValues("Chromium", "120", "ug");
        sendValues("Molybdenum", "75", "ug");
        sendValues("Chloride", "3400", "mg");
        SprinklPrefManager.saveNutritionStdTable(nutritionStandards);
    }
    /**
     * Appends one entry; the call order above becomes the order of the saved list.
     */
    private void sendValues(String name, String value, String units){
        NutritionStandard nutritionStandard = new NutritionStandard();
        nutritionStandard.setNutritionName(name);
        nutritionStandard.setValue(value);
        nutritionStandard.setUnit(units);
        nutritionStandards.add(nutritionStandard);
    }

    /**
     * Same hit as a fixed-name screen log, but the caller supplies the name, and the name is also
     * written to logcat.
     */
    protected void trackScreen(String screenName) {
        Log.d("GA", "Screen Track :" + screenName);
        Tracker t = ((AppController)getApplication())
                .getTracker(AppController.TrackerName.APP_TRACKER);
        t.enableAdvertisingIdCollection(true);
        t.setScreenName(screenName);
        t.send(new HitBuilders.AppViewBuilder().build());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home acts as back, but the item is still passed to super and its result is returned.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    public void showProgressDialog() {
        // A new dialog is made only when none is showing, so repeated calls during one task don't
        // stack dialogs; a dismissed dialog is replaced.
        if (progressDialog == null || !progressDialog.isShowing()) {
            progressDialog = new Dialog(this);
            progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // A transparent background without dimming leaves only the progress_dialog layout
            // visible over the screen.
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            progressDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            progressDialog.setContentView(R.layout.progress_dialog);
            // Not cancelable, so back can't dismiss it while a task is running.
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
    }

    public void hideProgressdialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Returns null when offline, so callers must check the result. In that case no task starts and
     * onInternetException gets the same task code.
     */
    protected AsyncTask executeTask(int taskCode, Object... params) {
        AsyncManager task = null;
        if (Util.isConnectingToInternet(this)) {
            // The activity is passed both as context and as the listener that receives the task
            // callbacks.
            task = new AsyncManager(taskCode, this, this);
            task.execute(params);
        } else {
            Logger.info("Base Activity", "Not Connected to internet");
            Toast.makeText(this, "Please Connect to Internet..!", Toast.LENGTH_SHORT).show();
            onInternetException(taskCode);
        }
        return task;
    }

    protected void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPostExecute(Object response, int taskCode) {
        hideProgressBar();
    }

    @Override
    public void onPreExecute(int taskCode) {
        showProgressBar();
    }

    @Override
    public void onError(Object response, int taskCode, Exception ex) {
        hideProgressBar();
    }

    /**
     * Thin wrappers that subclasses can override to use another loading indicator.
     */
    public void showProgressBar() {
        showProgressDialog();
    }

    public void hideProgressBar() {
        hideProgressdialog();
    }

    /**
     * Default offline handling hides any showing indicator and shows the internet error string.
     */
    protected void onInternetException(int taskCode) {
        hideProgressBar();
        Toast.makeText(this, R.string.internet_error, Toast.LENGTH_SHORT).show();
    }

    public void scrollToTop(final ScrollView scrollView) {
        // Posting queues the scroll on the view, so it runs after pending layout, when fullScroll
        // sees the final content height.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(ScrollView.FOCUS_UP);
            }
        });
    }

    /**
     * Only delegates; no extra state is saved here.
     */
    @Override
    public void onSaveInstanceState(Bundle baseBundle) {
        super.onSaveInstanceState(baseBundle);
    }
}
