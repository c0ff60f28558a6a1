/*
 * Driver signing screen that loads signing-day options into a three-column grid and lets the user
 * pick one option and a payment method. It then submits the order and launches WeChat Pay or
 * Alipay with the parameters the server returns. initView fires the list request, and onSuccess
 * routes each response by URL substring, filling the adapter or starting payment. signId and
 * payMode are shared between the click handlers and these callbacks. A payment reported as
 * successful ends in notifySignSuccess, which broadcasts the result and closes the screen.
 */
package com.Renvivex.xxdj.newadd.newaty

import android.os.Bundle
import android.view.View
import android.widget.RadioGroup
import app.driver.api.DriverApi
import app.model.NamePair
import app.util.ToastUtil
import com.Renvivex.xxdj.base.BaseActivity
import com.Renvivex.xxdj.json.JsonSignList
import com.Renvivex.xxdj.newadd.adapter.NewSignAdapter
import com.Renvivex.xxdj.view.MyGridLayoutManager
import com.Renvivex.xxly.R
import kotlinx.android.synthetic.main.activity_new_sign.*
import org.json.JSONException
import org.json.JSONObject
import org.greenrobot.eventbus.EventBus
import app.shared.state.AppState
import com.xgr.alipay.alipay.AliPay
import com.xgr.alipay.alipay.AlipayInfoImpl
import com.xgr.easypay.EasyPay
import com.xgr.easypay.callback.IPayCallback
import com.xgr.wechatpay.wxpay.WXPay
import com.xgr.wechatpay.wxpay.WXPayInfoImpli

class NewSignActivity : BaseActivity() {
    var adapter: NewSignAdapter? = null
    /**
     * Holds the fullDay of the chosen option and is sent as the signing-day value on submit.
     */
    var signId: String? = null
    /**
     * Set by the radio group to the same mode strings that onSuccess matches in the submit
     * response.
     */
    var payMode: String? = null

    override fun getLayoutId(): Int = R.layout.activity_new_sign

    override fun initView() {
        aty_title.text = "我的签约"
        presenter = DriverApi(this, this)
        showCancelableWaitDialog("获取数据中...", true)
        // The reply arrives in onSuccess under a URL containing signingPreferentialLists, where
        // this dialog is dismissed.
        presenter.getSigningPreferentialLists()
        adapter = NewSignAdapter(this)
        // Text supplied by the caller under the sign_time extra.
        sy_sign_day.text = intent.getStringExtra("sign_time")
        sign_gride_view.layoutManager = MyGridLayoutManager(this, 3)
        sign_gride_view.adapter = adapter
        sign_pay_group.setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
                when (checkedId) {
                    R.id.wx_pay -> {
                        payMode = "wexinpay_mode"
                    }
                    R.id.zfb_pay -> {
                        payMode = "alipay_mode"
                    }
                }
            }

        })
        ali_pay.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                if (isOffline()) {
                    return
                }
                // signId is set from the first list entry once the list loads, so it stays null
                // until a non-empty list arrives.
                if (signId == null) {
                    ToastUtil.show("签约天数不能为空")
                    return
                }
                if (!wx_pay.isChecked && !zfb_pay.isChecked) {
                    ToastUtil.show("请选择支付方式")
                    return
                }
                showCancelableWaitDialog("加载中...", true)
                // The reply comes back to onSuccess under a URL containing driverSigningSubmit.
                presenter.submitDriverSigningWithType(signId!!, payMode!!, "1")
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


    }

    override fun onSuccess(url: String, json: String) {
        super.onSuccess(url, json)
        // Dismissed for every response before the URL is checked, so both the list spinner and the
        // submit spinner close here.
        dismissTipDialog()
        // URLs are matched by substring, so a response runs only the branch whose key it contains.
        if (url.contains("signingPreferentialLists")) {
            val jsonBean = gson.fromJson(
                json,
                JsonSignList::class.java
            )
            if (jsonBean.data == null) {
                return
            }
            if (jsonBean.data.result == null) {
                return
            }
            val list = jsonBean.data.result
            adapter?.apply {
                setNewData(list)
                // The first entry is preselected; an empty result list leaves signId null.
                signId = list.firstOrNull()?.fullDay
                // The listener captures this list, so a click indexes the most recently loaded
                // data.
                setOnItemClickListener(object : NewSignAdapter.OnItemClickListener {
                    override fun onItemClick(position: Int) {
                        signId = list[position].fullDay
                        // After the selection moves, a full refresh redraws every cell.
                        setSelectedPosition(position)
                        notifyDataSetChanged()

                    }
                })
            }
        }
        if (url.contains("driverSigningSubmit")) {
            try {
                // The parsed object shadows the raw json string for the rest of this block.
                val json = JSONObject(json)
                val jodata = json.getJSONObject("data")
                // getString throws JSONException when pay_mode is absent, and the catch below only
                // logs it, so no payment starts; a mode other than the two known strings is
                // ignored.
                val model = jodata.getString("pay_mode")
                if (model != null) {
                    when (model) {
                        "wexinpay_mode" ->
                        {
                            // For WeChat Pay, parameter is an object whose seven fields are passed
                            // through unchanged, and any missing key throws into the catch.
                            val jopara = jodata.getJSONObject("parameter")
                            val timestamp = jopara.getString("timestamp")
                            val partnerid = jopara.getString("partnerid")
                            val prepayid = jopara.getString("prepayid")
                            val sign = jopara.getString("paySign")
                            val noncestr = jopara.getString("noncestr")
                            val pack = jopara.getString("package")
                            val appid = jopara.getString("appid")
                            startWechatPay(timestamp,partnerid,prepayid,sign,noncestr,pack,appid)
                        }
                        "alipay_mode" ->
                        {
                            // For Alipay, parameter is read as a plain string and handed over as
                            // the order info.
                            val parameter = jodata.getString("parameter")
                            startAlipay(parameter)
                        }
                    }
                }

            } catch (e: JSONException) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 微信支付
     */
    fun startWechatPay(timestamp: String,partnerid: String,prepayid: String,
    sign: String,noncestr: String,pack: String,
    appid: String) {
        // Builds the request from the server fields and hands it to EasyPay with this activity;
        // every callback only shows a toast, except success, which also completes the signing.
        val wxPay = WXPay.getInstance()
        //配置参数
        val payReq = WXPayInfoImpli()
        payReq.setTimestamp(timestamp) //时间戳
        payReq.setSign(sign) //签名
        payReq.setPrepayId(prepayid) //预支付交易会话ID
        payReq.setPartnerid(partnerid) //微信支付分配的商户号
        payReq.setAppid(appid) //微信开放平台审核通过的应用APPID
        payReq.setNonceStr(noncestr) //随机字符串
        payReq.setPackageValue(pack) //package字段

        //调用支付
        EasyPay.pay(wxPay, this, payReq, object : IPayCallback {
            override fun success() {
                ToastUtil.show("支付成功")
                notifySignSuccess()
            }

            override fun cancel() {
                ToastUtil.show("支付取消")
            }

            override fun failed(errCode: Int, errInfo: String) {
                ToastUtil.show("支付失败")
            }

        })


    }

    /**
     * Passes the server-built order string to Alipay through EasyPay, and the result arrives in
     * the callback below.
     */
    fun startAlipay(parameter: String) {
        val aliPay = AliPay()
        //实例化支付请求参数
        val payParams = AlipayInfoImpl()
        //配置必要的参数
        payParams.setOrderInfo(parameter)
        EasyPay.pay(aliPay, this, payParams, object :
            IPayCallback {
            override fun success() { //支付成功
                // Unlike the WeChat path, no payment toast is shown here, only the signing toast
                // from notifySignSuccess.
                notifySignSuccess()
            }
            override fun cancel() { //支付取消
                ToastUtil.show("支付取消")
            }

            override fun failed(errCode: Int, errInfo: String) { //支付失败
                ToastUtil.show("支付失败")
            }
        })
    }

    fun notifySignSuccess() {
        //签约成功
        ToastUtil.show("签约成功")
        // Subscribers on the default EventBus receive a NamePair tagged sign_success.
        EventBus.getDefault().post(NamePair("sign_success"))

        // Records the signed state in the shared AppState before closing, so later reads see
        // status "1".
        AppState.getInstance().signingStatus = "1"
        finish()
    }
}
