/*
 * Shows the recipe-detail animation layout; all other behavior comes from BaseActivity.
 */
package com.MelvaRex.activities;

import android.os.Bundle;

import com.MelvaRex.R;

public class TestAnimActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recipe_detail_anim);
    }
}
