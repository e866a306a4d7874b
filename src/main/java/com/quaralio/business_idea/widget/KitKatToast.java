/*
 * A plain pass-through to Toast.makeText; the caller still has to call show() on the returned
 * toast.
 */
package com.quaralio.business_idea.widget;

import android.content.Context;
import android.widget.Toast;

public class KitKatToast {

    public static Toast makeText(Context context, CharSequence text, int duration) {
        return Toast.makeText(context, text, duration);
    }
}
