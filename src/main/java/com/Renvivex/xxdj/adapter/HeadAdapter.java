package com.Renvivex.xxdj.adapter;

import com.Renvivex.xxdj.json.JsonDriverPoints;
import com.Renvivex.xxly.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class HeadAdapter extends BaseQuickAdapter<JsonDriverPoints.DataBean.LabelBean.SynchronizationBean, BaseViewHolder> {
    public HeadAdapter() {
        super(R.layout.evaluate_item);
    }

    @Override
    public void convert(BaseViewHolder helper, JsonDriverPoints.DataBean.LabelBean.SynchronizationBean item) {
        helper.setText(R.id.item_value, item.getLabel());
    }
}
