/*
 * Reacts to a row's RadioButton changing by storing that row's adapter position as the adapter's
 * selection and redrawing every row. During a layout pass it posts a PositionUpdater instead and
 * keeps it in pendingRunnable, so convert can cancel it.
 */
package com.Renvivex.xxdj.adapter.run;

import android.widget.CompoundButton;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final CancleRunOrderAdapter adapter;
    public final BaseViewHolder holder;

    public CheckedChangeListener(CancleRunOrderAdapter adapter, BaseViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // RecyclerView 正在布局时不能刷新，延后执行
        if (adapter.recyclerView.isComputingLayout()) {
            adapter.pendingRunnable = new PositionUpdater(this);
            adapter.recyclerView.post(adapter.pendingRunnable);
        } else {
            adapter.selectedPosition = holder.getAdapterPosition();
            adapter.notifyDataSetChanged();
        }
    }
}
