/*
 * A selectable option row for a search drawer, built on FormItem, whose layout resource comes from
 * getLayoutId. The public constructor binds the four views found under getView() with ButterKnife,
 * sets the title, hides the icon and starts unselected. The selected flag drives both the check
 * mark's visibility and getValue, which yields the title only while the option is selected.
 */
package com.ixvovo.baseresource.formitem;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvovo.baseresource.LayoutIds;
import com.ixvovo.baseresource.ViewIds;
import com.ixvovo.wmaformview.item.FormItem;

public class SearchOptionDrawerItem extends FormItem {
  @BindView(ViewIds.icon)
  ImageView mIcon;
  @BindView(ViewIds.title)
  TextView mTitle;
  @BindView(ViewIds.btn_select)
  ImageView mSelectImage;
  @BindView(ViewIds.root_layout)
  ConstraintLayout mRootLayout;

  private boolean selected;

  protected SearchOptionDrawerItem() {
    // Passes a null context and binds nothing, so the view fields stay null; the setters here
    // dereference them and need them set first.
    super(null);
  }

  /**
   * One option of the search option drawer: an optional icon, its title and a check mark when selected.
   */
  public SearchOptionDrawerItem(Context context, String title) {
    super(context);
    // Binding has to come before the lines below, because each of them uses a bound field.
    ButterKnife.bind(this, getView());
    mTitle.setText(title);
    mIcon.setVisibility(View.GONE);
    setSelected(false);
  }

  public SearchOptionDrawerItem setIcon(int resId) {
    if (resId != 0) {
      mIcon.setImageResource(resId);
    }
    // A zero resource id hides the icon without loading an image; for example, setIcon(0) leaves
    // any earlier image in place but GONE.
    mIcon.setVisibility(resId == 0 ? View.GONE : View.VISIBLE);
    return this;
  }

  public SearchOptionDrawerItem setSelected(boolean selected) {
    this.selected = selected;
    // INVISIBLE rather than GONE keeps the check mark's space, so the row layout does not shift
    // when the selection changes.
    mSelectImage.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
    return this;
  }

  public boolean isSelected() {
    return selected;
  }

  public String getTitle() {
    return mTitle.getText().toString();
  }

  /**
   * The listener is attached to the root layout, so the whole row is the touch target. The item
   * never toggles its own selection; setSelected has to be called explicitly.
   */
  public void setOnClickListener(View.OnClickListener listener) {
    mRootLayout.setOnClickListener(listener);
  }

  @Override
  public String getValue() {
    // An unselected option reports null, so only selected options contribute a value.
    return selected ? getTitle() : null;
  }

  @Override
  public int getLayoutId() {
    return LayoutIds.formview_item_search_option_drawer_item;
  }
}
