/*
 * Binds each AccountInfo to an account_item row, showing its title and value in the two text
 * views.
 */
package com.Renvivex.xxdj.adapter

import app.model.AccountInfo
import com.Renvivex.xxly.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class AccountAdapter : BaseQuickAdapter<AccountInfo, BaseViewHolder>(R.layout.account_item) {

    override fun convert(helper: BaseViewHolder, item: AccountInfo) {
        helper.setText(R.id.item_title, item.title)
            .setText(R.id.item_value, item.value)
    }
}
