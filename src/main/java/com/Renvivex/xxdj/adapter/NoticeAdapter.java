package com.Renvivex.xxdj.adapter;

import com.Renvivex.xxdj.json.JsonArticleLists;
import com.Renvivex.xxly.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class NoticeAdapter extends BaseQuickAdapter<JsonArticleLists.DataBean, BaseViewHolder> {
    public NoticeAdapter() {
        super(R.layout.notice_item);
    }

    @Override
    public void convert(BaseViewHolder helper, JsonArticleLists.DataBean item) {
        helper.setText(R.id.notice_title, item.getTitle());
        helper.setText(R.id.notice_time, item.getTime().getYmd());
    }
}
