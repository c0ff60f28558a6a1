package com.Renvivex.xxdj.base;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.Renvivex.xxly.R;
import com.gyf.immersionbar.ImmersionBar;

import android.app.Activity;
import android.view.View;

import app.view.BaseView;
import butterknife.ButterKnife;

/**
 * A full-screen activity without the shared title bar and without a no-network page: onCreate
 * shows getLayoutId(), binds it and calls initViews. When the network comes back after it was
 * lost, onNetworkRetry runs on the main thread so the screen loads its data again.
 */
public abstract class BaseNoNetNoTitleActivity extends ParentActivity implements BaseView {

    /** The view ImmersionBar pads below the status bar; null unless a subclass sets it. */
    public View statusBarView;
    private ConnectivityManager connectivity;
    private boolean offline;

    private final ConnectivityManager.NetworkCallback networkCallback = new ConnectivityManager.NetworkCallback() {
        @Override
        public void onLost(@NonNull Network network) {
            offline = true;
        }

        @Override
        public void onAvailable(@NonNull Network network) {
            if (offline) {
                offline = false;
                runOnUiThread(BaseNoNetNoTitleActivity.this::onNetworkRetry);
            }
        }
    };

    public abstract int getLayoutId();

    public abstract void initViews();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initViews();
        connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        offline = connectivity.getActiveNetwork() == null;
        connectivity.registerDefaultNetworkCallback(networkCallback);
    }

    @Override
    public void onDestroy() {
        connectivity.unregisterNetworkCallback(networkCallback);
        super.onDestroy();
    }

    /** Loads the screen's data again; nothing by default. */
    @Override
    public void onNetworkRetry() {
    }

    public void setupStatusBar(Activity activity) {
        ImmersionBar.with(activity).statusBarColor(R.color.colorPrimary).init();
    }
}
