package com.MelvaRex.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * One page per list item; the caller's PagerAdapterInterface supplies each page's fragment and
 * title, given the position and the list item there.
 */
public class CustomPagerAdapter extends FragmentPagerAdapter {

    private final List<String> list;
    private final PagerAdapterInterface pagerAdapterInterface;

    public interface PagerAdapterInterface {
        Fragment getFragmentItem(int position, Object listItem);

        CharSequence getPageTitle(int position, Object listItem);
    }

    public CustomPagerAdapter(FragmentManager fm, List<String> list, PagerAdapterInterface pagerAdapterInterface) {
        super(fm);
        this.list = list;
        this.pagerAdapterInterface = pagerAdapterInterface;
    }

    @Override
    public Fragment getItem(int position) {
        return pagerAdapterInterface.getFragmentItem(position, list.get(position));
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return pagerAdapterInterface.getPageTitle(position, list.get(position));
    }
}
