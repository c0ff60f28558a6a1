/*
 * Shows the driver's message centre: a paged list of push messages loaded 10 at a time through the
 * DriverApi presenter. Refresh, retry and load-more set pageIndex and request a page. onSuccess
 * then replaces or extends the adapter data according to pageIndex, and onError steps it back
 * after a failed load-more. Tapping a message opens the detail screen with the message's title and
 * content, marked with noticeType "1".
 */
package com.Renvivex.xxdj.aty.my;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.Renvivex.xxdj.adapter.MessageAdapter;
import com.Renvivex.xxdj.base.BaseActivity;
import com.Renvivex.xxdj.json.JsonMessageInfo;
import com.Renvivex.xxly.R;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.driver.api.DriverApi;
import app.util.StringUtils;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 * 消息中心
 */
@Route(path = "/message/MessageAty")
public class MessageActivity extends BaseActivity implements OnRefreshLoadMoreListener {
    @BindView(R.id.message_view)
    public RecyclerView message_view;//消息列表
    @BindView(R.id.message_refresh)
    public SmartRefreshLayout messageRefresh;//消息下拉刷新

    /**
     * Shared by every request and response handler; a value of 1 means the next response replaces
     * the list.
     */
    public int pageIndex = 1;//当前页
    public MessageAdapter messageAdapter;
    /**
     * Holds only the most recent page, not the whole list.
     */
    public List<JsonMessageInfo.DataBean> messages;

    @Override
    public int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        presenter = new DriverApi(this, this);
        title.setText("消息中心");
        initRefreshLayout(messageRefresh);
        presenter.getPushLists(String.valueOf(pageIndex), "10");
        initMessageList();
    }

    /**
     * 消息列表
     */
    public final void initMessageList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        message_view.setLayoutManager(linearLayoutManager);
        messageAdapter = new MessageAdapter();
        message_view.setAdapter(messageAdapter);
        messageAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int i) {
                // Taps in quick succession are ignored.
                if (StringUtils.isFastClick()) {
                    return;
                }
                // 取适配器中的全部数据，分页加载后位置仍然对应
                JsonMessageInfo.DataBean message = (JsonMessageInfo.DataBean) messageAdapter.getData().get(i);
                // The detail screen gets the text directly, so it can render the message without
                // another request.
                ARouter.getInstance().build("/messagedetails/MessageDetailsAty")
                        .withString("title", message.getTitle())
                        .withString("content", message.getContent())
                        .withString("noticeType", "1")
                        .navigation();
            }
        });
    }

    @Override
    public void onNetworkRetry() {
        super.onNetworkRetry();
        pageIndex = 1;
        // A retry restarts at page 1.
        presenter.getPushLists(String.valueOf(pageIndex), "10");
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {//消息刷新
        super.onRefresh(refreshlayout);
        pageIndex = 1;
        presenter.getPushLists(String.valueOf(pageIndex), "10");
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {//消息加载
        super.onLoadMore(refreshlayout);
        pageIndex = pageIndex + 1;
        presenter.getPushLists(String.valueOf(pageIndex), "10");
    }

    @Override
    public void onSuccess(String method, String content) {
        super.onSuccess(method, content);
        messageRefresh.finishLoadMore();
        messageRefresh.finishRefresh();
        // Every response is parsed as a message list, because getPushLists is the only request
        // this screen makes.
        JsonMessageInfo jsonMessageInfo = gson.fromJson(content, JsonMessageInfo.class);
        // A null parse result, as Gson gives for empty content, leaves the list as it was.
        if (jsonMessageInfo == null) {
            return;
        }
        // The server's total number of messages, used below to decide whether more pages exist.
        int size = jsonMessageInfo.getCount();
        messages = jsonMessageInfo.getData();
        // Page 1 replaces the adapter data, and later pages are appended.
        if (pageIndex == 1) {
            messageAdapter.setNewData(messages);
        } else {
            messageAdapter.addData(messages);
        }
        messageAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.ScaleIn);
        if (messages.size() == 0) {
            messageAdapter.setEmptyView(R.layout.data_empty);
        }
        // For example, with count 23 and 10 per page, the adapter holds 23 after page 3, equal to
        // the count, so the layout shows no more data. Before that point, the no-more state is
        // reset.
        if ((size == 0) || (messageAdapter.getData().size() != size)) {
            messageRefresh.resetNoMoreData();
        } else {
            messageRefresh.finishLoadMoreWithNoMoreData();
        }
        // While the adapter reports an empty view, both pull-to-refresh and load-more are
        // disabled; otherwise both are enabled.
        if (messageAdapter.hasEmptyView()) {
            messageRefresh.setEnableRefresh(false);
            messageRefresh.setEnableLoadMore(false);
        } else {
            messageRefresh.setEnableRefresh(true);
            messageRefresh.setEnableLoadMore(true);
        }
    }

    // A failed load-more steps the page back, so the next load-more asks for the same page again.
    @Override
    public void onError(String msg) {
        super.onError(msg);
        if (pageIndex > 1) {
            pageIndex--;
        }
    }
}
