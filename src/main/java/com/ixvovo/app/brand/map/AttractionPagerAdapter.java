/*
 * Supplies pages to a ViewPager with one AttractionMapFragment per attraction map. All fragments
 * are created up front in list order, and each tab title is the matching map's category name.
 */
package com.ixvovo.app.brand.map;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ixvovo.app.model.backend.attraction.AttractionMap;

import java.util.ArrayList;
import java.util.List;

public class AttractionPagerAdapter extends FragmentPagerAdapter {

    private static String TAG = AttractionPagerAdapter.class.getSimpleName();
    /**
     * getCount and getPageTitle read this list while getItem reads fragments. The two stay aligned
     * only while this list keeps the size it had at construction.
     */
    private List<AttractionMap> attractionMaps = new ArrayList<>();
    private ArrayList<AttractionMapFragment> fragments;


    public AttractionPagerAdapter(FragmentManager fm, List<AttractionMap> list) {
        super(fm);
        attractionMaps = list;
        fragments = new ArrayList<>();
        int size = attractionMaps.size();
        // Fragment i wraps map i, so the page at each position matches the title getPageTitle
        // gives it.
        for (int i = 0; i < size; i++) {
            fragments.add(AttractionMapFragment.newInstance(attractionMaps.get(i)));
        }
    }

    @Override
    public AttractionMapFragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // This keeps FragmentPagerAdapter's default of POSITION_UNCHANGED, so notifyDataSetChanged
        // does not replace pages that already exist.
        return super.getItemPosition(object);
    }

    @Override
    public int getCount() {
        return attractionMaps.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return attractionMaps.get(position).getCategory_name();
    }
}
