package com.Renvivex.xxdj.adapter;

import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

public class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener  {
    public final CancleOrderAdapter adapter;

    public final com.chad.library.adapter.base.viewholder.BaseViewHolder holder;

    public CheckedChangeListener(CancleOrderAdapter adapter, com.chad.library.adapter.base.viewholder.BaseViewHolder holder) {
        this.adapter=adapter;
        this.holder = holder;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (CancleOrderAdapter.getRecyclerView(adapter).isComputingLayout()) {
            RecyclerView parent = CancleOrderAdapter.getRecyclerView(adapter);
            Runnable runnable = new RefreshRunnable(CheckedChangeListener.this);
            CancleOrderAdapter.setPendingRunnable(adapter, runnable);
            parent.post(runnable);
        } else {
            CancleOrderAdapter.setSelectedPosition(adapter, holder.getAdapterPosition());
            adapter.notifyDataSetChanged();

        }
    }
}
