/*
 * Switches the app's language at runtime and checks whether any network connection is up.
 */
package com.quaralio.business_idea.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Locale;

public class UIUtils {

    /**
     * Sets the app's locale to the given language code, such as "km" or "en".
     */
    public static void changeLenguage(String language, Context context) {
        // Built from a language code alone, with no country part.
        Locale locale = new Locale(language);
        // Also becomes the JVM default, so locale-dependent formatting follows the new language.
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        // Works on a copy so the resources' current configuration is not changed in place before
        // updateConfiguration.
        Configuration config = new Configuration(resources.getConfiguration());
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    public static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null when no network is active, which the next line treats as offline.
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
