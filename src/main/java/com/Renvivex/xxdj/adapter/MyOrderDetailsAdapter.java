package com.Renvivex.xxdj.adapter;

import com.Renvivex.xxdj.json.JsonOrderDetails;
import com.Renvivex.xxly.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class MyOrderDetailsAdapter extends BaseQuickAdapter<JsonOrderDetails , BaseViewHolder> {


    public MyOrderDetailsAdapter() {
        super(R.layout.item_order_details);
    }

    @Override
    public void convert(BaseViewHolder helper, JsonOrderDetails item) {
        helper.setText(R.id.order_details_title,item.getTitle());
        helper.setText(R.id.order_details_content,item.getContent());

    }
}
