/*
 * Loads the driver's verification details and shows the audit result. initView creates the
 * DriverApi presenter and requests the details at once. onSuccess parses the response with gson,
 * stores the status in AppState and picks one of three layouts from it. Each layout sets the
 * bottom button's label, and the click handler decides what a tap does from that label, so the
 * display and the button's behaviour are linked only through the button text.
 */
package com.Renvivex.xxdj.newadd.newaty

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat

import com.Renvivex.xxdj.base.BaseActivity
import com.Renvivex.xxdj.json.JsonDriverVerifyDetails
import com.Renvivex.xxly.R

import app.driver.api.DriverApi
import app.util.StringUtils
import app.shared.state.AppState
import kotlinx.android.synthetic.main.activity_new_audit_schedule.*

/**
 * 新的审核状态显示页
 */
class NewAuditScheduleActivity : BaseActivity() {
    override fun onSuccess(url: String, json: String) {
        super.onSuccess(url, json)
        if (url.contains("getDriverVerifyDetails")) {
            // Parsed only when the URL contains getDriverVerifyDetails. A response with null data
            // leaves every view as the layout defines it.
            val information: JsonDriverVerifyDetails = gson.fromJson(json, JsonDriverVerifyDetails::class.java)
            if (information.data != null) {
                //保存审核状态全局
                AppState.getInstance().verifyStatus = information.data.verifyStatus!!.`val`
                var remarks=information.data.verifyRemarks
                // 1是审核通过
                if ("1" == information.data.verifyStatus!!.`val`) {
                    new_verify_status_content.visibility = View.VISIBLE
                    bh_reson_txt.visibility = View.GONE
                    bh_reson_remarks.visibility = View.GONE

                    new_verify_status_content.setText("恭喜您已通过注册司机审核马上去使用吧~")
                    new_verify_status_btn.setText("返回首页")

                    new_verify_status_title.setText("审核已通过")
                    new_verify_status_title.setTextColor(ContextCompat.getColor(this,R.color.color009999))
                    new_verify_img.setImageResource(R.mipmap.ic_yitongguo)
                    // 0代表审核中
                } else if ("0" == information.data.verifyStatus!!.`val`) {
                    new_verify_status_content.visibility = View.VISIBLE
                    bh_reson_txt.visibility = View.GONE
                    bh_reson_remarks.visibility = View.GONE

                    new_verify_status_content.setText("客服正在审核您的信息请您耐心等待~")
                    new_verify_status_btn.setText("好的")

                    new_verify_status_title.setText("审核中")
                    new_verify_status_title.setTextColor(ContextCompat.getColor(this,R.color.color009999))
                    new_verify_img.setImageResource(R.mipmap.ic_shenhezhong)
                } else {
                    // 其他状态为审核驳回
                    new_verify_status_content.visibility = View.GONE
                    bh_reson_txt.visibility = View.VISIBLE
                    bh_reson_remarks.visibility = View.VISIBLE

                    new_verify_status_title.setText("审核被驳回")
                    new_verify_status_title.setTextColor(ContextCompat.getColor(this,R.color.colorFE7252))
                    new_verify_status_btn.setText("重新申请")

                    // The remarks view is filled only when StringUtils.isEmpty reports the remarks
                    // as non-empty; otherwise it keeps the layout's text.
                    if (!StringUtils.isEmpty(remarks)) {
                        bh_reson_remarks.setText(remarks)
                    }
                    new_verify_img.setImageResource(R.mipmap.ic_yijujue)
                }
            }
        }
    }

    override fun initView() {
        aty_title.text="审核进度"
        presenter= DriverApi(this, this)
        // The request starts as soon as the view is set up. Until a response arrives, the button
        // shows the layout's own label, so a tap goes to the else branch unless that label is 好的
        // or 返回首页.
        presenter.getDriverVerifyDetails()

        new_verify_status_btn.setOnClickListener {
            // The approved and in-review states set the label to 返回首页 or 好的, and a tap then just
            // closes the screen. Any other label, such as 重新申请 after a rejection, opens
            // UserRegisterActivity and then closes this screen.
            if ("好的" == new_verify_status_btn.text.toString()||
                "返回首页" == new_verify_status_btn.text.toString()
            ) {
                finish()
            } else {
                startActivity(Intent(this, UserRegisterActivity::class.java))
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun getLayoutId(): Int =R.layout.activity_new_audit_schedule
}
