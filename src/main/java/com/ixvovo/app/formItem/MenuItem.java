/*
 * Shows one dish as a tappable menu row: the dish name, a selection marker, and a next button that
 * is always hidden. The marker is enabled only when the dish has a non-empty feature image URL. A
 * tap reports the dish and the marker's current selected state to the registered
 * OnDishSelectedListener. The row never changes that state itself, so the owner calls setSelected
 * or clearSelection. The Activity-only constructor leaves dishesInfo unset.
 */
package com.ixvovo.app.formItem;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amo.app.R;
import com.google.gson.Gson;
import com.ixvovo.app.model.backend.menu.DishesInfo;
import com.ixvovo.wmaformview.item.FormItem;

public class MenuItem extends FormItem
{

    ////////////////////////////////////////////////////////////////////////////////
    // constant
    ////////////////////////////////////////////////////////////////////////////////
    private static String TAG = "MenuItem";


    ////////////////////////////////////////////////////////////////////////////////
    // UI
    ////////////////////////////////////////////////////////////////////////////////
    @BindView(R.id.item)
    RelativeLayout item;
    @BindView(R.id.imgSelect)
    TextView imgSelect;
    @BindView(R.id.txvContent)
    TextView txvContent;
    @BindView(R.id.btnNext)
    TextView btnNext;

    ////////////////////////////////////////////////////////////////////////////////
    // variable
    ////////////////////////////////////////////////////////////////////////////////
    private OnDishSelectedListener listener;
    /**
     * Set only by the two-argument constructor; the click handler reads it.
     */
    private DishesInfo dishesInfo;


    public MenuItem(Activity activity)
    {
        super(activity);
        ButterKnife.bind(this, getView());
    }

    public MenuItem(Activity activity, DishesInfo dishesInfo)
    {
        this(activity);
        this.dishesInfo = dishesInfo;
        bindData();
    }

    /**
     * dishesInfo, its feature image and that image's URL must all be non-null, or the URL check
     * throws NullPointerException.
     */
    private void bindData()
    {
        txvContent.setText(dishesInfo.getName());
        String featureImageLog = "dishesInfo.getFeature_image():" + (new Gson()).toJson(dishesInfo.getFeature_image());

        // An empty URL leaves the marker in whatever enabled state the layout gives it; this
        // method never disables it.
        if (!dishesInfo.getFeature_image().getUrl().equals(""))
        {
            imgSelect.setEnabled(true);
        }

        item.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // The listener is read at click time, so it can be registered after construction.
                // With none set, taps do nothing.
                if (listener != null)
                {
                    listener.onDishSelected(dishesInfo, imgSelect.isSelected());
                }
            }
        });

        btnNext.setVisibility(View.GONE);
    }

    public interface OnDishSelectedListener
    {
        void onDishSelected(DishesInfo dishesInfo, boolean isSelected);
    }

    @Override
    public String getValue()
    {
        return null;
    }

    public void setOnDishSelectedListener(OnDishSelectedListener listener)
    {
        this.listener = listener;
    }

    /**
     * Only changes the marker's look and the state the next tap reports; no listener is called.
     */
    public void setSelected(boolean isSelected)
    {
        imgSelect.setSelected(isSelected);
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.view_menu_item;
    }

    public void clearSelection(){
        imgSelect.setSelected(false);
    }
}
