/*
 * Deferred form of the selection update: once the layout pass is over, it stores the holder's
 * current adapter position and redraws only that row.
 */
package com.Renvivex.xxdj.adapter.run;

public class PositionUpdater implements Runnable {
    public final CheckedChangeListener listener;

    public PositionUpdater(CheckedChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.adapter.selectedPosition = listener.holder.getAdapterPosition();
        listener.adapter.notifyItemChanged(listener.holder.getAdapterPosition());
    }
}
