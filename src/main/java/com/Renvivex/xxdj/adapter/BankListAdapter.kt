/*
 * Renders bank-card rows whose status alias picks the status text colour, whether the rejection
 * reason and edit icon show, and what tapping edit does. convert fills the row from a
 * JsonBankList.DataBean, then attaches an EditClickListener bound to that same item. Only a
 * rejected card ("驳回") reveals the edit icon and navigates to the bind-bank screen, pre-filled
 * with the card's current data. The listener checks the status again, so any other status only
 * shows a toast.
 */
package com.Renvivex.xxdj.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.driver.common.image.ImageLoader
import app.util.StringUtils
import app.util.ToastUtil
import com.Renvivex.xxdj.json.JsonBankList
import com.Renvivex.xxly.R
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class BankListAdapter : BaseQuickAdapter<JsonBankList.DataBean, BaseViewHolder>(R.layout.bank_item) {

    override fun convert(helper: BaseViewHolder, item: JsonBankList.DataBean) {
        helper.setText(R.id.user_bank_name, item.bankCardName)
            .setText(R.id.bank_name, StringUtils.maskBankCard(item.bankCardNo))
        val editView = helper.getView<ImageView>(R.id.edit_bank)
        val addressView = helper.getView<TextView>(R.id.user_bank_address)
        val reasonView = helper.getView<TextView>(R.id.reason)
        // Each of the three known aliases is matched exactly. Rejected turns the status red and
        // shows both the reason and the edit icon. Pending ("待审") turns it yellow and passed
        // ("通过") turns it green, both hiding the reason and the icon.
        if ("驳回" == item.status.alias) {
            addressView.setTextColor(ContextCompat.getColor(context, R.color.red))
            reasonView.setVisibility(View.VISIBLE)
            editView.setVisibility(View.VISIBLE)
            reasonView.setText("驳回原因:" + item.remarks)
        } else if ("待审" == item.status.alias) {
            addressView.setTextColor(ContextCompat.getColor(context, R.color.colorYellow))
            reasonView.setVisibility(View.GONE)
            editView.setVisibility(View.GONE)
        } else if ("通过" == item.status.alias) {
            addressView.setTextColor(ContextCompat.getColor(context, R.color.colorGreen))
            reasonView.setVisibility(View.GONE)
            editView.setVisibility(View.GONE)
        }
        addressView.setText(item.status.alias)
        val bankImageView = helper.getView<ImageView>(R.id.bank_img)
        ImageLoader.load(context, item.bankPic, bankImageView)
        // A new listener is made on every bind, so a recycled row always acts on the item it
        // currently shows.
        editView.setOnClickListener(EditClickListener(item))
    }

    /**
     * Holds the item it was built for, rather than reading the adapter, so the click acts on the
     * data bound at the time.
     */
    class EditClickListener(private val item: JsonBankList.DataBean) : View.OnClickListener {

        override fun onClick(view: View) {
            // Route extras use the keys bank_card_name, bank_card_no, address, bank_id and
            // bank_pic. bank_id carries driverBankCardCode.
            if ("驳回" == item.status.alias) {
                ARouter.getInstance().build("/bind_bank/BindBankAty")
                    .withString("bank_card_name", item.bankCardName)
                    .withString("bank_card_no", item.bankCardNo)
                    .withString("address", item.address)
                    .withString("bank_id", item.driverBankCardCode)
                    .withString("bank_pic", item.bankPic)
                    .navigation()
            } else {
                ToastUtil.show("只有驳回才可以修改银行卡")
            }
        }
    }
}
