/*
 * Home screen with three tabs, category, new and top view, shown in a ViewPager under a
 * PagerSlidingTabStrip. onCreateView looks up both views, loads the category names and builds the
 * pager through setContentView for the current category. The selected category and default tab are
 * static, so they outlive this instance and are shared by every HomeFragment; the category
 * position is also written to shared preferences under KEY_POSITION.
 */
package com.quaralio.business_idea.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.quaralio.business_idea.BaseFragment;
import com.quaralio.business_idea.R;
import com.quaralio.business_idea.constants.Constants;
import com.quaralio.business_idea.utils.SharedPrefUtils;
import com.quaralio.business_idea.widget.PagerSlidingTabStrip;

public class HomeFragment extends BaseFragment {
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		setHasOptionsMenu(true);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_homepage, container,
				false);
		initialView(rootView);
		
		categories = getContext().getResources().getStringArray(R.array.categories);
		// categories must be loaded first, since setContentView and the page listener index it by
		// selectedCategoryPosition; this line is outside any try, so a position past the array's
		// end throws here.
		setContentView(selectedCategoryPosition, categories[selectedCategoryPosition]);
		return rootView;
	}

	private PagerSlidingTabStrip tabstrip_home;
	private String[] tabs;
	private ViewPager viewpager_home;
	private HomepagePagerAdapter mHomePagerAdapter;

	private String[] categories;
	/**
	 * Static, so a category picked earlier is reused by the next onCreateView after the fragment
	 * is recreated.
	 */
	private static int selectedCategoryPosition = 0;
	private static int defaultTapSelected = Constants.TAB_DEFAULT;

	/* Preference key under which the selected category position is saved */
	private static String KEY_POSITION = "KEY_POSITION";

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Lets setContentView and the no-argument selectCategory stop touching views after
		// destruction.
		isDestroyed = true;
	}
	
	private void initialView(View v) {
		tabstrip_home = v
				.findViewById(R.id.tabstrip_home);
		viewpager_home = v.findViewById(R.id.viewpager_home);
	}

	private void setContentView(int categoryPosition, String categoryName) {
		// Any exception is swallowed, so whatever steps ran before it stay applied.
		try {
			if (!isDestroyed) {
				tabs = new String[] {
						getString(R.string.vt_category),
						getString(R.string.vt_new),
						getString(R.string.vt_topview) };
				
				// A new adapter on each call, built on the child fragment manager so this fragment
				// owns the pages; it receives the static position, not the categoryPosition
				// argument.
				mHomePagerAdapter = new HomepagePagerAdapter(getChildFragmentManager(), this, getActivity());
				mHomePagerAdapter.setParam(tabs, selectedCategoryPosition);
				
				viewpager_home.setAdapter(mHomePagerAdapter);
				tabstrip_home.setViewPager(viewpager_home);
				tabstrip_home.setOnPageChangeListener(pageChangeListener);
				tabstrip_home.updateActivateTab(defaultTapSelected, categories[selectedCategoryPosition], 0, 0);
				viewpager_home.setCurrentItem(defaultTapSelected);
				// Keeps all three pages alive, so switching tabs does not recreate them.
				viewpager_home.setOffscreenPageLimit(tabs.length);
			
				SharedPrefUtils.setInt(getContext(), KEY_POSITION, selectedCategoryPosition);
			}
		}catch(Exception e){}
	}

	/**
	 * Called from outside to select a category; the selected position is
	 * also saved to the shared preferences.
	 * */
	public void selectCategory(int categoryPosition, String categoryName) {
		// Stored first because setContentView reads this static field, not its own argument.
		selectedCategoryPosition = categoryPosition;
		
		defaultTapSelected = Constants.TAB_DEFAULT;
		setContentView(categoryPosition, categoryName);
		viewpager_home.setCurrentItem(defaultTapSelected);
		tabstrip_home.updateActivateTab(defaultTapSelected, categoryName, 0, 0);
		
		//Update position
		SharedPrefUtils.setInt(getContext(), KEY_POSITION, selectedCategoryPosition);
	}
	
	private boolean isDestroyed = false;
	/**
	 * Only returns the pager to the default tab; the adapter and category stay as they are.
	 */
	public void selectCategory() {
		if (!isDestroyed) {
			defaultTapSelected = Constants.TAB_DEFAULT;
			viewpager_home.setCurrentItem(defaultTapSelected);
			
			//Update position
			SharedPrefUtils.setInt(getContext(), KEY_POSITION, selectedCategoryPosition);
		}
	}


	ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

		@Override
		public void onPageSelected(int position) {
			tabstrip_home.updateActivateTab(position,
					categories[selectedCategoryPosition], 0, 0);
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		@Override
		public void onPageScrollStateChanged(int state) {

		}

	};

}
