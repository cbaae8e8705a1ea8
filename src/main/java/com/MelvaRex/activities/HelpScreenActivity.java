/*
 * Adds four help drawables through addNewSlide and then calls setSliderShow; when skip is pressed
 * it sets RESULT_OK and finishes, so a caller that started it for a result sees the help as
 * completed.
 */
package com.MelvaRex.activities;

import android.os.Bundle;

import com.MelvaRex.R;
import com.evvalin.FirstScreenActivity;

public class HelpScreenActivity extends FirstScreenActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addNewSlide(R.drawable.help_screen1);
        addNewSlide(R.drawable.help_screen2);
        addNewSlide(R.drawable.help_screen3);
        addNewSlide(R.drawable.help_screen4);
        setSliderShow();
    }

    @Override
    protected void onSkipClicked() {
        setResult(RESULT_OK);
        finish();
    }
}
