/*
 * Binds each notice article into one row of the notice list layout, filling the title view and the
 * value view with the item's title and the ymd value of its time.
 */
package com.Renvivex.xxdj.newadd.adapter

import com.Renvivex.xxdj.json.JsonArticleLists
import com.Renvivex.xxly.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class NoticeListAdapter:
    BaseQuickAdapter<JsonArticleLists.DataBean, BaseViewHolder>(R.layout.item_notice_list_layout) {

    override fun convert(helper: BaseViewHolder, item: JsonArticleLists.DataBean) {
        helper.setText(R.id.notice_title, item.title)
        helper.setText(R.id.notice_value, item.time.ymd)
    }
}
