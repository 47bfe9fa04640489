/*
 * Stacks content views vertically, giving each a background colour from its background type and
 * putting a divider between consecutive visible views of the same type. Callers hand over the
 * beans with setContentViewList, then call addVisibleViews, which drops views not VISIBLE at that
 * moment and adds the rest in list order.
 */
package com.ixvovo.baseresource.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.ixvovo.baseresource.ColorRes;
import com.ixvovo.baseresource.LayoutIds;
import com.ixvovo.baseresource.model.local.ContentViewBean;

import com.annimon.stream.Stream;
import com.annimon.stream.function.Predicate;

import java.util.ArrayList;
import java.util.List;

public class ContentView extends LinearLayout {

    /**
     * Beans in the order they will be stacked; only ever appended to.
     */
    public List<ContentViewBean> contentViewBeans = new ArrayList<>();

    public ContentView(Context context) {
        super(context);
        initView();
    }

    public ContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * Appends rather than replaces, so a second call keeps earlier beans and adds the new ones
     * after them.
     */
    public void setContentViewList(List<ContentViewBean> contentViewBeans) {
        this.contentViewBeans.addAll(contentViewBeans);
    }

    /**
     * Visibility is read once here and not re-checked later. Each view must not already have a
     * parent, since addView rejects such a child. Example: visible types 101, 101, 102 give view,
     * divider, view, view.
     */
    public void addVisibleViews() {
        List<ContentViewBean> visibleViews = Stream.of(contentViewBeans)
                .filter((Predicate<ContentViewBean>) contentViewBean -> contentViewBean.getView().getVisibility() == View.VISIBLE)
                .toList();

        Stream.of(visibleViews).forEachIndexed((index, contentViewBean) -> {
            int viewBackgroundType = contentViewBean.getViewBackgroundType();
            // Types other than 101 and 102 leave the view's own background untouched.
            if (viewBackgroundType == 101) {
                contentViewBean.getView().setBackgroundColor(ContextCompat.getColor(getContext(), ColorRes.background));
            }
            if (viewBackgroundType == 102) {
                contentViewBean.getView().setBackgroundColor(ContextCompat.getColor(getContext(), ColorRes.white));
            }
            addView(contentViewBean.getView());

            // The last view has no neighbour to compare, so nothing follows it.
            if (index == (visibleViews.size() - 1)) {
                return;
            }

            // a divider separates neighbouring views that share the same background type
            ContentViewBean nextContentViewBean = visibleViews.get(index + 1);
            if (nextContentViewBean.getViewBackgroundType() == viewBackgroundType) {
                View view = createDividerView(viewBackgroundType);
                addView(view);
            }
        });
    }

    private View createDividerView(int contentViewType) {
        // Passing this with false gives the divider its layout params without attaching it, so the
        // caller adds it in place.
        View dividerView = LayoutInflater.from(getContext()).inflate(LayoutIds.view_content_view_divider, this, false);
        if (contentViewType == 101) {
            dividerView.setBackgroundColor(ContextCompat.getColor(getContext(), ColorRes.background));
        }
        if (contentViewType == 102) {
            dividerView.setBackgroundColor(ContextCompat.getColor(getContext(), ColorRes.white));
        }
        return dividerView;
    }

}
