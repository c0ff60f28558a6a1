/*
 * Screen that supplies its notice layout through getLayoutId and sets only the title text in
 * initView, with no data loading or other behaviour.
 */
package com.Renvivex.xxdj.newadd.newaty

import android.os.Bundle
import com.Renvivex.xxdj.base.BaseActivity
import com.Renvivex.xxly.R
import kotlinx.android.synthetic.main.layout_base.*

class NewNoticeActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun getLayoutId(): Int = R.layout.activity_new_notice
    override fun initView() {
        aty_title.text = "通知公告"
    }

}
