/*
 * Fills an order-history row with mode, end time, status (with a trailing " >"), start name and
 * bill number. The end name and the amount fall back to placeholders when StringUtils.isEmpty
 * reports them empty.
 */
package com.Renvivex.xxdj.adapter.newadapter

import app.util.StringUtils
import com.Renvivex.xxdj.json.JsonOrderList
import com.Renvivex.xxly.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class MyOrderAdapter : BaseQuickAdapter<JsonOrderList.DataBean, BaseViewHolder>(R.layout.item_my_order_layout)  {
    override fun convert(helper: BaseViewHolder, item: JsonOrderList.DataBean) {
        helper.setText(R.id.order_mode,item.orderMode.name)
            .setText(R.id.order_time,item.endTime.ymdHis)
            .setText(R.id.item_order_status,item.status.alias+" >")
            .setText(R.id.item_order_start_name,item.startName)
            .setText(R.id.order_mode_code,"订单编号:"+item.billno)
        // With no end name the row reads "未设置终点" instead of a blank.
        if(StringUtils.isEmpty(item.endName)){
            helper.setText(R.id.item_order_end_name,"未设置终点")
        }
        else{
            helper.setText(R.id.item_order_end_name,item.endName)
        }
        // For example, finishAmount "35.00" shows "￥35.00", while an empty amount shows "---".
        if (StringUtils.isEmpty(item.finishAmount)){
            helper.setText(R.id.item_order_money,"---")
        }
        else{
            helper.setText(R.id.item_order_money,"￥"+item.finishAmount)
        }
    }

}
