/*
 * A blocking consent screen: the only way out is the agree button, which stores the isReadPrivacy
 * preference and finishes. Disagree just shows a toast. The back key is swallowed. Two links open
 * ShareUrlActivity with a url and a title extra, for the user agreement and the privacy policy.
 * Every destruction posts a Triple("privacy_success") event on the default EventBus.
 */
package com.Renvivex.xxdj.aty

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import app.model.Triple
import app.util.PrefsUtil
import app.util.ToastUtil
import com.Renvivex.xxdj.base.BaseNoTitleActivity
import com.Renvivex.xxly.R
import org.greenrobot.eventbus.EventBus

class PrivacyActivity : BaseNoTitleActivity(){
    override fun initViews() {
        // DisagreeClickListener is a singleton object with no state, so one instance serves every
        // creation of this screen.
        findViewById<TextView>(R.id.disagree_tv).setOnClickListener(DisagreeClickListener)
        findViewById<TextView>(R.id.agree_tv).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The preference is written before finish(), so it is already stored by the time
                // onDestroy posts its event.
                PrefsUtil.putBoolean(this@PrivacyActivity,"isReadPrivacy",true)
                finish()
            }
        })
        findViewById<TextView>(R.id.agreement_tv).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // ShareUrlActivity reads the "url" and "title" extras; the privacy link below uses
                // the same two keys.
                val intent = Intent(this@PrivacyActivity, ShareUrlActivity::class.java)
                intent.putExtra("url","https://h5.v3.service-portal.example/#/pages/PrivacyPolicy/legal")
                intent.putExtra("title","用户协议")
                startActivity(intent)
            }
        })
        findViewById<TextView>(R.id.privacy_tv).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val intent = Intent(this@PrivacyActivity, ShareUrlActivity::class.java)
                intent.putExtra("url","https://h5.v3.service-portal.example/#/pages/PrivacyPolicy/PrivacyPolicy")
                intent.putExtra("title","隐私政策")
                startActivity(intent)
            }
        })
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    object DisagreeClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            ToastUtil.show("请同意后使用畅行APP")
        }

    }

    override fun getLayoutId(): Int = R.layout.activity_privacy

    /**
     * Returning true for KEYCODE_BACK consumes the press, so back cannot close the screen. All
     * other keys go to the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
    override fun onDestroy() {
        super.onDestroy()
        // Posted from onDestroy, so it also fires when the activity is destroyed for reasons other
        // than the agree button.
        EventBus.getDefault().post(Triple("privacy_success"))
    }
}
