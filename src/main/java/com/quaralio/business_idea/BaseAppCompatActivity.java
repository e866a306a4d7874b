/*
 * Gives activities a custom action bar whose title is a TextView inflated from a layout, and keeps
 * the screen on while they are shown. Subclasses call setTitle, which writes into that TextView
 * instead of the default action bar title.
 */
package com.quaralio.business_idea;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Base class for all activity which need custom actionbar
 */
public class BaseAppCompatActivity extends AppCompatActivity {

    private TextView tvTitle;
    public ActionBar actionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getActionbar();
    }

    /**
     * When the theme supplies no action bar, nothing is inflated and tvTitle stays null, so both
     * setTitle overloads do nothing.
     */
    private void getActionbar() {
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            final LayoutInflater inflater = LayoutInflater.from(this);
            final View home = inflater.inflate(R.layout.title_textview, null);
            tvTitle = home.findViewById(R.id.tvTitle);
            actionBar.setCustomView(home);
            // Hides the built-in title so only the custom view's text shows.
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowCustomEnabled(true);
        }
    }

    public void setTitle(String title) {
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

}
