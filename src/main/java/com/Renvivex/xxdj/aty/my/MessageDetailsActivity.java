/*
 * Shows one message or notice as HTML in an embedded AgentWeb view under its title. Title and
 * content can come straight from the intent. Otherwise a notice code from the intent is used to
 * fetch them through the DriverApi presenter, and onSuccess renders the reply. Both paths prepend
 * headStyle, so the page fits the screen width and images are kept within it.
 */
package com.Renvivex.xxdj.aty.my;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import com.Renvivex.xxly.R;

import com.Renvivex.xxdj.base.BaseWebActivity;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.just.agentweb.AgentWeb;

import app.driver.api.DriverApi;
import app.util.StringUtils;

import org.json.JSONObject;

/**
 * 消息详情
 */
@Route(path = "/messagedetails/MessageDetailsAty")
public class MessageDetailsActivity extends BaseWebActivity {
    @BindView(R.id.title)
    public TextView title_txt;//消息标题
    @BindView(com.Renvivex.xxly.R.id.url_view)
    public LinearLayout url_view;

    public String noticeType;
    public String title = null;
    public String content = null;
    public String noticeCode = null;
    /**
     * The viewport meta fixes the scale at 1 and disables zoom. The img rule caps image width at
     * 100% of the page while keeping the aspect ratio.
     */
    public String headStyle = "<head><meta name='viewport' content='width=device-width, initial-scale=1.0, maximum-scale=1.0, minimum-scale=1.0,user-scalable=no'> <style>img{max-width: 100%; width:auto; height:auto;}</style></head>";

    @Override
    public int getLayoutId() {
        return com.Renvivex.xxly.R.layout.activity_message_details;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // These fields are filled in initViews, so this check depends on that having run by the
        // time super.onCreate returns. Intent text wins, and the notice code is used only when the
        // title or content is missing.
        if (!StringUtils.isEmpty(title) && !StringUtils.isEmpty(content) && agentWeb != null) {
            title_txt.setText(title);
            // No base URL is given, so the HTML is loaded as a standalone string.
            agentWeb.getUrlLoader().loadDataWithBaseURL(null, headStyle + content, "text/html", "UTF-8", null);
        } else if (!StringUtils.isEmpty(noticeCode)) {
            showCancelableWaitDialog("加载中...", true);
            presenter.getNoticeDetails(noticeCode);
        }
    }

    @Override
    public void initViews() {
        presenter = new DriverApi(this, this);
        noticeType = getIntent().getStringExtra("noticeType");
        title = getIntent().getStringExtra("title");
        content = getIntent().getStringExtra("content");
        // The notice code is read from the extra key notice_code. The message list passes title
        // and content instead.
        noticeCode = getIntent().getStringExtra("notice_code");

        // The web view is placed inside url_view and fills it in both directions (-1 is
        // MATCH_PARENT), with no progress indicator.
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(url_view, new LinearLayout.LayoutParams(-1, -1))
                .closeIndicator()
                .createAgentWeb()
                .ready()
                .get();
        agentWeb.getWebCreator().getWebView().setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // setMixedContentMode exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            agentWeb.getWebCreator().getWebView().getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        // noticeType "1", as sent by the message list, titles the screen as a message; any other
        // value, including none, titles it as a notice.
        if ("1".equals(noticeType)) {
            titleView.setText("消息详情");
        } else {
            titleView.setText("公告详情");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onSuccess(String method, String content) {
        super.onSuccess(method, content);
        try {
            // Expects a JSON object whose "data" field is itself an object with "title" and
            // "content". A missing key or bad JSON ends in the catch, which shows a short 加载失败
            // toast.
            JSONObject jsonObject = new JSONObject(content);
            String data = jsonObject.getString("data");
            JSONObject object = new JSONObject(data);
            String title_msg = object.getString("title");
            String content_msg = object.getString("content");
            // The title is shown even when the content is empty and nothing is loaded into the web
            // view.
            title_txt.setText(title_msg);
            if (!StringUtils.isEmpty(content_msg) && agentWeb != null) {
                agentWeb.getUrlLoader().loadDataWithBaseURL(null, headStyle + content_msg, "text/html", "UTF-8", null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "加载失败", Toast.LENGTH_SHORT).show();
        }
    }
}
