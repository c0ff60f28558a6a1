package com.Renvivex.xxdj.adapter;

import com.Renvivex.xxdj.json.JsonOrderTogether;
import com.Renvivex.xxly.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class OrderWithAdapter extends BaseQuickAdapter<JsonOrderTogether.OrderDetailsBean , BaseViewHolder> {

    public OrderWithAdapter(List<JsonOrderTogether.OrderDetailsBean> orderDetails) {
        super(R.layout.item_with,orderDetails );
    }

    @Override
    public void convert(BaseViewHolder helper, JsonOrderTogether.OrderDetailsBean item) {
        helper.setText(R.id.driver_name,item.getRealName());
        helper.setText(R.id.driver_phone,item.getPhone());

    }
}
