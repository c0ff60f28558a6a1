/*
 * Placeholder bill screen that only loads activity_new_bill; initView does nothing.
 */
package com.Renvivex.xxdj.newadd.newaty

import android.os.Bundle

import com.Renvivex.xxdj.base.BaseActivity
import com.Renvivex.xxly.R

/**
 * 新的账单
 */
class NewBillActivity : BaseActivity(){
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun initView() {

    }

    override fun getLayoutId(): Int =R.layout.activity_new_bill

}
