/*
 * Shows the personal information screen: getLayoutId supplies its layout, and initView only sets
 * the title.
 */
package com.Renvivex.xxdj.newadd.newaty

import android.os.Bundle
import com.Renvivex.xxdj.base.BaseActivity
import com.Renvivex.xxly.R
import kotlinx.android.synthetic.main.layout_base.*

class UserInfoActivity : BaseActivity(){

  override fun initView() {
    aty_title.text = "个人信息"

  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
  }
  override fun getLayoutId(): Int {
    return R.layout.activity_user_info

  }
}
