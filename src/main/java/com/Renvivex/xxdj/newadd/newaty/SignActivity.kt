/*
 * Shows a contract screen with two payment tabs, daily and monthly, and swaps the header
 * background to match the selected tab. A daily-payment dialog is shown right after onCreate,
 * built from a layout whose binder sets nothing up.
 */
package com.Renvivex.xxdj.newadd.newaty

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import com.Renvivex.xxdj.R
import com.Renvivex.xxdj.base.BaseActivity
import com.Renvivex.xxly.R as XxlyR
import com.google.android.material.tabs.TabLayout
import com.kongzue.dialog.v3.CustomDialog
import kotlinx.android.synthetic.main.layout_base.*

class SignActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showSignDialog()
    }

    override fun initView() {
        aty_title.text = "我的签约"
        findViewById<TabLayout>(R.id.sign_table).addTab(
            findViewById<TabLayout>(R.id.sign_table).newTab().setText("按日缴费")
        )
        findViewById<TabLayout>(R.id.sign_table).addTab(
            findViewById<TabLayout>(R.id.sign_table).newTab().setText("按月缴费")
        )
        // Only a change of selection updates the header. Reselecting a tab does nothing, and so
        // does the unselect callback.
        findViewById<TabLayout>(R.id.sign_table).addOnTabSelectedListener(
            object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    // Position 0 is the first tab added (daily) and 1 is the second (monthly). The
                    // tab is forced non-null with !!.
                    when (tab!!.position) {
                        0 -> findViewById<LinearLayout>(R.id.top_linear_layout).setBackgroundResource(
                            XxlyR.mipmap.sign_left
                        )

                        1 -> findViewById<LinearLayout>(R.id.top_linear_layout).setBackgroundResource(
                            XxlyR.mipmap.sign_right
                        )
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {}
                override fun onTabReselected(tab: TabLayout.Tab?) {}
            })
    }

    override fun getLayoutId(): Int = XxlyR.layout.activity_sign

    /**
     * 日缴费弹窗的视图绑定（无操作）
     */
    private class SignDayDialogBinder : CustomDialog.OnBindView {
        override fun onBind(dialog: CustomDialog?, v: View?) {
        }

    }

    // A new dialog is built on each call. Its binder leaves the inflated dialog_sign_day view
    // untouched, so the dialog shows the layout exactly as defined.
    fun showSignDialog() {
        CustomDialog.build(
            this,
            XxlyR.layout.dialog_sign_day,
            SignDayDialogBinder()
        ).show()
    }
}
