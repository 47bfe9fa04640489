package com.ixvovo.baseresource.formitem;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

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

  protected SearchOptionDrawerItem() {
    super(null);
  }
}
