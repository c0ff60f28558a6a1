/*
 * Shows the driver's name from the token details, then asks DriverApi for the order QR code and
 * loads the returned image into web_img.
 */
package com.Renvivex.xxdj.aty.my

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.Renvivex.xxdj.R.id
import com.Renvivex.xxdj.base.BaseActivity
import com.Renvivex.xxdj.json.JsonQrCode
import com.Renvivex.xxly.R
import app.driver.common.image.ImageLoader
import com.hjq.gson.factory.GsonFactory
import app.driver.api.DriverApi
import kotlinx.android.synthetic.main.layout_base.*

class MyQrcodeActivity : BaseActivity() {

    override fun initView() {
        aty_title.text = "下单码"
        // Missing token details throw here and are only logged, so the QR request still goes out.
        try {
            val bean = getTokenDetails()
            findViewById<TextView>(id.driver_name).text ="司机姓名："+  bean!!.name
        } catch (e: Exception) {
            e.printStackTrace()
        }
        DriverApi(this, this).getScanOrderQrcode()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_my_qrcode
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onSuccess(url: String, json: String) {
        if (url.contains("getScanOrderQrcode")){
            val bean = GsonFactory.getSingletonGson().fromJson(json, JsonQrCode::class.java)
            // A null or empty data list leaves the image unchanged, and only the first entry is
            // used.
            if (bean.data != null && bean.data!!.size > 0) {
                 var url= bean.data!!.get(0)
                ImageLoader.load(
                    this,
                    url.replace("%","/"),
                    findViewById<ImageView>(id.web_img)
                )
            }
        }
    }
}
