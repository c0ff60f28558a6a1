/*
 * Lets the user enter a new phone number and a verification code, and sends either a code request
 * or the phone change through the presenter set in initView. onSuccess tells the two replies apart
 * by a substring of the request URL. A sent code starts a countdown on the get-code view. A
 * finished change posts the new number over EventBus, opens the /changeMy/ChangeMyAty route and
 * closes this screen. The countdown lives in StringUtils, so it is cancelled both on status code
 * 102 and in onDestroy.
 */
package com.Renvivex.xxdj.aty.my

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import butterknife.BindView
import butterknife.OnClick
import com.Renvivex.xxdj.base.BaseActivity
import com.Renvivex.xxly.R
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import app.driver.api.DriverApi
import app.model.NamePair
import app.util.StringUtils
import app.util.ToastUtil
import org.greenrobot.eventbus.EventBus
import kotlinx.android.synthetic.main.layout_base.*

/**
 * 修改新手机号
 */
@Route(path = "/chang/ChangePhoneTwo")
class ChangePhoneTwoActivity : BaseActivity() {
    @BindView(R.id.new_phone)
    @JvmField
    var  newPhone:EditText? = null
    @BindView(R.id.v_code)
    @JvmField
     var vCode:EditText? = null
    @BindView(R.id.get_code)
    @JvmField
   var getCode: TextView? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_change_phone_two
    }
    override fun initView() {
        aty_title.text = "修改新手机号"
        presenter = DriverApi(this, this)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    @OnClick(R.id.commit,R.id.get_code)
    fun onViewClicked(view: View) {

        when (view.id) {
           R.id.commit -> {
               // Both fields are checked after trimming, and the phone is checked first, so only
               // one toast shows per click.
               if (StringUtils.isEmpty(newPhone!!.text.toString().trim())){
                   ToastUtil.show("手机号不能为空")
               }else if (StringUtils.isEmpty(vCode!!.text.toString().trim())){
                   ToastUtil.show("验证码不能为空")
               }else{
                   // The values are read from the fields again here, so what is sent is whatever
                   // they hold at the moment of the click.
                   presenter.editPhone(newPhone!!.text.toString().trim(),vCode!!.text.toString().trim())
               }
            }
            R.id.get_code->{
                if (StringUtils.isEmpty(newPhone!!.text.toString().trim())){
                    ToastUtil.show("手机号不能为空")
                }else{
                    // A code can be asked for with only a phone number; the "new_phone_driver"
                    // string is passed unchanged as the second argument.
                    presenter.sendMessage(newPhone!!.text.toString().trim(),"new_phone_driver")
                }
            }
           else->{}
        }
    }

    override fun onSuccess(url: String, json: String) {
        super.onSuccess(url, json)
        if (url.contains("editPhoneSubmit")){
            ToastUtil.show("修改成功")
            ARouter.getInstance().build("/changeMy/ChangeMyAty").navigation()
            // notify listeners of the new phone number
            EventBus.getDefault().post(NamePair("chang_phone",newPhone!!.text.toString().trim()))
            finish()
        }else if (url.contains("sendMsg")){

            ToastUtil.show("发送成功")
            // The get-code view is also given a new background once the send succeeds.
            StringUtils.startCountDown(getCode, 60000, 10, "重新获取")
            getCode!!.setBackgroundResource(R.drawable.change_pwd_right)
        }
    }

    override fun onStatusCode(statusCode: Int) {
        super.onStatusCode(statusCode)
        // On 102 the running countdown is cancelled, then started again with zero values and the
        // same label.
        if (statusCode==102){
            StringUtils.cancelCountDown()
            StringUtils.startCountDown(getCode, 0, 0, "重新获取")
        }
    }

    override fun onError(msg: String) {
        super.onError(msg)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The countdown is not owned by this activity, so it is stopped here too.
        StringUtils.cancelCountDown()
    }
}
