/*
 * Shows one invoice entry: a name and a cost in text views, with the icon hidden, and a list of
 * detail lines, each rendered as a TitleItem inside a nested FormView. Only the four-argument
 * constructor fills the views; the Context-only one just binds them.
 */
package com.ixvovo.app.formItem;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import com.amo.app.R;

import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;
import com.ixvovo.wmaformview.item.FormItem;

import java.util.List;

public class InvoiceInfoItem extends FormItem {

    @BindView(com.amo.app.R.id.info_view)
    CardView infoView;
    @BindView(R.id.icon)
    ImageView ivIcon;
    @BindView(com.amo.app.R.id.name)
    TextView tvName;
    @BindView(com.amo.app.R.id.cost)
    TextView tvCost;
    @BindView(R.id.info)
    FormView fvInfo;


    private FormAdapter adapter;

    public InvoiceInfoItem(Context context) {
        super(context);
        ButterKnife.bind(this, getView());
    }

    /**
     * info must be non-null; an empty list leaves the nested form with no rows.
     */
    public InvoiceInfoItem(Context context, String name, String cost, List<String> info) {
        this(context);

        ivIcon.setVisibility(View.GONE);
        tvName.setText(name);
        tvCost.setText(cost);
        adapter = new FormAdapter();

        // Rows keep the order of info, one TitleItem for each string, added before the adapter is
        // attached.
        for (String i : info) {
            TitleItem tv = new TitleItem(context, i);
            tv.setPadding(8, 4, 0, 0);
            adapter.addItem(tv);
        }

        fvInfo.setAdapter(adapter);
    }

    @Override
    public String getValue() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return com.amo.app.R.layout.view_transaction_info_item;
    }

}
