/*
 * Shows one image full screen in a zoomable TouchImageView, loaded by Picasso from the link extra,
 * under a toolbar with a back arrow and no title. It also tags crash reports with the saved user's
 * ID, email and name.
 */
package com.MelvaRex.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import com.MelvaRex.R;
import com.MelvaRex.utils.SprinklPrefManager;
import com.MelvaRex.views.TouchImageView;
import com.crashlytics.android.Crashlytics;
import com.squareup.picasso.Picasso;

public class Picture_Activity extends BaseActivity {

    TouchImageView image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp);
        getSupportActionBar().setTitle("");
        Intent intent = getIntent();
        String link = intent.getExtras().getString("link");
        image = (TouchImageView)findViewById(R.id.image);
        Picasso.with(this)
                .load(link)
                .into(image);

        ///To set User Information to Crashlytics
        try {
            // Any NullPointerException while reading the saved user is ignored, so missing user
            // data never stops the screen from opening.
            Crashlytics.setUserIdentifier(SprinklPrefManager.getUser().getUserId());
            Crashlytics.setUserEmail(SprinklPrefManager.getUser().getEmailId());
            Crashlytics.setUserName(SprinklPrefManager.getUser().getUserName());

        }catch (NullPointerException e){

        }
    }

    @Override
    public void onBackPressed() {
        // Clears the shown bitmap before leaving, so the view drops its reference to the large
        // image as the activity closes.
        image.setImageBitmap(null);
        super.onBackPressed();
    }

}
