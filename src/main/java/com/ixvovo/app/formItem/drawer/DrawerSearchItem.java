/*
 * A drawer form row made of a search box with an icon on its left. The only public constructor
 * chains through two private ones, so the view fields are bound first, the hint is set next and
 * the icon is set last.
 */
package com.ixvovo.app.formItem.drawer;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amo.app.R;
import com.ixvovo.wmaformview.item.FormItem;

public class DrawerSearchItem extends FormItem {
    /**
     * ButterKnife.bind in the constructor fills these from the item's view by id, and they stay
     * null until then.
     */
    @BindView(R.id.searchLayout)
    LinearLayout mWholeLayout;
    @BindView(R.id.editSearch)
    EditText mEditSearch;
    @BindView(R.id.imgLeft)
    ImageView mImgLeft;

    private static final String TAG = "DrawerSearchItem";

    @Override
    public String getValue() {
        return null;
    }

    /**
     * Binding has to finish here before the other constructors touch mEditSearch or mImgLeft,
     * since both are null until it runs.
     */
    private DrawerSearchItem(Activity activity) {
        super(activity);
        ButterKnife.bind(this, getView());

    }

    private DrawerSearchItem(Activity activity, int hint) {
        this(activity);
        mEditSearch.setHint(hint);
    }

    /**
     * Both the hint and the icon are resource ids, and the icon id is turned into a drawable
     * through the activity's resources.
     */
    public DrawerSearchItem(Activity activity, int hint, int icon) {
        this(activity, hint);
        mImgLeft.setImageDrawable(activity.getResources().getDrawable(icon));
    }


    /**
     * This layout must contain searchLayout, editSearch and imgLeft, because binding looks up all
     * three as required views.
     */
    @Override
    public int getLayoutId() {
        return R.layout.view_drawer_search_item;
    }
}
