/*
 * Shows the welcome screen. After binding its views it starts the frame animation on fryWave and
 * tags crash reports with the saved user's id, email and name. A tap on get_started moves on to
 * MainActivity.
 */
package com.MelvaRex.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.MelvaRex.R;
import com.MelvaRex.utils.SprinklPrefManager;
import com.crashlytics.android.Crashlytics;

public class WelcomeActivity extends Activity {

  @BindView(R.id.fry_img)
  ImageView fryWave;
  @BindView(R.id.get_started)
  ImageView getStarted;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.welcome_activity);
    // Binding must come before startAnimation, which reads fryWave.
    ButterKnife.bind(this);

    startAnimation();
    try {
      Crashlytics.setUserIdentifier(SprinklPrefManager.getUser().getUserId());
      Crashlytics.setUserEmail(SprinklPrefManager.getUser().getEmailId());
      Crashlytics.setUserName(SprinklPrefManager.getUser().getUserName());
    }
    catch (NullPointerException npe){
      // no saved user yet
    }
  }

  private void startAnimation() {
    if (fryWave != null) {
      fryWave.setVisibility(View.VISIBLE);
      // The cast requires the image's drawable in welcome_activity to be an AnimationDrawable; any
      // other drawable throws ClassCastException here.
      AnimationDrawable frameAnimation = (AnimationDrawable) fryWave.getDrawable();
      frameAnimation.start();
    }
  }

  @OnClick(R.id.get_started) public void getStarted() {
    Intent intent = new Intent(this, MainActivity.class);
    startActivity(intent);
    // finish removes this screen, so pressing back from MainActivity does not return to it.
    finish();
  }
}
