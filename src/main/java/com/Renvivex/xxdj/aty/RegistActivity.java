/*
 * Shows the registration page in an AgentWeb view inside register_linear and waits for success to
 * be reported. initViews styles the status bar and calls loadWebPage, which builds the web view,
 * turns off caching and file access, and exposes a WebJsInterface to page scripts under the name
 * android. A loading dialog covers each page load from onPageStarted to onPageFinished. A
 * MessageEvent with code 1 on EventBus then shows the initial password and closes the activity;
 * the registration made in onCreate is removed in onDestroy.
 */
package com.Renvivex.xxdj.aty;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.Renvivex.xxdj.base.BaseNoTitleActivity;
import com.Renvivex.xxly.R;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebViewClient;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;

import app.driver.core.api.UrlBuilder;
import app.driver.core.event.MessageEvent;
import app.driver.core.web.WebJsInterface;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 注册
 */
@Route(path = "/regist/RegistAty")
public class RegistActivity extends BaseNoTitleActivity {
    @BindView(R.id.register_linear)
    public LinearLayout regist_web;
    public AgentWeb agentWeb;

    /**
     * Shared by every load on this page: each navigation shows the dialog again and each finish
     * hides it.
     */
    public WebViewClient webClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView webView, String str) {
            dismissLoading();
        }

        @Override
        public void onPageStarted(WebView webView, String str, Bitmap bitmap) {
            showLoading(RegistActivity.this, "加载中...", true);
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_regist;
    }

    @Override
    public void initViews() {
        // statusBarView comes from the base class and is used as the title bar so content sits
        // below the status bar; keyboardEnable lets the layout adjust when the soft keyboard
        // opens.
        ImmersionBar.with(this)
                .titleBar(statusBarView)
                .statusBarColor(R.color.colorWhite)
                .keyboardEnable(true)
                .init();
        loadWebPage(regist_web, UrlBuilder.appendParams("https://h5.v3.driver.example/#/pages/register/register?", ""));
    }

    /**
     * 隐藏蒙版，展示内容
     */
    private void dismissLoading() {
        dismissTipDialog();
    }

    /**
     * 加载浏览器
     */
    public final void loadWebPage(LinearLayout web, String url) {
        // -1 is MATCH_PARENT, so the web view fills the container in both directions.
        // closeIndicator removes the progress bar, leaving the loading dialog as the only progress
        // signal. go(url) starts the load before the settings below are applied.
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(web, new LinearLayout.LayoutParams(-1, -1))
                .closeIndicator()
                .setWebViewClient(webClient)
                .createAgentWeb()
                .ready()
                .go(url);
        //不使用缓存
        agentWeb.getWebCreator().getWebView().getSettings().setCacheMode(2);
        /*禁止文件访问*/
        agentWeb.getWebCreator().getWebView().getSettings().setAllowFileAccess(false);
        /**
         * 往web里面注入对象
         * 与h5交互
         */
        agentWeb.getJsInterfaceHolder().addJavaObject("android", new WebJsInterface(agentWeb, this));
        // Invokes the page-side function callByAndroid with no arguments.
        agentWeb.getJsAccessEntrace().quickCallJs("callByAndroid");
    }

    /**
     * 显示蒙版
     *
     * @param activity
     * @param message
     * @param cancelable
     */
    private static void showLoading(final RegistActivity activity, final String message, final boolean cancelable) {
        // Delegates to the base class's wait dialog, passing through the message and the
        // cancelable flag that onPageStarted sets to true.
        activity.showCancelableWaitDialog(message, cancelable);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Checked because agentWeb is only set once loadWebPage has run; nulling it afterwards
        // drops the reference to the destroyed web view.
        if (null != agentWeb) {
            agentWeb.getWebLifeCycle().onDestroy();
            agentWeb = null;
        }
        unregisterEventBus(this);

    }

    @Override
    public void onResume() {
        super.onResume();
        if (null != agentWeb) {
            agentWeb.getWebLifeCycle().onResume();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and removed in onDestroy, so onMessageEvent is delivered only while the
        // activity exists.
        registerEventBus(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (null != agentWeb) {
            agentWeb.getWebLifeCycle().onPause();
        }
    }

    /**
     * 接受EventBus发送的消息
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Only code "1" with an 11-character phone shows the dialog; other codes, a null phone or
        // any other length are ignored. substring(5, 11) takes indices 5 through 10, the last six
        // characters, which are shown as the initial password.
        if ("1".equals(event.getCode())) {
            if (null != event.getPhone() && event.getPhone().length() == 11) {
                String mobiel = event.getPhone().substring(5, 11);
                MessageDialog.show(this, "注册成功", "您的初始密码为:" + mobiel, "知道拉")
                        .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                            @Override
                            public boolean onClick(BaseDialog baseDialog, View v) {
                                // Confirming also finishes the activity; with setCancelable(false)
                                // the OK button is the only way to close the dialog.
                                finish();
                                return false;
                            }
                        })
                        .setCancelable(false);
            }
        }
    }
}
