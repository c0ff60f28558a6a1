package com.Renvivex.xxdj.adapter;

import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.Renvivex.xxdj.json.JsonCancleOrder;
import com.Renvivex.xxly.R;

public class CancleOrderAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<JsonCancleOrder.DataBean.OrderCancelBean.LabelBean, com.chad.library.adapter.base.viewholder.BaseViewHolder>
{
    public RecyclerView recyclerView;
    public int selectedPosition = -1;
    public Runnable pendingRunnable;


    public CancleOrderAdapter( ) {
        super(R.layout.cancle_order_item);
    }


    public static RecyclerView getRecyclerView(CancleOrderAdapter adapter) {
        return adapter.recyclerView;
    }


    public static Runnable setPendingRunnable(CancleOrderAdapter adapter, Runnable runnable) {
        adapter.pendingRunnable = runnable;
        return runnable;
    }


    public static int setSelectedPosition(CancleOrderAdapter adapter, int position) {
        adapter.selectedPosition = position;
        return position;
    }


    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }


        @Override
        public void convert(com.chad.library.adapter.base.viewholder.BaseViewHolder holder, JsonCancleOrder.DataBean.OrderCancelBean.LabelBean item) {
            holder.setText(R.id.cancle_item_btn,item.getLabel());

            RadioButton radioButton = holder.getView(R.id.cancle_item_btn);

            radioButton.setOnCheckedChangeListener(new CheckedChangeListener(this, holder));

            if(selectedPosition == holder.getLayoutPosition()){
                radioButton.setChecked(true);
            }else {
                radioButton.setChecked(false);
            }
            if (pendingRunnable != null) {
                recyclerView.removeCallbacks(pendingRunnable);
            }
        }



    public int getSelectedPosition() {
        return selectedPosition;
    }



    }
