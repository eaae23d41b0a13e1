/*
 * Base of the app's activities: onCreate runs the platform setup first and then hands the saved
 * state to the subclass's initContent, and Up is routed to Back.
 */
package com.mingle.twine.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/** The app's base activity: each screen builds its content in initContent. */
public abstract class BaseTwineActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContent(savedInstanceState);
    }

    protected abstract void initContent(Bundle bundle);

    /** Up leaves the screen the same way Back does. */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
