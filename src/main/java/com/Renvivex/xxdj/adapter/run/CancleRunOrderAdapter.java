/*
 * Binds each cancel-reason label to a RadioButton row and keeps a single choice through the shared
 * selectedPosition, which CheckedChangeListener and PositionUpdater write. A tap records the
 * position and refreshes rows, and convert then checks only the row whose layout position matches.
 * setRecyclerView must be called before rows are bound, because the listener reads recyclerView.
 */
package com.Renvivex.xxdj.adapter.run;

import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.Renvivex.xxdj.json.JsonCancleOrder;
import com.Renvivex.xxly.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class CancleRunOrderAdapter extends
        BaseQuickAdapter<JsonCancleOrder.DataBean.LegworkOrderCancelBean.LabelBeanX, BaseViewHolder> {

    public RecyclerView recyclerView;
    public Runnable pendingRunnable;
    /**
     * -1 means no row is chosen, so on first bind every button is unchecked.
     */
    public int selectedPosition = -1;

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public CancleRunOrderAdapter() {
        super(R.layout.cancle_order_item);
    }

    @Override
    public void convert(BaseViewHolder holder, JsonCancleOrder.DataBean.LegworkOrderCancelBean.LabelBeanX dataBean) {
        holder.setText(R.id.cancle_item_btn, dataBean.getLabel());
        RadioButton checkBox = holder.getView(R.id.cancle_item_btn);
        checkBox.setOnCheckedChangeListener(new CheckedChangeListener(this,holder));
        if(this.selectedPosition == holder.getLayoutPosition()){
            checkBox.setChecked(true);
        }else{
            checkBox.setChecked(false);
        }
        // The listener is attached before setChecked, so the checks above can fire it during
        // binding. If that happens while layout is running, the update it posted is cancelled here
        // before it runs.
        if(pendingRunnable != null) {
            recyclerView.removeCallbacks(pendingRunnable);
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }
}
