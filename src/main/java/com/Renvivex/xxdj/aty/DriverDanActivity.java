/*
 * Web screen that sets its title text in initViews, then builds a fixed page address with
 * UrlBuilder.appendParams, passing an empty parameter string, and hands it to
 * BaseWebActivity.loadUrl to show inside the bound url_view container.
 */
package com.Renvivex.xxdj.aty;

import android.os.Bundle;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.Renvivex.xxdj.base.BaseWebActivity;
import com.Renvivex.xxly.R;
import com.alibaba.android.arouter.facade.annotation.Route;

import app.driver.core.api.UrlBuilder;

@Route(path = "/driver/driverDanAty")
public class DriverDanActivity extends BaseWebActivity {


    @BindView(R.id.url_view)
    public LinearLayout url_view;


    @Override
    public void initViews() {
        titleView.setText("荣誉称号");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_driver_dan;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String href = "https://h5.app.example/#/pages/driver/getDan?";
        String url = UrlBuilder.appendParams(href, "");
        loadUrl(url_view,url);
    }



}
