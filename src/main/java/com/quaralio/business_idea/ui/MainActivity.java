/*
 * Sets the process-wide crash handler before any layout is built, then shows the main layout, adds
 * the home fragment only on a fresh start, and routes two menu items: about is pushed onto the
 * back stack, and the action bar's home button acts as Back.
 */
package com.quaralio.business_idea.ui;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.quaralio.business_idea.BaseAppCompatActivity;
import com.quaralio.business_idea.R;
import com.quaralio.business_idea.utils.CustomExceptionHandler;

/**
 * The launcher activity: hosts HomeFragment, and AboutFragment over it from the menu.
 */
public class MainActivity extends BaseAppCompatActivity {

    /**
     * The file name handed to the crash handler.
     */
    private static final String CRASH_FILE_NAME = "crash_log.txt";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // sendToServer sends nothing, so no url is given.
        Thread.setDefaultUncaughtExceptionHandler(new CustomExceptionHandler(this, CRASH_FILE_NAME, null));
        setContentView(R.layout.activity_main);
        setTitle(getString(R.string.app_name));
        // After a recreation such as a rotation, the fragment manager restores HomeFragment
        // itself, and adding another here would stack a second copy in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, new HomeFragment()).commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_about) {
            // Added over the tabs, so Back shows them again as they were.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, AboutFragment.newInstance())
                    .addToBackStack(null)
                    .commit();
            return true;
        } else if (id == android.R.id.home) {
            // Pops the about screen off the back stack when it is showing, the same as the Back
            // key.
            onBackPressed();
            return true;
        }
        // Items not handled here go to the base class.
        return super.onOptionsItemSelected(item);
    }
}
