/*
 * Review-progress screen that requests the driver's verification details when it opens and stores
 * the returned status in AppState. The confirm button only closes the screen. Nothing in the
 * layout is filled from the response.
 */
package com.Renvivex.xxdj.newadd.newaty

import android.os.Bundle
import android.view.View
import app.driver.api.DriverApi
import app.shared.state.AppState
import com.Renvivex.xxdj.base.BaseActivity
import com.Renvivex.xxdj.json.JsonDriverVerifyDetails
import com.Renvivex.xxly.R
import kotlinx.android.synthetic.main.activity_regist_success.*

class RegistSuccessActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_regist_success

    override fun initView() {
        aty_title.text = "审核进度"
        success_ok.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                finish()
            }

        })
        presenter = DriverApi(this, this)
        showCancelableWaitDialog("请求中...", true)
        presenter.getDriverVerifyDetails()

    }

    override fun onSuccess(url: String, json: String) {
        super.onSuccess(url, json)
        // Only this response dismisses the wait dialog shown in initView, and other URLs leave it
        // open.
        if (url.contains("getDriverVerifyDetails")) {
            dismissTipDialog()
            val jsonBean: JsonDriverVerifyDetails = this.gson.fromJson(
                json,
                JsonDriverVerifyDetails::class.java
            )
            // A null data field leaves the stored status unchanged; otherwise the val of
            // verifyStatus is copied into the shared AppState.
            jsonBean.data?.apply {
                AppState.getInstance().verifyStatus = verifyStatus.`val`
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
}
