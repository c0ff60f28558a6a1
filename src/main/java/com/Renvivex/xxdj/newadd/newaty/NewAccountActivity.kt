/*
 * Shows a finished trip's fare breakdown, which arrives as string extras, and lets the driver add
 * extra-service, advance-payment and discount amounts before settling. Tapping the settle button
 * checks the discount against the total, asks for confirmation showing the computed income, and
 * then sends an orderChoosePay request over the socket. The reply comes back through
 * onSocketEvent. On success it clears the shared order state and leaves for the main screen or the
 * code-upload screen. onCreate and onDestroy pair the event-bus registration for the activity's
 * lifetime.
 */
package com.Renvivex.xxdj.newadd.newaty

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.Renvivex.xxdj.R
import com.Renvivex.xxdj.aty.my.UploadCodeActivity
import com.Renvivex.xxdj.base.BaseActivity
import com.kongzue.dialog.v3.MessageDialog
import app.driver.core.sound.SoundPlayer
import app.core.common.format.TimeFormatter
import app.util.PrefsUtil
import app.util.StringUtils
import app.util.ToastUtil
import app.socket.SocketClient
import app.shared.state.AppState
import java.text.DecimalFormat
import kotlinx.android.synthetic.main.layout_base.*

class NewAccountActivity : BaseActivity() {
    override fun initView() {
        aty_title.text = "结算"
        val bundle = this.intent.extras
        bundle?.let {
            // Kept in a field because both checkPreferentialAmount and showSettlementDialog parse
            // it later with !!, so a missing "amount" extra fails only at settlement time.
            amount = it.getString("amount")
            val startingAmount = it.getString("starting_amount")
            val durationAmount = it.getString("duration_amount")
            val distanceAmount = it.getString("distance_amount")
            val waitAmount = it.getString("wait_amount")
            val onWayDistance = TimeFormatter.formatDistance(it.getString("on_way_distance")!!.toDouble())
            val onWayDuration = TimeFormatter.formatDuration(it.getString("on_way_duration")!!.toInt())
            val waitDuration = TimeFormatter.formatDuration(it.getString("wait_duration")!!.toInt())
            // Fee strings are shown exactly as received with a 元 suffix. A missing extra renders
            // as "null元" through the string template.
            findViewById<TextView>(R.id.start_amount_value).text = "${startingAmount}元"
            findViewById<TextView>(R.id.time_amount_value).text = "${durationAmount}元"
            findViewById<TextView>(R.id.distance_amount_value).text = "${distanceAmount}元"
            findViewById<TextView>(R.id.wait_amount_value).text = "${waitAmount}元"

            findViewById<TextView>(R.id.journey_distance_value).text = onWayDistance
            findViewById<TextView>(R.id.journey_all_time_value).text = onWayDuration
            findViewById<TextView>(R.id.journey_wait_time_value).text = waitDuration
            findViewById<TextView>(R.id.all_account).text ="$amount" + "元"
        }

        findViewById<Button>(R.id.account_btn).setOnClickListener {
            // The dialog opens only when isOffline() returns false.
            if (!isOffline()){
            showSettlementDialog()
        }
        }


    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerEventBus(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterEventBus(this)
    }

    override fun getLayoutId(): Int {
        return com.Renvivex.xxly.R.layout.activity_new_account
    }

    override fun onSocketEvent(type: String?, tag: String?, msg: String?, result: String?) {
        super.onSocketEvent(type, tag, msg, result)
        // Handled for any message type, so any socket error also closes the wait dialog opened
        // when settlement was confirmed.
        if ("error" == tag) {
            dismissTipDialog()
            ToastUtil.show(msg)
        }

        if ("orderChoosePay" == type) {
            if ("success" == tag) {
                dismissTipDialog()
                // Clearing orderState and orderCode marks the order as finished. The settlement
                // message reads orderCode, so this reset must come only after the success reply.
                AppState.getInstance().orderState = 0
                AppState.getInstance().orderCode = ""
                SoundPlayer.getInstance().play(com.Renvivex.xxly.R.raw.money_down)

                // If neither a WeChat nor an Alipay code image is stored, the app goes straight to
                // MainActivity. If at least one is stored, it opens UploadCodeActivity instead.
                if (StringUtils.isEmpty(PrefsUtil.getString(this,"wxpayImg")) &&
                    StringUtils.isEmpty(PrefsUtil.getString(this,"alipayImg"))
                ) {
                    startActivity(Intent(this,MainActivity::class.java))
                } else {
                    val intent:Intent=Intent(this,UploadCodeActivity::class.java)
                    startActivity(intent)
                }
                // Finishing stops Back from returning to an order that is already settled.
                finish()
            }
        }
    }

    private var amount: String? = null
    // These three values are overwritten on every check and settlement. They are read from the
    // inputs just before use, never kept between taps.
    private var additionalServicesAmount = 0.00//附加服务费
    private var advancePaymentAmount = 0.00//预付款
    private var preferentialAmount = 0.00//优惠费用


    fun checkPreferentialAmount(): Boolean {
        var _preferentialAmount = findViewById<EditText>(R.id.new_preferential_amount_edit).text.toString().trim { it <= ' ' }
        preferentialAmount = if (!StringUtils.isEmpty(_preferentialAmount)) {
            // an input such as ".5" is read as "0.5"
            if (_preferentialAmount.startsWith(".")) {
                _preferentialAmount = "0$_preferentialAmount"
            }
            _preferentialAmount.toDouble()
        } else {
            0.00
        }

        return if (preferentialAmount > 0) {
            var _additionalServicesAmount: String = findViewById<EditText>(R.id.new_addition_edit).text.toString().trim { it <= ' ' }
            additionalServicesAmount =
                if (StringUtils.isEmpty(_additionalServicesAmount)) {
                    0.00
                } else {
                    if (_additionalServicesAmount.startsWith(".")) {
                        _additionalServicesAmount = "0$_additionalServicesAmount"
                    }
                    _additionalServicesAmount.toDouble()
                }

             var _advancePaymentAmount: String = findViewById<EditText>(R.id.new_payment_edit).text.toString().trim { it <= ' ' }
            advancePaymentAmount = if (StringUtils.isEmpty(_advancePaymentAmount)) {
                0.00
            } else {
                if (_advancePaymentAmount.startsWith(".")) {
                    _advancePaymentAmount = "0$_advancePaymentAmount"
                }
                _advancePaymentAmount.toDouble()
            }

            val _temp_amount = amount!!.toDouble()
            // A discount exactly equal to the total passes, which leaves an income of 0.00.
            if (preferentialAmount > advancePaymentAmount + additionalServicesAmount + _temp_amount) {
                ToastUtil.show("优惠费用超出总费用!")
                true
            } else {
                false
            }
        } else {
            false
        }
    }

     fun showSettlementDialog() {
        // The inputs are read again here because checkPreferentialAmount skips the extra and
        // advance fields whenever the discount is not positive.
        if (!checkPreferentialAmount()) {
            var _additional: String = findViewById<EditText>(R.id.new_addition_edit).text.toString().trim { it <= ' ' }
            additionalServicesAmount = if (StringUtils.isEmpty(_additional)) {
                0.0
            } else {
                if (_additional.startsWith(".")) {
                    _additional = "0$_additional"
                }
                _additional.toDouble()
            }

            var _advance: String = findViewById<EditText>(R.id.new_payment_edit).text.toString().trim { it <= ' ' }
            advancePaymentAmount = if (StringUtils.isEmpty(_advance)) {
                0.0
            } else {
                if (_advance.startsWith(".")) {
                    _advance = "0$_advance"
                }
                _advance.toDouble()
            }

            var _prefential: String = findViewById<EditText>(R.id.new_preferential_amount_edit).text.toString().trim { it <= ' ' }
            preferentialAmount = if (StringUtils.isEmpty(_prefential)) {
                0.0
            } else {
                if (_prefential.startsWith(".")) {
                    _prefential = "0$_prefential"
                }
                _prefential.toDouble()
            }

            // Example: amount "50", extra 10, advance 5, discount 3.5 gives 61.5, which is
            // formatted as "61.50" for the prompt.
            val total = amount!!.toDouble() + additionalServicesAmount + advancePaymentAmount - preferentialAmount
            val format = DecimalFormat("0.00")
            val final = format.format(total)

            MessageDialog.show(this, "提示", "本单收入" + final + "元,确认结算?", "结算", "取消")
                .setOnOkButtonClickListener { baseDialog, v ->
                    showCancelableWaitDialog("结算中...",false)
                    // The server receives the separate component amounts, not the formatted total.
                    // The Doubles are concatenated through toString, so an input of 10 is sent as
                    // "10.0". pay_mode is always "offline" here.
                    SocketClient.getInstance()
                        .send("{\"ws_mode\":\"orderChoosePay\",\"pay_mode\":\"offline\",\"additional_services_amount\":\"" + additionalServicesAmount + "\",\"advance_payment_amount\":\"" + advancePaymentAmount + "\",\"preferential_amount\":\"" + preferentialAmount + "\",\"order_code\":\"" + AppState.getInstance().orderCode + "\"}")
                    false
                }
        }
    }


}
