/*
 * Puts the listView ListView found in the source view into a MutipleSelectItem's field and nulls
 * it in unbind. The constructor fails if that view is missing.
 */
package com.ixvovo.app.formItem;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amo.app.R;

public class MutipleSelectItem_ViewBinding implements Unbinder {
  private MutipleSelectItem target;

  public MutipleSelectItem_ViewBinding(MutipleSelectItem target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", ListView.class);
  }

  @Override
  public void unbind() {
    MutipleSelectItem target = this.target;
    // A cleared target means unbind already ran, so this throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
  }
}
