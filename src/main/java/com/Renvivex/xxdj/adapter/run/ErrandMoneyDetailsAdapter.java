/*
 * Shows one row per JsonMoneyDetails entry, with its title in remark_one and its value in
 * basics_money of item_money_details; it keeps no other state and has no handlers.
 */
package com.Renvivex.xxdj.adapter.run;

import com.Renvivex.xxdj.json.run.JsonMoneyDetails;
import com.Renvivex.xxly.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * 跑腿消费明细
 */
public class ErrandMoneyDetailsAdapter extends BaseQuickAdapter<JsonMoneyDetails, BaseViewHolder> {

    public ErrandMoneyDetailsAdapter() {
        super(R.layout.item_money_details);
    }

    @Override
    public void convert(BaseViewHolder holder, JsonMoneyDetails data) {
        holder.setText(R.id.remark_one,data.getTitle());
        holder.setText(R.id.basics_money,data.getValue());
    }
}
