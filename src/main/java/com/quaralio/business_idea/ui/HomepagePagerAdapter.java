/*
 * Supplies the home pager's pages from the tab titles and selected category position given through
 * setParam; until then getCount reports no pages. Page 0 is a VideoCategoryFragment linked back to
 * the parent HomeFragment, page 1 a VideoListFragment given the selected position, and any later
 * page a VideoListFragment set with 0, true, false.
 */
package com.quaralio.business_idea.ui;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.quaralio.business_idea.BaseFragment;

public class HomepagePagerAdapter extends FragmentStatePagerAdapter {
	private String[] tabs;
	Context 	mContext;
	private HomeFragment parentFragment;
	
	private int selectedPosition = 0;
	
	/* Constructor */
	public HomepagePagerAdapter(FragmentManager fm, HomeFragment parentFragment, Context mContext) {
		super(fm);
		this.mContext = mContext;
		this.parentFragment = parentFragment;
	}
	
	public void setParam(String[] tabs, int selectedPosition) {
		this.tabs = tabs;
		this.selectedPosition = selectedPosition;
	}
	
	@Override
	public Fragment getItem(int position) {
		BaseFragment fragment;
		if (position == 0) {
			fragment = new VideoCategoryFragment();
			
			((VideoCategoryFragment)fragment).setPara(parentFragment, selectedPosition);
		} else if (position == 1) {
			fragment = new VideoListFragment();
			
			((VideoListFragment)fragment).setParam(selectedPosition, false, false);
			
		} else {
			fragment = new VideoListFragment();
			((VideoListFragment)fragment).setParam(0, true, false);
		
		}
		return fragment;
	}
	
	/* A page that the fragment manager restores skips getItem, so it is handed the same here */
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		Object fragment = super.instantiateItem(container, position);
		// List pages are returned unchanged; only the category page needs the parent reference
		// restored.
		if (fragment instanceof VideoCategoryFragment) {
			((VideoCategoryFragment)fragment).setPara(parentFragment, selectedPosition);
		}
		return fragment;
	}
	
	/* Get page counts */
	@Override
	public int getCount() {
		return (tabs == null) ? 0 : tabs.length;
	}
	
	/* Set title for tabs */
	@Override
	public CharSequence getPageTitle(int position) {
		// A position past the end of tabs throws ArrayIndexOutOfBoundsException.
		return (tabs == null) ? "" : tabs[position];
	}
	
	
}
