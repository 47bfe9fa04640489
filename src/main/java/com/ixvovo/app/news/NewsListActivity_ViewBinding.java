/*
 * Binds the views and click handlers of a NewsListActivity layout onto the activity, on top of the
 * bindings its superclass constructor sets up. The constructor looks up each required view in the
 * source view, stores it in the activity's fields, and attaches debounced click listeners that
 * call the activity's methods. It keeps its own references to the clicked views so they can be
 * detached later. unbind may be called only once; it clears the activity's fields and listeners,
 * then hands over to the superclass.
 */
package com.ixvovo.app.news;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amo.app.R;
import com.google.android.material.appbar.AppBarLayout;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.ixvovo.app.FilterActivity_ViewBinding;

public class NewsListActivity_ViewBinding extends FilterActivity_ViewBinding {
  /**
   * Holds the bound activity; it becomes null in unbind, which is how a second unbind is detected.
   */
  private NewsListActivity target;

  private View viewBtnBigList;

  private View viewBtnSmallList;

  /**
   * The filter, OK and back buttons have no activity field, so these references are the only way
   * unbind can reach them.
   */
  private View viewBtnFilter;

  private View viewBtnOk;

  private View viewBtnBack;

  public NewsListActivity_ViewBinding(final NewsListActivity target, View source) {
    // The superclass binds first, so its views are in place before this class's.
    super(target, source);

    this.target = target;

    View view;
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.newsTopLayout, "field 'topLayout'", AppBarLayout.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", RelativeLayout.class);
    target.listBig = Utils.findRequiredViewAsType(source, R.id.newsBigList, "field 'listBig'", UltimateRecyclerView.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.newsList, "field 'list'", UltimateRecyclerView.class);
    // findRequiredView throws if the id is absent from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.btnBigList, "field 'btnBigList' and method 'showBigList'");
    target.btnBigList = Utils.castView(view, R.id.btnBigList, "field 'btnBigList'", TextView.class);
    viewBtnBigList = view;
    // The listener holds the activity, so it must be removed in unbind.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showBigList();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSmallList, "field 'btnSmallList' and method 'showSmallList'");
    target.btnSmallList = Utils.castView(view, R.id.btnSmallList, "field 'btnSmallList'", TextView.class);
    viewBtnSmallList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showSmallList();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnFilter, "method 'openFilter'");
    viewBtnFilter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openFilter();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnOk, "method 'performFilter'");
    viewBtnOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.performFilter();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'btnBack'");
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnBack();
      }
    });
  }

  @Override
  public void unbind() {
    NewsListActivity target = this.target;
    // A second call fails here instead of on the already-nulled view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topLayout = null;
    target.titleBar = null;
    target.listBig = null;
    target.list = null;
    target.btnBigList = null;
    target.btnSmallList = null;

    viewBtnBigList.setOnClickListener(null);
    viewBtnBigList = null;
    viewBtnSmallList.setOnClickListener(null);
    viewBtnSmallList = null;
    viewBtnFilter.setOnClickListener(null);
    viewBtnFilter = null;
    viewBtnOk.setOnClickListener(null);
    viewBtnOk = null;
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;

    // The superclass unbinds last, after this class has cleared its own fields.
    super.unbind();
  }
}
