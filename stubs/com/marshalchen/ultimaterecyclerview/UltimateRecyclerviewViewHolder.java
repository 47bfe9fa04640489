// Stand-in for the unserved library UltimateRecyclerView (com.marshalchen.ultimaterecyclerview): only the members this
// app calls. The app's adapters use it as the base of their row holders and as the holder of the load-more footer.
package com.marshalchen.ultimaterecyclerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder of an {@link UltimateViewAdapter}.
 *
 * @param <T> type of the row's data; the app's adapters create footer holders with the diamond
 *            ({@code new UltimateRecyclerviewViewHolder<>(view)}) or raw, and bind their own rows themselves.
 */
public class UltimateRecyclerviewViewHolder<T> extends RecyclerView.ViewHolder {

    public UltimateRecyclerviewViewHolder(View itemView) {
        super(itemView);
    }
}
