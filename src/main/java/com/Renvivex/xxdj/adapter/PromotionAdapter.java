package com.Renvivex.xxdj.adapter;

import com.Renvivex.xxdj.json.JsonPromotion;
import com.Renvivex.xxly.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class PromotionAdapter extends BaseQuickAdapter<JsonPromotion.DataBean , BaseViewHolder> {
    public PromotionAdapter() {
        super(R.layout.item_promotion);
    }

    @Override
    public void convert(BaseViewHolder helper, JsonPromotion.DataBean item) {
        helper.setText(R.id.promotion_title,item.getTitle());
        helper.setText(R.id.start_time,""+item.getStartTime().getYmdHis());
        helper.setText(R.id.end_time,""+item.getEndTime().getYmdHis());


    }
}
