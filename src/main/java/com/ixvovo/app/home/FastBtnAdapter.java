package com.ixvovo.app.home;

import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.amo.app.R;

import java.util.Map;

public class FastBtnAdapter extends BaseAdapter {
    private static final String TAG = "FastBtnAdapter";

    public void setItemChecked(String text, boolean isChecked) {
        throw null;
    }

    public void setCheckedItems(Map<String, Boolean> checkItemsMap) {
        throw null;
    }

    class ViewHolder {
        @BindView(R.id.text)
        TextView text;

        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.wholeLayout)
        LinearLayout wholeLayout;
        @BindView(R.id.root)
        LinearLayout rootLayout;

    }
}
