/*
 * Attaches the six views of one push history list row to a ViewHolder's fields, and nulls them
 * again on unbind. Unlike the activity binding, it registers no listeners, so unbind only has to
 * clear fields. Calling unbind twice throws.
 */
package com.ixvovo.app.push;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amo.app.R;

public class PushHistoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PushHistoryAdapter.ViewHolder target;

  public PushHistoryAdapter$ViewHolder_ViewBinding(PushHistoryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The field cardView is bound to the layout id wholeLayout. Each lookup fails with an error
    // naming its field if that id is missing from the row layout.
    target.cardView = Utils.findRequiredViewAsType(source, R.id.wholeLayout, "field 'cardView'", CardView.class);
    target.newImg = Utils.findRequiredViewAsType(source, R.id.new_img, "field 'newImg'", ImageView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.rightArrow = Utils.findRequiredViewAsType(source, R.id.right_arrow, "field 'rightArrow'", ImageView.class);
  }

  @Override
  public void unbind() {
    PushHistoryAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind hit the exception above.
    this.target = null;

    target.cardView = null;
    target.newImg = null;
    target.date = null;
    target.title = null;
    target.content = null;
    target.rightArrow = null;
  }
}
