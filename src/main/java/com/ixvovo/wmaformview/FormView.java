package com.ixvovo.wmaformview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.ixvovo.wmaformview.adapter.FormAdapter;

public class FormView extends LinearLayout {

    private FormAdapter adapter;
    private OnItemClickListener itemClickListener;

    public FormView(Context context) {
        super(context);
    }

    public FormView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            rebuildViews();
        }
    };

    private void rebuildViews() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            View view = adapter.getView(i);
            if (view != null) {
                addView(view);
            }
        }
        if (null != itemClickListener) {
            setOnItemClickListener(itemClickListener);
        }
        requestLayout();
    }

    public FormAdapter getAdapter() {
        return adapter;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (adapter != null) {
            adapter.removeObserver(dataSetObserver);
        }
    }

    public void setAdapter(FormAdapter adapter) {
        if (this.adapter == adapter) {
            return;
        }

        this.adapter = adapter;

        if (this.adapter != null) {
            this.adapter.addObserver(dataSetObserver);
        }

        rebuildViews();
    }

    /**
     * Interface definition for a callback to be invoked when the child's item view has
     * been clicked.
     */
    public interface OnItemClickListener {

        /**
         * Callback method to be invoked when an item in this FormView has been clicked.
         *
         * @param view
         *           The view who has been clicked.
         * @param position
         *           The position in view of the item
         *
         */
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(final OnItemClickListener listener) {
        itemClickListener = listener;
        // The listener is applied again once an adapter is set
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i).isClickable()) {
                final int position = i;
                adapter.getView(i).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemClickListener.onItemClick(v, position);
                    }
                });
            }
        }
    }

}
