package com.Renvivex.xxdj.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.Renvivex.xxdj.json.JsonAdvertAppoint;
import com.Renvivex.xxly.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.driver.common.image.ImageLoader;

public class BannerAdapter extends BaseQuickAdapter<JsonAdvertAppoint.DataBean, BaseViewHolder> {
    public Context mContext;

    public BannerAdapter(Context context) {
        super(R.layout.banner_item);
        this.mContext = context;
    }

    @Override
    public void convert(BaseViewHolder helper, JsonAdvertAppoint.DataBean item) {
        ImageView imageView = helper.getView(R.id.banner_item);
        if(item.getListImg() != null){
            ImageLoader.load(mContext, item.getListImg().getUrl(), imageView);
        }
    }
}
