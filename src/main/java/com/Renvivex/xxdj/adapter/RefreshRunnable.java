package com.Renvivex.xxdj.adapter;

public class RefreshRunnable implements Runnable {
    public final CheckedChangeListener listener;

    public RefreshRunnable(CheckedChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        CancleOrderAdapter.setSelectedPosition(listener.adapter, listener.holder.getAdapterPosition());
        listener.adapter.notifyItemChanged(listener.holder.getAdapterPosition());
    }
}
