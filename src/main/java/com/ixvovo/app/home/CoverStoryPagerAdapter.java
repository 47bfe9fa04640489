/*
 * Feeds a view pager one cover story fragment per entry in the list given at construction, and the
 * state-keeping pager base class creates and drops those fragments as pages scroll.
 */
package com.ixvovo.app.home;

import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.ixvovo.app.model.backend.NewsAndCoverDetail;

import java.util.List;

public class CoverStoryPagerAdapter extends FragmentStatePagerAdapter {

  List<NewsAndCoverDetail> covers;

  public CoverStoryPagerAdapter(FragmentManager fm, List<NewsAndCoverDetail> covers) {
    super(fm);
    this.covers = covers;
  }

  @Override
  public void restoreState(Parcelable state, ClassLoader loader) {
    // Saved page state is deliberately not restored.
  }

  @Override
  public int getCount() {
    // A null list gives zero pages instead of failing.
    return covers != null ? covers.size() : 0;
  }

  @Override
  public Fragment getItem(int position) {
    return CoverStoryFragment.newInstance(covers.get(position));
  }
}
