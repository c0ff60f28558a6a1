/*
 * Driver registration screen: the user requests a verification code for a phone number, then
 * submits the number together with the code. Both actions go through the DriverApi presenter while
 * a wait dialog shows. Results come back to onSuccess, which tells them apart by substrings of the
 * request URL. A successful registration stores the returned access token under "token", the same
 * preference key HttpClientHelper reads for its token header.
 */
package com.Renvivex.xxdj.newadd.newaty

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.driver.api.DriverApi
import com.Renvivex.xxdj.R.id
import com.Renvivex.xxdj.base.BaseActivity
import com.Renvivex.xxdj.newadd.bean.DataRegist
import com.Renvivex.xxly.R
import com.kongzue.dialog.v3.MessageDialog
import app.util.PrefsUtil
import app.util.StringUtils
import app.util.ToastUtil
import kotlinx.android.synthetic.main.layout_base.*

class UserRegisterOneActivity : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_user_register_one
    }

    override fun initView() {
        aty_title.text = "注册司机"
        presenter = DriverApi(this, this)

        //获取验证码
        findViewById<TextView>(id.send_phone_code).setOnClickListener {
            // A tap within 500 ms of the last is ignored (StringUtils.isFastClick), so a double
            // tap cannot send two codes.
            if (StringUtils.isFastClick()) return@setOnClickListener
            // Sending a code needs only a non-empty trimmed number. The 11-character length check
            // happens only on registration.
            if (!StringUtils.isEmpty(findViewById<EditText>(id.new_user_phone).text.toString().trim())) {
                showCancelableWaitDialog("获取验证码...", true)
                presenter.sendMessage(findViewById<EditText>(id.new_user_phone).text.toString().trim(), "register_phone_driver")
            } else {
                ToastUtil.show("手机号不能为空")
            }
        }

        //注册
        findViewById<Button>(id.regist_success).setOnClickListener {
            // Lengths are measured on the trimmed text: the phone must be exactly 11 characters
            // and the code exactly 6.
            if (findViewById<EditText>(id.new_user_phone).text.toString().trim().length != 11) {
                ToastUtil.show("请填写正确的手机号码")
                return@setOnClickListener
            }
            if (findViewById<EditText>(id.new_user_phone_code).text.toString().trim().length != 6) {
                ToastUtil.show("请填写正确的验证码")
                return@setOnClickListener
            } else {
                // This wait dialog is closed in onSuccess by dismissTipDialog.
                showCancelableWaitDialog("注册中...", true)
                //注册
                presenter.submitRegistration(findViewById<EditText>(id.new_user_phone).text.toString().trim(), findViewById<EditText>(id.new_user_phone_code).text.toString().trim())
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onSuccess(url: String, json: String) {
        super.onSuccess(url, json)
        dismissTipDialog()
        // After a code is sent, the button is restyled and StringUtils.startCountDown runs on it
        // for 60 * 1000 ms with the label "重发".
        if (url.contains("sendMsg")) {
            findViewById<TextView>(id.send_phone_code).setBackgroundResource(R.drawable.shape6_forget_right_pwd)
            findViewById<TextView>(id.send_phone_code).setTextColor(ContextCompat.getColor(this, R.color.color009999))
            StringUtils.startCountDown(findViewById<TextView>(id.send_phone_code), 60 * 1000, 10, "重发")
        }

        // Matching is case-sensitive, so the URL must contain exactly "registersubmit".
        if (url.contains("registersubmit")) {
            val reponse = gson.fromJson(json, DataRegist::class.java)
            val data = reponse.data
            // Saving the token here lets later requests send it in their token header.
            PrefsUtil.putString(this, "token", data.accessToken)
            // Shows the initial password from data.linshiPassword. Pressing the button opens
            // MainActivity and finishes this screen.
            MessageDialog.show(this, "提示", "注册成功，初始密码为:" + data.linshiPassword + "，请尽快修改密码", "登陆")
                    .setOnOkButtonClickListener { baseDialog, v ->
                        this.startActivity(Intent(this, MainActivity::class.java))
                        finish()
                        false
                    }
        }

    }
}
