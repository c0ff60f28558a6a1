package com.Renvivex.xxdj.adapter;

import com.Renvivex.xxdj.json.JsonMessageInfo;
import com.Renvivex.xxly.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class MessageAdapter extends BaseQuickAdapter<JsonMessageInfo.DataBean, BaseViewHolder> {
    public MessageAdapter() {
        super(R.layout.message_item);
    }

    @Override
    public void convert(BaseViewHolder helper, JsonMessageInfo.DataBean item) {
        helper.setText(R.id.message_title, item.getTitle());
        helper.setText(R.id.message_content, item.getContent());
        helper.setText(R.id.message_time, item.getTime().getYmd());
    }
}
