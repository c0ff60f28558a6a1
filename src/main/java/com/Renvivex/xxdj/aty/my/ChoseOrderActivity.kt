/*
 * Shows a screen whose my_order view opens MyOrderActivity and then finishes this activity, which
 * takes it off the back stack.
 */
package com.Renvivex.xxdj.aty.my

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.Renvivex.xxdj.R.id
import com.Renvivex.xxdj.base.BaseActivity
import com.Renvivex.xxly.R

class ChoseOrderActivity : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_chose_order
    }

    override fun initView() {
        // The view id comes from the xxdj R class, while the layout comes from the xxly R class.
        findViewById<TextView>(id.my_order).setOnClickListener(object :View.OnClickListener{
            override fun onClick(view: View?) {
                startActivity(Intent(this@ChoseOrderActivity,MyOrderActivity::class.java))
                finish()
            }

        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }
}
