package com.Renvivex.xxdj.adapter;

import com.Renvivex.xxly.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.model.OrderInfo;

import java.util.List;

public class HotAdapter extends BaseQuickAdapter<OrderInfo, BaseViewHolder> {

    public HotAdapter(List<OrderInfo> homeHot) {
        super(R.layout.hot_item, homeHot);
    }

    @Override
    public void convert(BaseViewHolder helper, OrderInfo item) {
        helper.setImageResource(R.id.hot_img,item.getCount());
        helper.setText(R.id.hot_title,item.getOrderCode());
        helper.setText(R.id.hot_content,item.getDriverName());

    }
}
