/*
 * Binds each ImageItem in the list to the item_add_image row by setting the row's upload_image
 * view background from the item's image resource id.
 */
package com.Renvivex.xxdj.aty.run.adapter;

import com.Renvivex.xxly.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.driver.core.data.model.image.ImageItem;

public class AddImageAdapter extends BaseQuickAdapter<ImageItem, BaseViewHolder> {
    protected AddImageAdapter() {
        super(R.layout.item_add_image);
    }

    @Override
    public void convert(BaseViewHolder helper, ImageItem item) {
        helper.getLayoutPosition();
        helper.getView(R.id.upload_image).setBackgroundResource(item.getImageResId());
    }
}
