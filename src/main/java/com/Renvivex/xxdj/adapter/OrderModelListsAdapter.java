package com.Renvivex.xxdj.adapter;

import com.Renvivex.xxdj.json.JsonOrderModel;
import com.Renvivex.xxly.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class OrderModelListsAdapter extends BaseQuickAdapter<JsonOrderModel.DataBean.PartnerModeBeanXX , BaseViewHolder> {

    public OrderModelListsAdapter() {
        super(R.layout.order_model_lists);
    }

    @Override
    public void convert(BaseViewHolder helper, JsonOrderModel.DataBean.PartnerModeBeanXX item) {
        helper.setText(R.id.order_model_tv,item.getName());
    }
}
