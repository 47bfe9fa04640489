/*
 * An abstract hook that builds a FormItem from a FormSettingDataItem and reads string content back
 * from such an item. Clicks are reported through CustomFormItemIdFormItemClickListener, with the
 * item passed as realFormItem.
 */
package com.ixvovo.baseresource.helper;

import android.content.Context;

import com.ixvovo.baseresource.model.local.FormSettingDataItem;
import com.ixvovo.wmaformview.item.FormItem;

public abstract class BaseCustomFormItemIdHandler {

  public abstract FormItem getCustomItemIdFormItem(Context context, FormSettingDataItem data, CustomFormItemIdFormItemClickListener listener);
  public abstract String getCustomItemContent(FormItem item);

  public interface CustomFormItemIdFormItemClickListener {
    void onClick(FormItem realFormItem);
  }
}
