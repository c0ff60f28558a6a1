/*
 * Screen that shows the fixed accounting-rules layout. Its only setup is setting the title view
 * from the base layout, and it loads no data.
 */
package com.Renvivex.xxdj.newadd.newaty

import android.os.Bundle
import com.Renvivex.xxdj.base.BaseActivity
import com.Renvivex.xxly.R
import kotlinx.android.synthetic.main.layout_base.*

class AccountingRulesActivity: BaseActivity() {


    override fun initView() {
        aty_title.text = "计费规则"

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_accounting_rules
    }
}
