package com.Renvivex.xxdj.adapter;

import com.Renvivex.xxdj.json.JsonOrderLog;
import com.Renvivex.xxly.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class OrderLogAdapter extends BaseQuickAdapter<JsonOrderLog.DataBean, BaseViewHolder> {
    public OrderLogAdapter() {
        super(R.layout.item_order_log);
    }

    @Override
    public void convert(BaseViewHolder helper, JsonOrderLog.DataBean item) {
        helper.setText(R.id.order_log_code,""+item.getBillno());
        helper.setText(R.id.order_log_time,""+item.getTime().getYmdHis());
        helper.setText(R.id.order_log_describe,""+item.getType().getAlias());


    }
}
