package com.Renvivex.xxdj.adapter;

import android.text.TextUtils;

import com.Renvivex.xxdj.json.JsonOrderList;
import com.Renvivex.xxly.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.util.StringUtils;

public class MyOrderAdapter extends BaseQuickAdapter<JsonOrderList.DataBean, BaseViewHolder> {
    public MyOrderAdapter() {
        super(R.layout.item_my_order_layout);
    }

    @Override
    public void convert(BaseViewHolder helper, JsonOrderList.DataBean item) {
        helper.setText(R.id.order_mode, item.getOrderMode().getName());
       if (TextUtils.isEmpty(item.getFinishAmount())){
           helper.setText(R.id.item_order_money, "---");

       }else {
           helper.setText(R.id.item_order_money, item.getFinishAmount()+"");

       }
        helper.setText(R.id.order_time, item.getEndTime().getYmdHis()).setText(R.id.item_order_status, item.getStatus().getAlias()+" >");
        helper.setText(R.id.item_order_start_name, item.getStartName());
        if (StringUtils.isEmpty(item.getEndName())){
            helper.setText(R.id.item_order_end_name,"");
        }else {
            helper.setText(R.id.item_order_end_name, item.getEndName());
        }
        helper.setText(R.id.order_mode_code, item.getBillno()+"");
    }
}
