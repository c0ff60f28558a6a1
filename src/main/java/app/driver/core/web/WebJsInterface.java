package app.driver.core.web;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.just.agentweb.AgentWeb;

import org.greenrobot.eventbus.EventBus;

import app.driver.core.event.MessageEvent;

/**
 * The "android" object of the H5 registration page: the page reports its result code and phone here.
 */
public class WebJsInterface {
    public AgentWeb agentWeb;
    public Activity activity;

    public WebJsInterface(AgentWeb agentWeb, Activity activity) {
        this.agentWeb = agentWeb;
        this.activity = activity;
    }

    @JavascriptInterface
    public void registerResult(String code, String phone) {
        EventBus.getDefault().post(new MessageEvent(code, phone));
    }
}
