/*
 * Shows the wallet screen on top of BaseNoTitleActivity, setting up views in initViews. Its one
 * action opens MoneyRemarksActivity from ke_rule. onSuccess only passes responses to the base
 * class, and the screen starts no request of its own.
 */
package com.Renvivex.xxdj.newadd.newaty

import android.content.Intent
import android.os.Bundle

import com.Renvivex.xxdj.base.BaseNoTitleActivity
import com.Renvivex.xxly.R
import app.util.StringUtils
import kotlinx.android.synthetic.main.activity_my_wallet.*

class MyWalletActivity : BaseNoTitleActivity(){

    override fun initViews() {
        // A second tap within 500 ms (StringUtils.isFastClick) is ignored, so the
        // amount-explanation page opens once.
        ke_rule.setOnClickListener {
            if(!StringUtils.isFastClick()){
                startActivity(Intent(this,MoneyRemarksActivity::class.java))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onSuccess(url: String, json: String) {
        super.onSuccess(url, json)
    }

    override fun getLayoutId() =R.layout.activity_my_wallet
}
