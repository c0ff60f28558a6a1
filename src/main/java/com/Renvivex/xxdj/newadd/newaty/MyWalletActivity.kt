package com.Renvivex.xxdj.newadd.newaty

import android.content.Intent
import android.os.Bundle

import com.Renvivex.xxdj.base.BaseNoTitleActivity
import com.Renvivex.xxly.R
import kotlinx.android.synthetic.main.activity_my_wallet.*

class MyWalletActivity : BaseNoTitleActivity(){

    override fun initViews() {
        // Opening the amount-explanation page is skipped while a request is loading, so it does
        // not open over a pending call.
        ke_rule.setOnClickListener {
            if(!isLoading){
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
