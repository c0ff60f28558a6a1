/*
 * Shows the driver's personal centre. On create it registers for EventBus, builds a DriverApi
 * presenter that reports back to this activity, and requests driver points and order count behind
 * one wait dialog. Replies arrive in onSuccess, which picks the handler by URL substring and fills
 * the star rating, points, days until the signing end time and the order total. onResume reloads
 * the name and avatar from preferences each time the screen comes back. A "sign_success" NamePair
 * event requests points again so the countdown refreshes, and most entries open other screens but
 * do nothing while isOffline is set.
 */
package com.Renvivex.xxdj.newadd.newaty

import android.content.Intent
import android.os.Bundle
import app.driver.api.DriverApi
import app.model.NamePair
import app.driver.common.image.ImageLoader
import app.util.PrefsUtil
import app.util.StringUtils
import com.Renvivex.xxdj.aty.ShareUrlActivity
import com.Renvivex.xxdj.aty.my.MyOrderActivity
import com.Renvivex.xxdj.aty.my.NoticeActivity
import com.Renvivex.xxdj.aty.my.OrderRankingActivity
import com.Renvivex.xxdj.aty.my.OrderStatisticsActivity
import com.Renvivex.xxdj.aty.my.UploadCodeActivity
import com.Renvivex.xxdj.aty.my.wallet.WalletBillActivity
import com.Renvivex.xxdj.aty.setting.SettingActivity
import com.Renvivex.xxdj.base.ParentActivity
import com.Renvivex.xxdj.json.JsonDriverPoints
import com.Renvivex.xxly.R
import com.gyf.immersionbar.ImmersionBar
import kotlinx.android.synthetic.main.activity_user_center.*
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject
import org.greenrobot.eventbus.Subscribe

class UserCenterActivity : ParentActivity(){

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Registered here and released in onDestroy, so statusColse can receive events for the
    // activity's whole lifetime.
    registerEventBus(this)
    // The presenter must be set before the two requests below, whose replies come back through
    // onSuccess.
    presenter = DriverApi(this, this)
    setContentView(R.layout.activity_user_center)
    ImmersionBar.with(this).fullScreen(true).init();
    // One dialog covers both requests, and onSuccess calls dismissTipDialog on every reply it
    // gets.
    showCancelableWaitDialog("加载中...", true)
    presenter.getDriverPoints()
    presenter.getOrderCount()
    user_center_order_statistics.setOnClickListener {
      // As on the main screen, the click does nothing while offline.
      if (isOffline) return@setOnClickListener
      startActivity(Intent(this, OrderStatisticsActivity::class.java))
    }
    user_center_order_ranking.setOnClickListener {
      if (isOffline) return@setOnClickListener
      startActivity(Intent(this, OrderRankingActivity::class.java))
    }
    user_center_order_notice.setOnClickListener {
      if (isOffline) return@setOnClickListener
      startActivity(Intent(this, NoticeActivity::class.java))
    }
    user_center_user_pay_type.setOnClickListener {
      if (isOffline) return@setOnClickListener
      startActivity(Intent(this, UploadCodeActivity::class.java))
    }

    // Unlike the other entries, this one is not blocked while offline and dials a fixed number.
    my_setting.setOnClickListener {
      StringUtils.callPhone(this@UserCenterActivity,"13000000000")
    }
    user_center_driver_class.setOnClickListener {
      if (isOffline) return@setOnClickListener
      // The web page screen takes its title and address from these two extras.
      val intent = Intent(this,ShareUrlActivity::class.java)
      intent.putExtra("title","司机课堂")
      intent.putExtra("url","https://h5.v3.service.example/#/pages/DriverClass/DriverClass")
      startActivity(intent)
    }
    user_center_order_bill.setOnClickListener { //订单流水
      if (isOffline) return@setOnClickListener
      startActivity(Intent(this, WalletBillActivity::class.java))
    }
    user_center_my_message.setOnClickListener {
      if (isOffline) return@setOnClickListener
      startActivity(Intent(this, FeedBackActivity::class.java))
    }
    setting.setOnClickListener {
      if (isOffline) return@setOnClickListener
      startActivity(Intent(this, SettingActivity::class.java))
    }
    user_center_my_back.setOnClickListener { finish() }

    //获取订单全部信息
    my_all_order.setOnClickListener {
      if (isOffline) return@setOnClickListener
      startActivity(Intent(this@UserCenterActivity, MyOrderActivity::class.java))
    }

    // The current countdown text is passed as sign_time, so the next screen gets whatever
    // onSuccess last wrote, or the layout text if the points reply has not come yet.
    user_center_sign_time.setOnClickListener {
      if (isOffline) return@setOnClickListener
      val intent = Intent(this@UserCenterActivity, NewSignActivity::class.java)
      intent.putExtra("sign_time", user_center_sign_time.text.toString())
      startActivity(intent)
    }
    // The label beside the order total opens the same list, so either view can be tapped.
    my_all_order_txt.setOnClickListener {
      if (isOffline) return@setOnClickListener
      startActivity(Intent(this@UserCenterActivity, MyOrderActivity::class.java))
    }
    user_center_sign_time_txt.setOnClickListener {
      if (isOffline) return@setOnClickListener
      val intent = Intent(this@UserCenterActivity, NewSignActivity::class.java)
      intent.putExtra("sign_time", user_center_sign_time.text.toString())
      startActivity(intent)
    }

  }

  override fun onDestroy() {
    super.onDestroy()
    // Pairs with registerEventBus in onCreate.
    unregisterEventBus(this)
  }

  override fun onResume() {
    super.onResume()
    // Read on every resume, so a name or avatar changed on another screen shows up when returning
    // here.
    val name = PrefsUtil.getString(this, "userName")
    val userImg = PrefsUtil.getString(this, "userImg")
    if (!StringUtils.isEmpty(name)) {
      user_center_user_name.text = name
    }
    // With no stored avatar URL the bundled image is shown; an empty name leaves the current text
    // as it is.
    if (!StringUtils.isEmpty(userImg)) {
      ImageLoader.load(this,userImg,user_center_my_user_img)
    } else {
      ImageLoader.load(this,R.mipmap.user_center_user_img,user_center_my_user_img)
    }
  }

  /**
   * Delivered on the main thread because the handler shows a dialog and starts a request.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun statusColse(common: NamePair) {
    // Only "sign_success" is acted on, and only points are fetched again, not the order count.
    if ("sign_success" == common.first) {
      showCancelableWaitDialog("加载中...", true)
      presenter.getDriverPoints()
    }
  }

  /**
   * The two URL checks are independent, so each reply runs only the block whose name it contains.
   */
  override fun onSuccess(url: String, json: String) {
    super.onSuccess(url, json)
    dismissTipDialog()
    if (url.contains("getDriverPoints")) {
      val driverPoints = gson.fromJson(json, JsonDriverPoints::class.java)
      // A reply without data leaves all labels unchanged.
      val data = driverPoints.data ?: return
      // nullToEmpty means a null starPoint shows only the suffix, "星司机".
      user_start.text = StringUtils.nullToEmpty(data.starPoint) + "星司机"
      user_number.text = data.monitorPoint
      // A missing end time, or the literal 未设置 value, leaves the countdown label as it was.
      val st = data.signingEndTime ?: return
      if ("未设置" == st.ymdHis) {
        return
      }
      // The day count goes through Long before it is shown, so a result of 12 is written as "12".
      var s = StringUtils.daysUntil(st.ymdHis)
      val l =  s.toLong()

      user_center_sign_time.text = l.toString()

    }
    // The count is read as a string and "单" is appended, so 7 shows as "7单"; a malformed reply or
    // missing key is only logged and the label keeps its text.
    if (url.contains("getOrderCountSubmit")) {
      try {
        val obj = JSONObject(json)
        val data = obj.getJSONObject("data")
        my_all_order.text = data.getString("count") + "单"
      } catch (e: JSONException) {
        e.printStackTrace()
      }
    }

  }
}
