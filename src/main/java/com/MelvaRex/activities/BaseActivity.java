/*
 * Base for the app's activities. On each creation it initializes the preference manager, then
 * builds a fixed table of daily nutrient reference values and saves it there. It also sets up a
 * toolbar with an up arrow, sends Google Analytics screen views and turns the up arrow into back
 * navigation.
 */
package com.MelvaRex.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;

import com.MelvaRex.AppController;
import com.MelvaRex.R;
import com.MelvaRex.models.NutritionStandard;
import com.MelvaRex.utils.SprinklPrefManager;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;

public class BaseActivity extends AppCompatActivity {

    /**
     * Filled once per instance by populateValues, with 33 entries.
     */
    ArrayList<NutritionStandard> nutritionStandards = new ArrayList<>();
    private Toolbar mToolBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init must come first, because populateValues saves through the preference manager.
        SprinklPrefManager.init(this);
        populateValues();
    }

    /**
     * The layout must already be set and contain R.id.toolbar. Otherwise getSupportActionBar
     * returns null and the next line throws.
     */
    protected void initToolbar(String title) {
        mToolBar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(title);
    }

    /**
     * Each entry is a name, an amount as text and a unit, for example Sodium, "2400", "mg". The
     * whole list is saved once, after all 33 entries have been added.
     */
    private void populateValues(){
        sendValues("Fat","65","g");
        sendValues("Saturated","20","g");
        sendValues("Cholesterol","300","mg");
        sendValues("Sodium","2400","mg");
        sendValues("Potassium","3500","mg");
        sendValues("Carbs","300","g");
        sendValues("Fiber","25","g");
        sendValues("Protein","50","g");
        sendValues("Vitamin A","1500","ug");
        sendValues("Vitamin C","60","mg");
        sendValues("Calcium","1000","mg");
        sendValues("Iron","18","mg");
        sendValues("Vitamin D","10","ug");
        sendValues("Vitamin E","22","mg");
        sendValues("Vitamin K","80","ug");
        sendValues("Thiamin","1.5","mg");
        sendValues("Riboflavin","1.7","mg");
        sendValues("Niacin","20","mg");
        sendValues("Vitamin B6","2","mg");
        sendValues("Folic Acid","400","ug");
        sendValues("Vitamin B12","6","ug");
        sendValues("Biotin","300","ug");
        sendValues("Pantothenic acid","10","mg");
        sendValues("Phosphorus","1000","mg");
        sendValues("Iodine","150","ug");
        sendValues("Magnesium","400","mg");
        sendValues("Zinc","15","mg");
        sendValues("Selenium","70","ug");
        sendValues("Copper","2","mg");
        sendValues("Manganese","2","mg");
        sendValues("Chromium","120","ug");
        sendValues("Molybdenum","75","ug");
        sendValues("Chloride","3400","mg");
        SprinklPrefManager.saveNutritionStdTable(nutritionStandards);
    }

    /**
     * Only appends to the list, and saving happens in populateValues.
     */
    private void sendValues(String name,String value,String units){
        NutritionStandard nutritionStandard=new NutritionStandard();
        nutritionStandard.setNutritionName(name);
        nutritionStandard.setValue(value);
        nutritionStandard.setUnit(units);
        nutritionStandards.add(nutritionStandard);
    }

    /**
     * Function for GA Screen track
     *
     */

    protected void trackScreen(String screenName) {
        // The screen name stays set on the shared app tracker, so later hits from it carry this
        // name until another screen is tracked.
        Log.d("GA", "Screen Track :" + screenName);
        // Get tracker.
        Tracker t = ((AppController) getApplication()).getTracker(
                AppController.TrackerName.APP_TRACKER);
        t.enableAdvertisingIdCollection(true);
        // Set screen name.
        t.setScreenName(screenName);

        // Send a screen view.
        t.send(new HitBuilders.AppViewBuilder().build());
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The home id is the up arrow enabled in initToolbar. After going back, the item is still
        // passed to super and its result is returned.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }


}
