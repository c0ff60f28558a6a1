package com.Renvivex.xxdj.adapter;

import com.Renvivex.xxdj.json.JsonArticleLists;
import com.Renvivex.xxly.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class NoticeListAdapter  extends BaseQuickAdapter<JsonArticleLists.DataBean, BaseViewHolder> {
    public NoticeListAdapter() {
        super(R.layout.item_notice_list_layout);
    }

    @Override
    public void convert(BaseViewHolder helper, JsonArticleLists.DataBean item) {
        helper.setText(R.id.notice_title,item.getTitle());
        helper.setText(R.id.notice_value,item.getTime().getYmd());

    }
}
