/*
 * Shows the amount-explanation page: it loads activity_money_remarks and sets the title, with no
 * state and no requests.
 */
package com.Renvivex.xxdj.newadd.newaty

import android.os.Bundle

import com.Renvivex.xxdj.base.BaseActivity
import com.Renvivex.xxly.R
import kotlinx.android.synthetic.main.layout_base.*

class MoneyRemarksActivity : BaseActivity(){
    override fun initView() {
        aty_title.text="金额说明"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun getLayoutId() =R.layout.activity_money_remarks
}
