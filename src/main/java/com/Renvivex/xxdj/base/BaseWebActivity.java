package com.Renvivex.xxdj.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.Renvivex.xxly.R;
import com.just.agentweb.AgentWeb;

import butterknife.ButterKnife;

/**
 * A web page screen inside the shared title bar (layout_base): onCreate puts getLayoutId() into
 * the content container, binds it and calls initViews, where the subclass sets titleView and
 * loads its page.
 */
public abstract class BaseWebActivity extends ParentActivity {

    public TextView titleView;
    public AgentWeb agentWeb;

    public abstract int getLayoutId();

    public abstract void initViews();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_base);
        titleView = findViewById(R.id.aty_title);
        Toolbar toolbar = findViewById(R.id.base_toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_all_back);
        toolbar.setNavigationOnClickListener(v -> finish());
        LayoutInflater.from(this).inflate(getLayoutId(), findViewById(R.id.item_linear), true);
        ButterKnife.bind(this);
        initViews();
    }

    /** Shows the page at url in a web view filling container. */
    public void loadUrl(LinearLayout container, String url) {
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(container, new LinearLayout.LayoutParams(-1, -1))
                .closeIndicator()
                .createAgentWeb()
                .ready()
                .go(url);
    }
}
