/*
 * Displays shared content from three intent extras: content as inline HTML, title as the toolbar
 * text and url as a web page. Content is rendered by a separate AgentWeb built here with htmlHead
 * prepended, while url goes to the base class's loadUrl; both use urlBase as parent when both
 * extras are present. The pause, resume and destroy overrides forward lifecycle only to the inline
 * web view, before the base class handles its own.
 */
package com.Renvivex.xxdj.aty;

import android.os.Bundle;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.Renvivex.xxdj.base.BaseWebActivity;
import com.Renvivex.xxly.R;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.just.agentweb.AgentWeb;

import app.util.StringUtils;

/**
 * Opened through this route; callers supply the title, url and content extras read in initViews.
 */
@Route(path = "/share/ShareUrl")
public class ShareUrlActivity extends BaseWebActivity {

    @BindView(R.id.url_base)
    public LinearLayout urlBase;
    // HTML头部：视口设置，图片按屏幕宽度自适应
    private AgentWeb mInlineAgentWeb;
    /**
     * Prepended only to inline content; pages loaded from url are shown as served.
     */
    public String htmlHead = "<head><meta name='viewport' content='width=device-width, initial-scale=1.0, maximum-scale=1.0, minimum-scale=1.0,user-scalable=no'> " +
            "<style>img{max-width: 100%; width:auto; height:auto;}</style>" +
            "</head>";

    @Override
    public int getLayoutId() {
        return R.layout.activity_share_url;
    }

    @Override
    public void initViews() {
        String title = getIntent().getStringExtra("title");
        String url = getIntent().getStringExtra("url");
        String htmlContent = getIntent().getStringExtra("content");

        if (null != htmlContent && !StringUtils.isEmpty(htmlContent)) {
            mInlineAgentWeb = AgentWeb.with(this)
                    .setAgentWebParent(urlBase, new LinearLayout.LayoutParams(-1, -1))
                    .closeIndicator()
                    .createAgentWeb()
                    .ready()
                    .get();
            // A null base URL loads the markup with no origin, so relative links and image paths
            // in the content have nothing to resolve against.
            mInlineAgentWeb.getUrlLoader().loadDataWithBaseURL(null, (htmlHead + htmlContent), "text/html", "UTF-8", null);
        }
        if (null != title && !StringUtils.isEmpty(title)) {
            titleView.setText(StringUtils.nullToEmpty(title));
        }
        //url不为空时加载网页
        if (null != url && !StringUtils.isEmpty(url)) {
            loadUrl(urlBase, url);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPause() {
        if (mInlineAgentWeb != null) {
            mInlineAgentWeb.getWebLifeCycle().onPause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if (mInlineAgentWeb != null) {
            mInlineAgentWeb.getWebLifeCycle().onResume();
        }
        super.onResume();
    }

    @Override
    public void onDestroy() {
        if (mInlineAgentWeb != null) {
            mInlineAgentWeb.getWebLifeCycle().onDestroy();
        }
        super.onDestroy();
    }
}
