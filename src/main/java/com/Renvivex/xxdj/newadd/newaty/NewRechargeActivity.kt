/*
 * Recharge screen with two tabs, balance top-up and insurance deposit top-up, whose only effect is
 * to swap the header background image. initView adds the tabs in that order, so position 0 is
 * balance and position 1 is insurance. It then registers a listener that picks the image by
 * position. No payment logic lives here.
 */
package com.Renvivex.xxdj.newadd.newaty

import android.os.Bundle
import com.Renvivex.xxdj.base.BaseActivity
import com.Renvivex.xxly.R
import com.google.android.material.tabs.TabLayout
import kotlinx.android.synthetic.main.activity_new_recharge.*

class NewRechargeActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_new_recharge
    override fun initView() {
        aty_title.text = "充值"
        recharge_table.addTab(recharge_table.newTab().setText("余额充值"))
        recharge_table.addTab(recharge_table.newTab().setText("保险金充值"))
        // The listener is added after the tabs, so the first tab's automatic selection does not
        // reach it and the header keeps its layout background until the user switches tabs.
        recharge_table.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                when (tab!!.position) {
                    0 -> {
                        top_linear_layout.setBackgroundResource(R.mipmap.recharge_left)
                    }//余额充值
                    1 -> {
                        top_linear_layout.setBackgroundResource(R.mipmap.recharge_right)
                    }//保险充值
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

        })

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
}
