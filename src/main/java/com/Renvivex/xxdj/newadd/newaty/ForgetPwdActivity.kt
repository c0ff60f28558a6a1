/*
 * Runs the forgot-password screen: the user enters a phone number, asks for a verification code,
 * types a new password twice and submits. The click handlers check lengths locally and then call
 * the DriverApi presenter created in initView. Results come back through onSuccess, which tells
 * the two requests apart by URL. A code request starts the resend countdown, and a successful
 * reset closes the screen. Two flags record whether each password field shows its text, and each
 * eye button reads its own flag and then flips it.
 */
package com.Renvivex.xxdj.newadd.newaty

import android.os.Bundle
import android.text.InputType

import androidx.core.content.ContextCompat

import com.Renvivex.xxdj.base.BaseActivity
import com.Renvivex.xxly.R

import app.driver.api.DriverApi
import app.util.StringUtils
import app.util.ToastUtil
import kotlinx.android.synthetic.main.activity_forget_pwd.*

class ForgetPwdActivity : BaseActivity(){

    // Visibility flags for the new and confirm password fields. Each eye handler reads its flag to
    // pick the next state and inverts it afterwards.
    private var newPwdVisible=false
    private var surePwdVisible=false

    override fun initView() {
        aty_title.text="忘记密码"
        // Assigned here so that the submit and send-code handlers below have a presenter when they
        // are tapped.
        presenter=DriverApi(this,this)
        // A second tap within 500 ms (StringUtils.isFastClick) is ignored, so the field, the icon
        // and the flag change once per tap.
        forget_pwd_eyes.setOnClickListener {
            if(!StringUtils.isFastClick()){
                //眼睛睁开还是闭上的判断
                if(isNewPwdVisible()){
                    forget_pwd_eyes.setImageResource(R.drawable.ic_forget_pwd_eyes_close)
                    forget_new_pwd.inputType =
                        InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT
                }else {
                    forget_new_pwd.inputType =
                        InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                    forget_pwd_eyes.setImageResource(R.drawable.ic_forget_pwd_eyes_open)
                }
                //状态取反
                newPwdVisible=!newPwdVisible
                // Puts the cursor after the last character once the input type has changed.
                forget_new_pwd.setSelection(forget_new_pwd.text.length)
            }
        }
        // The same toggle for the confirm field, driven by surePwdVisible instead of
        // newPwdVisible.
        forget_pwd_sure_eyes.setOnClickListener {
            if(!StringUtils.isFastClick()){
                //眼睛睁开还是闭上的判断
                if(isSurePwdVisible()){
                    forget_pwd_sure_eyes.setImageResource(R.drawable.ic_forget_pwd_eyes_close)
                    forget_new_sure_pwd.inputType =
                        InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT
                }else {
                    forget_new_sure_pwd.inputType =
                        InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                    forget_pwd_sure_eyes.setImageResource(R.drawable.ic_forget_pwd_eyes_open)
                }
                //状态取反
                surePwdVisible=!surePwdVisible
                forget_new_sure_pwd.setSelection(forget_new_sure_pwd.text.length)
            }
        }
        forget_pwd_submit.setOnClickListener{
            // Checks run in order and stop at the first failure with its own toast: phone exactly
            // 11 characters, code exactly 6, each password 6 to 12, then both passwords equal. For
            // example, a 5-character new password passes the first two checks and stops at the
            // third.
            if(forget_phone.text.length!=11){
                ToastUtil.show("请输入正确的手机号")
            }else if(forget_code.text.length!=6){
                ToastUtil.show("请输入正确的验证码")
            }else if(forget_new_pwd.text.length <6||forget_new_pwd.text.length >12){
                ToastUtil.show("新密码为6-12位数字密码")
            }else if(forget_new_sure_pwd.text.length <6||forget_new_sure_pwd.text.length >12){
                ToastUtil.show("确认密码为6-12位数字密码")
            }else {
                //两次输入的密码一致性判断
                if (forget_new_pwd.text.toString() != forget_new_sure_pwd.text.toString()) {
                    ToastUtil.show("两次密码输入的不一致")
                } else {
                    // The cancelable wait dialog opens before the request. The password sent is
                    // the confirm field's text, trimmed like the phone and the code.
                    showCancelableWaitDialog("修改中...", true)
                    this.presenter.submitForgetPassword(
                        forget_phone.text.toString().trim(),
                        forget_code.text.toString().trim(),
                        forget_new_sure_pwd.text.toString().trim()
                    )
                }
            }
        }
        forget_send_code.setOnClickListener {
            // Only the 11-character length is checked before asking for a code. The phone is sent
            // untrimmed, together with the fixed string reset_password_driver.
            if(forget_phone.text.length!=11){
                ToastUtil.show("请输入正确的手机号")
            }else {
                showCancelableWaitDialog("获取验证码...", true)
                presenter.sendMessage(forget_phone.text.toString(), "reset_password_driver")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun getLayoutId(): Int =R.layout.activity_forget_pwd

    fun isNewPwdVisible()=newPwdVisible
    fun isSurePwdVisible()=surePwdVisible

    // Sets only the flag. The field and icon change on the next eye tap, which decides from this
    // value.
    fun setNewPwdVisible(visible:Boolean){
        newPwdVisible=visible
    }
    fun setSurePwdVisible(visible:Boolean){
        surePwdVisible=visible
    }
    override fun onSuccess(url: String, json: String) {
        super.onSuccess(url, json)
        // The two URL checks are separate ifs, so a URL containing both markers would run both
        // blocks.
        if (url.contains("sendMsg")) {
            //发送验证码倒计时
            forget_send_code.setBackgroundResource(R.drawable.shape6_forget_right_pwd)
            forget_send_code.setTextColor(ContextCompat.getColor(this, R.color.color009999))
            StringUtils.startCountDown(
                forget_send_code, (60 * 1000).toLong(), 10, "重发"
            )
        }
        if (url.contains("forgetPasswordSubmit")) {
            ToastUtil.show("修改成功")
            // Closes the screen after the success toast.
            finish()
        }
    }
}
