/*
 * Shows an advert's content in an AgentWeb view placed inside url_view. initViews reads the advert
 * fields from the intent and picks a source. When adver_val is "0" it asks DriverApi for the
 * details by code, and onSuccess renders the returned HTML; any other value loads banner_url if
 * present, else the link URL. The web view follows the activity's pause, resume and destroy.
 * Leaving by back or by the finish button routes to login or the main screen, unless a banner URL
 * was given.
 */
package com.Renvivex.xxdj.aty;

import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.Renvivex.xxdj.base.BaseNoTitleActivity;
import com.Renvivex.xxdj.json.JsonAdverDetails;
import com.Renvivex.xxly.R;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.just.agentweb.AgentWeb;

import app.driver.api.DriverApi;
import app.util.PrefsUtil;
import app.util.StringUtils;

@Route(path = "/adver/AdvertDetailsAty")
public class AdvertDetailsActivity extends BaseNoTitleActivity {

    @BindView(R.id.url_view)
    public LinearLayout urlView;

    public String advertVal,advertCode,advertLinkUrl;
    public String bannerUrl;

    /**
     * Put before fetched content so pages fit the screen width with zoom turned off and images no
     * wider than the viewport.
     */
    public String htmlHeader = "<head><meta name='viewport' content='width=device-width, " +
            "initial-scale=1.0, maximum-scale=1.0, minimum-scale=1.0,user-scalable=no'> " +
            "<style>img{max-width: 100%; width:auto; height:auto;}</style></head>";
    public AgentWeb agentWeb;

    @Override
    public void onSuccess(String requestCode, String data) {
        super.onSuccess(requestCode, data);

        // Expects the response to parse to a JsonAdverDetails. A null data section or empty
        // content leaves the page blank.
        JsonAdverDetails.DataBean bean = gson.fromJson(data, JsonAdverDetails.class).getData();
        if(bean == null){
            return;
        }
        String content = bean.getContent();
        if(!StringUtils.isEmpty(content)){
            if(agentWeb != null){
                agentWeb.getWebCreator().getWebView()
                        .loadDataWithBaseURL(null, htmlHeader + content, "text/html", "UTF-8", null);
            }

        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_advert_details;
    }

    @Override
    public void initViews() {
        advertVal = getIntent().getStringExtra("adver_val");
        advertCode = getIntent().getStringExtra("adver_code");
        advertLinkUrl = getIntent().getStringExtra("adver_link_url");
        bannerUrl = getIntent().getStringExtra("banner_url");

        this.presenter = new DriverApi(this,this);
        // agentWeb must exist before any loading below, and onSuccess skips rendering once
        // onDestroy has cleared it.
        agentWeb = AgentWeb.with(this)//传入Activity
                .setAgentWebParent(urlView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))//传入AgentWeb 的父控件
                .closeIndicator()
                .createAgentWeb()
                .ready()
                .get();

        WebSettings mWebSettings = agentWeb.getWebCreator().getWebView().getSettings();
        mWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);    //不使用缓存
        mWebSettings.setAllowFileAccess(false);    //禁止访问文件

        // With no adver_val nothing is loaded. For example, "0" sends the details request, while
        // "1" loads a URL directly.
        if(!StringUtils.isEmpty(advertVal)){
            if("0".equals(advertVal)){
                showCancelableWaitDialog("加载中...", true);
                presenter.getAdvertDetails(advertCode);
            }else{
                //渲染网页数据
                if(!StringUtils.isEmpty(bannerUrl)){
                    agentWeb.getWebCreator().getWebView().loadUrl(bannerUrl);
                }else{
                    agentWeb.getWebCreator().getWebView().loadUrl(advertLinkUrl);
                }
            }
        }

    }




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(agentWeb != null){
            agentWeb.getWebLifeCycle().onDestroy();
            agentWeb = null;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK){
            if(agentWeb != null){
                //返回上一页
                if(agentWeb.handleKeyEvent(keyCode, event)){
                    return true;
                }
                //返回到主界面
                navigateBack();
                finish();

            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        if(agentWeb != null){
            agentWeb.getWebLifeCycle().onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(agentWeb != null){
            agentWeb.getWebLifeCycle().onResume();
        }
    }


    @OnClick(R.id.finish)
    public void onViewClicked() {
        navigateBack();
        finish();
    }

    public final void navigateBack(){
        // When opened with a banner URL, the screen only finishes and returns to whatever opened
        // it, with no routing.
        if(!StringUtils.isEmpty(bannerUrl)){
            return;
        }
        //检查是否已登陆
        String token = PrefsUtil.getString(this, "token");
        if(StringUtils.isEmpty(token)){
            ARouter.getInstance().build("/login/LoginAty").navigation();
        }else{
            ARouter.getInstance().build("/app/MainAty").navigation();
        }

    }


}
