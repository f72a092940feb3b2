package com.fendano.FamilyShoppe.controllers;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.fendano.FamilyShoppe.comman.utils.Tags;

/**
 * Shown once after the first start: marks the introduction as seen and opens the home.
 */
public class IntroductionScreen extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clears FROM_SPLASH; commit writes at once, before MainActivity starts.
        getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_INTRO, MODE_PRIVATE).edit().putBoolean("FROM_SPLASH", false).commit();
        Intent intent = new Intent(IntroductionScreen.this, MainActivity.class);
        // An empty deeplink, which MainActivity stores over any earlier one.
        intent.putExtra("deeplink", "");
        startActivity(intent);
        finish();
    }
}
