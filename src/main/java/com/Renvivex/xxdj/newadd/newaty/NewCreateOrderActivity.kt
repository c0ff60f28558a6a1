/*
 * Builds a new order from the driver's side. The screen collects a customer phone and name, a
 * billing mode chosen in a picker, and a start point plus an optional end point, then sends a
 * driverNewOrder message over the socket client. Values arrive from three places: presenter HTTP
 * replies in onSuccess (mode list, customer name by phone, price estimate), socket replies in
 * onSocketEvent (driverCheck for the current position, driverNewOrder for the created order), and
 * route search results in onActivityResult. These share the coordinate fields and orderModeCode,
 * and most updates end in requestEstimate, which calls the API only once a mode, a non-zero start
 * and a phone are present. The mode picker cannot open until the getOrderModeLists reply has
 * filled partnerModes.
 */
package com.Renvivex.xxdj.newadd.newaty

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.driver.api.DriverApi
import com.Renvivex.xxdj.R.id
import com.Renvivex.xxdj.aty.ShareUrlActivity
import com.Renvivex.xxdj.aty.map.RouteSearchActivity
import com.Renvivex.xxdj.base.BaseNoTitleActivity
import com.Renvivex.xxdj.json.JsonOrderModel
import com.Renvivex.xxly.R
import com.kongzue.dialog.v3.MessageDialog
import app.driver.core.sound.SoundPlayer
import app.util.PrefsUtil
import app.util.StringUtils
import app.util.ToastUtil
import app.socket.SocketClient
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import app.shared.state.AppState
import org.json.JSONException
import org.json.JSONObject

class NewCreateOrderActivity : BaseNoTitleActivity() {
    /**
     * Start point, seeded from AppState in initViews and replaced by driverCheck replies or a
     * route search result; a value of 0.0 counts as unset in requestEstimate.
     */
    var startLat = 0.0
    var startLng = 0.0
    /**
     * End point stays 0.0,0.0 until a destination is picked, and that pair is sent as an empty end
     * coordinate, so the destination is optional.
     */
    var endLat = 0.0
    var endLng = 0.0
    /**
     * Code of the chosen billing mode, set only by the picker listener; while null, both the
     * estimate and order creation are blocked.
     */
    var orderModeCode: String?= null

    /**
     * Mode list from the orderModeLists reply; it stays null if that reply never arrives or has an
     * empty list, and the picker click then shows a toast instead.
     */
    var partnerModes: List<JsonOrderModel.DataBean.PartnerModeBeanXX>? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_new_create_order
    }

    override fun initViews() {
        // Gives the start a value before any server reply, so an estimate can run as soon as a
        // mode and a phone exist.
        startLat = AppState.getInstance().latitude
        startLng = AppState.getInstance().longitude
        // The driverCheck reply in onSocketEvent replaces the start address text and coordinates
        // with the server's values.
        SocketClient.getInstance().send("{\"ws_mode\":\"driverCheck\"}")
        findViewById<RelativeLayout>(id.order_mode_rea).setOnClickListener(View.OnClickListener { v ->
            if (partnerModes == null) {
                ToastUtil.show("城市列表获取失败，请重新获取")
                return@OnClickListener
            }
            showCityPicker(partnerModes)

        })

        findViewById<ImageView>(id.create_finish).setOnClickListener(View.OnClickListener { finish() })

        findViewById<Button>(id.btn_create_order).setOnClickListener(View.OnClickListener { v ->
            val consumerPhone =
                findViewById<EditText>(id.order_user_phone).text.toString()
            // Only the length is checked, so any 11-character input passes; the same length
            // triggers the customer lookup in the phone watcher.
            if (consumerPhone.length != 11) {
                ToastUtil.show("请输入正确的客户电话号码")
                return@OnClickListener
            }
            val consumerName =
                findViewById<EditText>(id.order_user_name).text.toString()
            if (StringUtils.isEmpty(consumerName.trim())) {
                ToastUtil.show("客户电话号码不能为空")
                return@OnClickListener
            }
            val modeName = findViewById<TextView>(id.new_create_select_city).text.toString()
            if (StringUtils.isEmpty(modeName.trim())) {
                ToastUtil.show("选择计费模板")
                return@OnClickListener
            }
            // The mode label can show text while the code is still null, so both are checked
            // before the non-null assertion below.
            if (orderModeCode == null) {
                ToastUtil.show("计费模板为空，请重新获取")
                return@OnClickListener
            }
            val startName =
                findViewById<TextView>(id.order_start_address).text.toString()
            if (StringUtils.isEmpty(startName.trim())) {
                ToastUtil.show("出发地不能为空")
                return@OnClickListener
            }
            // Coordinates are sent as "lng,lat"; for example startLng 116.4 and startLat 39.9 give
            // "116.4,39.9".
            val startCoordinate = startLng.toString() + "," + startLat.toString()
            val endCoordinate = endLng.toString() + "," + endLat.toString()
            val map = HashMap<String, String>()
            map["ws_mode"] = "driverNewOrder"
            map["order_mode_code"] = orderModeCode!!
            map["start_name"] =
                findViewById<TextView>(id.order_start_address).text.toString()
            map["end_name"] =
                findViewById<TextView>(id.order_end_address).text.toString()
            map["start_coordinate"] = startCoordinate
            //目的地为空
            map["end_coordinate"] = if (endLng == 0.0 && endLat == 0.0) "" else endCoordinate
            map["name"] = findViewById<EditText>(id.order_user_name).text.toString()
            map["phone"] = findViewById<EditText>(id.order_user_phone).text.toString()
            // The area code is read from preferences and is never written in this class.
            map["adcode"] = PrefsUtil.getString(this, "adCode")
            // The wait dialog goes up before the send, because the outcome arrives later as a
            // driverNewOrder socket event.
            showCancelableWaitDialog("创单中...", true)
            SocketClient.getInstance().send(gson.toJson(map))
        })

        // Refreshing sends the same driverCheck request as initViews, so the reply is handled by
        // the same branch in onSocketEvent.
        findViewById<TextView>(id.refresh_start_address).setOnClickListener(RefreshAddressListener)

        findViewById<TextView>(id.order_start_address).setOnClickListener(View.OnClickListener {
            // While the base class reports offline, the route search screen is not opened.
            if (isOffline) {
                return@OnClickListener
            }
            // Request codes 1001 (start) and 1002 (end) tell onActivityResult which address and
            // coordinates to replace.
            startActivityForResult(
                Intent(
                    this@NewCreateOrderActivity,
                    RouteSearchActivity::class.java
                ), 1001
            )
        })

        findViewById<TextView>(id.order_end_address).setOnClickListener(View.OnClickListener {
            if (isOffline) {
                return@OnClickListener
            }
            startActivityForResult(
                Intent(
                    this@NewCreateOrderActivity,
                    RouteSearchActivity::class.java
                ), 1002
            )
        })

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result without data ends here, so no estimate is requested.
        if (data == null) {
            return
        }
        // Missing extras default to 0.0; for example, a result with no "lat" sets that coordinate
        // to 0.0, and for the start point requestEstimate then returns early.
        val cityName = data.getStringExtra("city")
        val tp_latitude =
            data.getDoubleExtra("lat", 0.0)
        val tp_longitude =
            data.getDoubleExtra("lng", 0.0)
        if (1001 == requestCode && resultCode == Activity.RESULT_OK) {
            findViewById<TextView>(id.order_start_address).text =
                cityName
            startLat = tp_latitude
            startLng = tp_longitude
        }
        if (1002 == requestCode && resultCode == Activity.RESULT_OK) {
            findViewById<TextView>(id.order_end_address).text = cityName
            endLat = tp_latitude
            endLng = tp_longitude
        }
        // Runs for any non-null result, even with a non-OK result code, in which case it
        // re-estimates with unchanged values.
        requestEstimate()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The EventBus registration is paired with the unregister call in onDestroy.
        registerEventBus(this)
        // presenter must be set before getOrderModeLists and before any later estimatePrice or
        // getConsumerInfo call.
        presenter = DriverApi(this, this)
        showCancelableWaitDialog("加载中...", true)
        // The reply is parsed in the orderModeLists branch of onSuccess, which fills partnerModes.
        presenter.getOrderModeLists()
        findViewById<TextView>(id.create_order_remarks).setOnClickListener(View.OnClickListener {
            if (isOffline) {
                return@OnClickListener
            }
            val intent = Intent(this@NewCreateOrderActivity, ShareUrlActivity::class.java)
            intent.putExtra("title", "计费模板说明")
            val token = PrefsUtil.getString(this@NewCreateOrderActivity, "token")
            intent.putExtra("url", "https://h5.v3.billing-portal.example/#/pages/Billingtemplate/Billingtemplate?token=" + token)
            startActivity(intent)
        })
        findViewById<EditText>(id.order_user_phone).addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Looks up the customer only when the text is exactly 11 characters; the reply fills
            // the name field and requests an estimate.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s == null || s.length != 11)
                    return
                else if (s.length == 11)
                    showCancelableWaitDialog("加载中...", true)
                    // Reads and trims the field text rather than using s.
                    presenter.getConsumerInfo(findViewById<EditText>(id.order_user_phone).text.toString().trim())
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })

    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterEventBus(this)
    }


    //重新估算价格  有起点、计费模板、手机号码才可估算
    fun requestEstimate() {
        // A start with either coordinate at 0.0 is treated as missing.
        if (orderModeCode == null || StringUtils.isEmpty(orderModeCode)
            || startLat == 0.0 || startLng ==0.0
        )
            return
        // Here the phone only has to be non-empty, not 11 characters long.
        if (StringUtils.isEmpty(findViewById<EditText>(id.order_user_phone).text.toString()))
            return

        val startCoor = "${startLng},${startLat}"

        var endCoor = "${endLng},${endLat}"
        if (endLng == 0.0 && endLat == 0.0) {
            //目的地为空
            endCoor = ""
        }
        // For example, with no destination this calls estimatePrice(code, "116.4,39.9", "").
        presenter.estimatePrice(orderModeCode!!, startCoor, endCoor  )
    }

    override fun onSuccess(url: String, json: String) {
        super.onSuccess(url, json)

        // Replies are routed by a substring of the request URL; each branch handles the reply to
        // one presenter call.
        if (url.contains("estimatedPrice")) {
            try {
                val jobj = JSONObject(json)
                // A missing data or amount key throws JSONException, which hides the price panel
                // so an earlier amount is not left on screen.
                val jsonObject = jobj.getJSONObject("data")
                val amount = jsonObject.getString("amount")
                findViewById<ConstraintLayout>(id.create_money_layout).visibility = View.VISIBLE
                findViewById<TextView>(id.create_money).text = amount
            } catch (e: JSONException) {
                findViewById<ConstraintLayout>(id.create_money_layout).visibility = View.GONE
                e.printStackTrace()
            }
        }

        if (url.contains("consumerInfo")) {
            try {
                // The keyboard is hidden before parsing, so it closes even when the reply has no
                // name.
                StringUtils.hideKeyboard(this)
                val jobj = JSONObject(json)
                val jsonObject = jobj.getJSONObject("data")
                val name = jsonObject.getString("name")
                findViewById<EditText>(id.order_user_name).setText(name)
                requestEstimate()
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }

        if (url.contains("orderModeLists")) {
            // An empty partnerMode list leaves partnerModes as it was.
            val jsonOrderModel = gson.fromJson(json, JsonOrderModel::class.java)
            if (jsonOrderModel != null) {
                val data = jsonOrderModel.data
                if (data != null) {
                    //城市列表
                    if (data.partnerMode.size > 0) {
                        partnerModes = data.partnerMode
                    }
                }
            }
        }
    }



    override fun onSocketEvent(type: String?, status: String?, errmsg: String?, data: String?) {
        super.onSocketEvent(type, status, errmsg, data)
        // An error or fail status shows the server message in a dialog for every message type,
        // before the type branches below run.
        if ("error" == status || "fail" == status)
            MessageDialog.show(this@NewCreateOrderActivity,"提示",errmsg,"知道了")

        if ("driverCheck" == type) {
            if ("success" == status) {
                try {
                    ToastUtil.show("刷新成功")
                    // The data must carry coordinate_name, lat and lng; lat and lng are read as
                    // strings and converted. The success toast has already shown when parsing
                    // fails, and the old start point is kept.
                    val jObject = JSONObject(data)
                    val name = jObject.getString("coordinate_name")
                    startLat = jObject.getString("lat").toDouble()
                    startLng = jObject.getString("lng").toDouble()

                    findViewById<TextView>(id.order_start_address).text = name

                    requestEstimate()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }
        if ("driverNewOrder" == type) {
            if ("success" == status) {
                try {
                    // After waiting 1500 ms on a new thread, this reads order_code into AppState,
                    // plays a sound, dismisses the tip dialog and opens OrderGoingActivity, then
                    // finish() closes this screen.
                    val time: Long = 1500

                    object : Thread() {
                        override fun run() {
                            try {
                                Thread.sleep(time);
                                val jObject = JSONObject(data)
                                val order_code = jObject.getString("order_code")
                                AppState.getInstance().orderCode = order_code
                                SoundPlayer.getInstance()
                                    .play(R.raw.a)
                                dismissTipDialog()
                                val intent =
                                    Intent(this@NewCreateOrderActivity, OrderGoingActivity::class.java)
                                startActivity(intent)
                                finish()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }.start()
                } catch (e: Exception) {
                }

            }

        }
    }

    fun showCityPicker(modes: List<JsonOrderModel.DataBean.PartnerModeBeanXX>?) {
        // A null list returns without showing anything; the click handler blocks that case earlier
        // with a toast.
        if (modes == null)
            return
        val listener: OnOptionsSelectListener = object : OnOptionsSelectListener {
            // Only options1 is used because the picker has a single level; it indexes the same
            // modes list that was passed in.
            override fun onOptionsSelect(options1: Int, options2: Int, options3: Int, v: View?) {
                //返回的分别是三个级别的选中位置
                findViewById<TextView>(id.new_create_select_city).text = modes[options1].name
                orderModeCode = modes[options1].order_mode.orderModeCode
                requestEstimate()
            }
        }
        val pOptionsBuilder = com.bigkoo.pickerview.builder.OptionsPickerBuilder(this, listener)
        pOptionsBuilder.setSubmitColor(ContextCompat.getColor(this, R.color.color002662))
        pOptionsBuilder.setCancelColor(ContextCompat.getColor(this, R.color.color7C8A98))
        pOptionsBuilder.setTitleBgColor(ContextCompat.getColor(this, R.color.color002662))
        val pOptions: com.bigkoo.pickerview.view.OptionsPickerView<Any> = pOptionsBuilder.build()
        // Null second and third levels give a one-column picker over the modes.
        pOptions.setPicker(modes, null, null)
        pOptions.show()
    }



}
