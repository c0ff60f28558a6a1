/*
 * Shows the receiving-code screen: initView only sets the title, and the content comes from
 * activity_my_pay, with no state or requests.
 */
package com.Renvivex.xxdj.newadd.newaty

import android.os.Bundle

import com.Renvivex.xxdj.base.BaseActivity
import com.Renvivex.xxly.R
import kotlinx.android.synthetic.main.layout_base.*

/**
 * 我的收款码
 */
class MyPayActivity : BaseActivity(){
    override fun initView() {
        aty_title.text="我的收款码"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun getLayoutId(): Int =R.layout.activity_my_pay
}
