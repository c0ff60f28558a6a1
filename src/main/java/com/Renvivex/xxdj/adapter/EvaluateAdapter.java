package com.Renvivex.xxdj.adapter;

import com.Renvivex.xxdj.json.JsonEvaluateInfo;
import com.Renvivex.xxly.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

import app.util.StringUtils;

public class EvaluateAdapter extends BaseQuickAdapter<JsonEvaluateInfo.DataBean, BaseViewHolder> {
    public EvaluateAdapter() {
        super(R.layout.evaluate_item_head);
    }

    @Override
    public void convert(BaseViewHolder helper, JsonEvaluateInfo.DataBean item) {
        try {
            SimpleRatingBar simpleRatingBar = helper.getView(R.id.rating_img);
            simpleRatingBar.setNumberOfStars(Integer.parseInt(item.getStarPoint()));
            simpleRatingBar.setRating(Float.parseFloat(item.getStarPoint()));
            simpleRatingBar.setIndicator(true);
            helper.setText(R.id.time, item.getTime().getYmd());
            if (StringUtils.isEmpty(item.getRemarks())) {
                helper.setText(R.id.value, "");
            } else {
                helper.setText(R.id.value, item.getRemarks());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
