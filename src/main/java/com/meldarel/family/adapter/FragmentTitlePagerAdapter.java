/*
 * Feeds fragments and their titles to a ViewPager and makes each notifyDataSetChanged rebuild the
 * pages. Every page reports POSITION_NONE, so the pager drops them all. Item ids come from each
 * fragment's hashCode, so instantiateItem finds a cached fragment only for the same instance and
 * otherwise calls getItem.
 */
package com.meldarel.family.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.List;

public class FragmentTitlePagerAdapter extends FragmentPagerAdapter {

	private List<? extends Fragment> fragments;
	String[] titles;

	public FragmentTitlePagerAdapter(FragmentManager fm, List<? extends Fragment> fragments, List<String> titles) {
		super(fm);
		this.fragments = fragments;
		// A null titles list fails here.
		this.titles = titles.toArray(new String[titles.size()]);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		return super.instantiateItem(container, position);
	}

	@Override
	public long getItemId(int position) {
		return fragments.get(position).hashCode();
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments == null ? 0 : fragments.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return titles == null ? super.getPageTitle(position) : titles[position];
	}

	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}
}
