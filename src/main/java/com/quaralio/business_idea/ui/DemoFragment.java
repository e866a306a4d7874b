/*
 * Minimal fragment that inflates fragment_demo and declares that it adds options menu items once
 * its activity exists. onCreate and onActivityCreated otherwise only defer to BaseFragment.
 */
package com.quaralio.business_idea.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaralio.business_idea.BaseFragment;
import com.quaralio.business_idea.R;

public class DemoFragment extends BaseFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_demo, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Without this call the host would not ask this fragment to build menu items.
        setHasOptionsMenu(true);

    }


    TextView tvTitle;

}
