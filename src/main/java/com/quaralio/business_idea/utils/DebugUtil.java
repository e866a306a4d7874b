/*
 * Logcat helpers that prefix each message with the class, method and line of the first stack frame
 * of the exception passed in, then add the value's text. They pick Log.d, Log.i, Log.e or Log.w
 * from a DEBUG_TYPE name. Only the exception's location is logged, not its message.
 */
package com.quaralio.business_idea.utils;

import android.util.Log;

public class DebugUtil {
    public static final boolean DEBUG = true;
    public static final String TAG = "WEI";

    public static void log(Exception ex) {
        // The empty value still goes through toString, so the message ends right after the
        // separator.
        log(TAG, ex, "", DEBUG_TYPE.Debug.toString());
    }

    public static void logError(Exception ex, Object value) {
        log(TAG, ex, value, DEBUG_TYPE.Error.toString());
    }

    public static void logWarning(Exception ex, Object value) {
        log(TAG, ex, value, DEBUG_TYPE.Warning.toString());
    }

    public static void logInfo(Exception ex, Object value) {
        log(TAG, ex, value, DEBUG_TYPE.Info.toString());
    }

    public static void logDebug(Exception ex, Object value) {
        log(TAG, ex, value, DEBUG_TYPE.Debug.toString());
    }

    public static void log(Exception ex, Object value) {
        log(TAG, ex, value, DEBUG_TYPE.Debug.toString());
    }

    public static void log(Exception ex, Object value, String type) {
        log(TAG, ex, value, type);
    }

    /**
     * ex must be non-null and have at least one stack frame, since element 0 is read three times.
     */
    public static void log(String tag, Exception ex, Object value, String type) {
        String className = ex.getStackTrace()[0].getClassName() + "." + ex.getStackTrace()[0].getMethodName() + ":" + ex.getStackTrace()[0].getLineNumber();
        String message;
        // A null value is logged as a marker instead of calling toString on it.
        if (value == null) {
            message = "[" + className + "]================[Object is null]";
        } else {
            message = "[" + className + "]================" + value.toString();
        }
        if (type.equals(DEBUG_TYPE.Debug.toString())) {
            Log.d(tag, message);
            return;
        }
        if (type.equals(DEBUG_TYPE.Info.toString())) {
            Log.i(tag, message);
            return;
        }
        if (type.equals(DEBUG_TYPE.Error.toString())) {
            Log.e(tag, message);
        } else if (type.equals(DEBUG_TYPE.Warning.toString())) {
            Log.w(tag, message);
        } else {
            Log.d(tag, message);
        }
    }

    public enum DEBUG_TYPE {
        Info,
        Warning,
        Error,
        Debug
    }
}
