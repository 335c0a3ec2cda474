/*
 * Shows the no-internet layout. TryAgainFragment and the back button both run the default back
 * handling, which returns to the previous screen.
 */
package com.ralbebex.grade12;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

public class NoInternet extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_no_internet);
    }

    public void TryAgainFragment(View view) {
        super.onBackPressed();
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }
}
