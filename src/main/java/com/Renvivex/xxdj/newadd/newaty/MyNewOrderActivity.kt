/*
 * Sets up the order list screen. It sets the title, attaches a new MyOrderAdapter to the
 * RecyclerView with a vertical LinearLayoutManager, and adds two tabs, 已完成 first and 未完成 second.
 * The adapter lives in a nullable field filled in initView, and no request is made here.
 */
package com.Renvivex.xxdj.newadd.newaty

import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager

import com.Renvivex.xxdj.adapter.newadapter.MyOrderAdapter
import com.Renvivex.xxdj.base.BaseActivity
import com.Renvivex.xxly.R
import kotlinx.android.synthetic.main.activity_my_order2.*

/**
 * 我的订单 new
 */
class MyNewOrderActivity : BaseActivity(){

    private var orderAdapter:MyOrderAdapter?=null

    override fun initView() {
        aty_title.text="我的订单"
        orderAdapter=MyOrderAdapter()
        my_order_recycle.layoutManager=LinearLayoutManager(this)
        my_order_recycle.adapter=orderAdapter
        my_order_tab.addTab(my_order_tab.newTab().setText("已完成"))
        my_order_tab.addTab(my_order_tab.newTab().setText("未完成"))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun getLayoutId()=R.layout.activity_my_order2
}
