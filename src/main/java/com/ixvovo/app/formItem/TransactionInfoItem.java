/*
 * Clickable card summing up one transaction, with an icon, a name, a cost and a nested list. The
 * list gets one TitleItem for each detail entry of the TransactionInfo, each built from the
 * entry's title and message. Tapping the card passes that same TransactionInfo to the listener, if
 * one is set. The five-argument constructor also loads a remote icon over the default one.
 */
package com.ixvovo.app.formItem;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import com.amo.app.R;

import com.ixvovo.app.model.backend.DetailInfo;
import com.ixvovo.app.model.backend.member.TransactionInfo;
import com.ixvovo.app.ui.ImageLoader;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;
import com.ixvovo.wmaformview.item.FormItem;

public class TransactionInfoItem extends FormItem {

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

    private OnInfoClickListener listener;

    @Override
    public int getLayoutId() {
        return com.amo.app.R.layout.view_transaction_info_item;
    }

    @Override
    public String getValue() {
        return null;
    }

    public TransactionInfoItem(Context context) {
        super(context);
        ButterKnife.bind(this, getView());
    }

    /**
     * info must be non-null with a non-null detail list, since it is iterated right away. An empty
     * list gives an empty nested form.
     */
    public TransactionInfoItem(Context context, String name, String cost, final TransactionInfo info) {
        this(context);

        ivIcon.setImageResource(com.amo.app.R.mipmap.img_common_detail_store_n);

        tvName.setText(name);
        tvCost.setText(cost);

        adapter = new FormAdapter();
        for (DetailInfo detail : info.getDetail()) {
            TitleItem item = new TitleItem(
                context, context.getString(com.amo.app.R.string.membercost_detail, detail.getTitle(), detail.getMessage()));
            // Each detail line is indented 8 dp from the left and 4 dp from the top (1 << 3 and 1
            // << 2).
            item.setPadding(1 << 3, 1 << 2, 0, 0);
            adapter.addItem(item);
        }
        fvInfo.setAdapter(adapter);
        // The listener field is read when the click happens, so setListener may be called after
        // construction. With no listener set, clicks are ignored.
        infoView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onInfoClick(info);
            }
        });
    }

    public TransactionInfoItem(Context context, String url, String name, String cost, final TransactionInfo info) {
        this(context, name, cost, info);
        // Runs after the delegated constructor has set the default store icon, so the loaded image
        // replaces it.
        ImageLoader.loadImageNoPlaceholder(context, ivIcon, url);
    }

    public void setListener(OnInfoClickListener listener) {
        this.listener = listener;
    }

    public interface OnInfoClickListener {
        void onInfoClick(TransactionInfo info);
    }
}
