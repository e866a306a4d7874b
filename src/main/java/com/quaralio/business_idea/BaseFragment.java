/*
 * Fragment base class that returns its host activity as its context and can test whether a named
 * activity is on top of the foreground task.
 */
package com.quaralio.business_idea;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public Context getContext() {
        return getActivity();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Compares the fully qualified class name of the top activity in the most recent running task;
     * any exception, such as an empty task list, yields false.
     */
    protected boolean isCurrentActivity(Activity activity, String pActivityName) {
        try {
            ActivityManager am = (ActivityManager) activity.getSystemService(activity.ACTIVITY_SERVICE);
            ActivityManager.RunningTaskInfo info = am.getRunningTasks(1).get(0);
            return pActivityName.equals(info.topActivity.getClassName());
        } catch (Exception e) {
        }
        return false;
    }
}
