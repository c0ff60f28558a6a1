/*
 * Shows wallet bill entries with description, mdHi time and amount. The amount colour depends only
 * on whether its text holds a minus sign.
 */
package com.Renvivex.xxdj.adapter

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.Renvivex.xxdj.json.JsonWalletBill
import com.Renvivex.xxly.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class BillAdapter : BaseQuickAdapter<JsonWalletBill.DataBean.ResultBean,BaseViewHolder>(R.layout.item_new_bill) {
    override fun convert(helper: BaseViewHolder, item: JsonWalletBill.DataBean.ResultBean) {
        helper.setText(R.id.bill_title,item.description)
            .setText(R.id.bill_time,item.time.mdHi)
        val moneyView = helper.getView<TextView>(R.id.bill_money)
        // A plain substring test: "-12.50" gets colorFE7252 and "12.50" gets color009999. A "-"
        // anywhere in the string counts.
        if(item.amount.contains("-")){
            moneyView.setTextColor(ContextCompat.getColor(context,R.color.colorFE7252))
        }
        else{
            moneyView.setTextColor(ContextCompat.getColor(context,R.color.color009999))
        }
        moneyView.text =item.amount
    }

}
