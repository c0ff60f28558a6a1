/*
 * Screen that only shows its static layout, since initView is empty and no data is loaded or
 * bound.
 */
package com.Renvivex.xxdj.newadd.newaty

import android.os.Bundle
import com.Renvivex.xxdj.base.BaseActivity
import com.Renvivex.xxly.R

class OrderModeRemarksActivity : BaseActivity() {
    override fun getLayoutId(): Int = R.layout.activity_order_mode_remarks

    override fun initView() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
}
