/*
 * Shows a list of current promotions for drivers, built in code as a single item rather than
 * loaded from the server. An optional "type" extra replaces the screen title. Tapping the item
 * opens a web page through the "/share/ShareUrl" route, chosen by the city code from getAdCode.
 * Without a city code, the user gets a toast instead.
 */
package com.Renvivex.xxdj.aty.my;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.Renvivex.xxdj.adapter.HotAdapter;
import com.Renvivex.xxdj.base.BaseActivity;
import com.Renvivex.xxly.R;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.model.OrderInfo;
import app.util.StringUtils;
import app.util.ToastUtil;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 最新活动
 */
@Route(path = "/hot/HotAty")
public class HotActivity extends BaseActivity {
    @BindView(R.id.hot_view)
    public RecyclerView hotView;//最新活动列表
    @BindView(R.id.hot_refresh)
    public SmartRefreshLayout hotRefresh;//下拉刷新

    /**
     * Title text passed in the intent extra "type"; when it is empty, the title on screen is left
     * unchanged.
     */
    public String type;
    public HotAdapter hotAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_hot;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        hotRefresh.setEnableLoadMore(true);
        hotRefresh.setEnableRefresh(true);
        type = getIntent().getStringExtra("type");
        if (!StringUtils.isEmpty(type)) {
            title.setText(type);
        }
        initRefreshLayout(hotRefresh);
        initHotList();
    }

    /**
     * 最新活动列表
     */
    public final void initHotList() {
        // OrderInfo is reused as a holder: the headline goes in the order code and the subline in
        // the driver name.
        List<OrderInfo> list = new ArrayList<>();
        OrderInfo orderInfo = new OrderInfo();
        orderInfo.setOrderCode("司机老带新，星途发奖金！");
        orderInfo.setDriverName("一起瓜分100000人民币");
        list.add(orderInfo);

        hotAdapter = new HotAdapter(list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        hotView.setLayoutManager(linearLayoutManager);
        hotView.setAdapter(hotAdapter);
        if (list.size() == 0) {
            hotAdapter.setEmptyView(R.layout.data_empty);
        }
        hotAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int i) {
                // Taps in quick succession are ignored, so one tap opens one page.
                if (StringUtils.isFastClick()) {
                    return;
                }
                // The code is read again for each check. Codes 1401 and 4101 open one page, 3701
                // opens another, and any other non-empty code does nothing.
                if (!StringUtils.isEmpty(getAdCode())) {//城市编码不为空时按城市打开活动页
                    if ("1401".equals(getAdCode()) || "4101".equals(getAdCode())) {//太原活动页
                        ARouter.getInstance().build("/share/ShareUrl")
                                .withString("title", "最新活动")
                                .withString("url", "https://h5.driver-service.example/#/pages/banner/taiyuan_banner")
                                .navigation();
                    } else if ("3701".equals(getAdCode())) {//济南
                        ARouter.getInstance().build("/share/ShareUrl")
                                .withString("title", "最新活动")
                                .withString("url", "https://h5.driver-service.example/#/pages/banner/jinan_banner")
                                .navigation();
                    }
                } else {
                    ToastUtil.show("城市编码获取为空，无法查看活动，请检查网络和定位重新启动APP重试");
                }
            }
        });
    }
}
