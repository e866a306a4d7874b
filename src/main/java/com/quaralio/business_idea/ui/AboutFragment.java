/*
 * About screen: inflates fragment_about, fills its text view and two buttons from string
 * resources, and routes button taps to the share or rating action. onViewCreated first looks up
 * the views and registers this fragment as their click listener, then sets their text, so
 * initialView must run before setContentView. Each string passes through
 * KhUniRender.getUnicodeReplace and then Html.fromHtml, so the resources may carry HTML markup.
 */
package com.quaralio.business_idea.ui;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.quaralio.business_idea.BaseFragment;
import com.quaralio.business_idea.R;
import com.quaralio.business_idea.utils.SocialNetwork;
import com.quaralio.business_idea.widget.KhUniRender;

public class AboutFragment extends BaseFragment implements View.OnClickListener {

    public static AboutFragment newInstance() {
        AboutFragment myFragment = new AboutFragment();
        return myFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_about, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initialView(view);
        setContentView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance across configuration changes; the views are still rebuilt, since
        // onViewCreated runs again for each new view.
        setRetainInstance(true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    TextView tvContent;
    Button btnShare, btnRating;

    private void initialView(View view) {

        tvContent = view.findViewById(R.id.tvContent);
        btnShare = view.findViewById(R.id.btnShare);
        btnRating = view.findViewById(R.id.btnRating);

        btnShare.setOnClickListener(this);
        btnRating.setOnClickListener(this);

    }

    private void setContentView() {
        tvContent.setText(Html.fromHtml(KhUniRender.getUnicodeReplace(getString(R.string.about_content))));
        btnShare.setText(Html.fromHtml(KhUniRender.getUnicodeReplace(getString(R.string.title_share))));
        btnRating.setText(Html.fromHtml(KhUniRender.getUnicodeReplace(getString(R.string.orRatingFiveStars))));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnShare:
                // Uses the host activity's package name as the id query value, so the shared link
                // points at this app's own store listing.
                String appUrl = "https://play.google.com/store/apps/details?id=" + getActivity().getPackageName();
                SocialNetwork.share_app(appUrl, getActivity());
                break;
            case R.id.btnRating:
                // Needs an attached activity; getActivity returns null once the fragment is
                // detached.
                SocialNetwork.openRating(getActivity());
                break;
            default:
                break;
        }

    }

}
