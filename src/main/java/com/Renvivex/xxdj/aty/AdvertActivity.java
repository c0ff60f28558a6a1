/*
 * Advert screen shown before the app proper. On create it reads a stored advert from preferences,
 * shows its cover image and starts a three-second timer that moves on to login or the main screen,
 * depending on whether a token is stored. Tapping the image opens AdvertDetailsActivity with the
 * stored advert fields, and tapping the text skips straight on. The timer stops on stop and on
 * either tap, and the back key is swallowed, so only these paths leave the screen.
 */
package com.Renvivex.xxdj.aty;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.Renvivex.xxdj.newadd.newaty.MainActivity;
import com.Renvivex.xxly.R;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;

import app.driver.common.image.ImageLoader;
import app.util.PrefsUtil;
import app.util.StringUtils;

public class AdvertActivity extends AppCompatActivity {

    @BindView(R.id.advert_img)
    public ImageView advertImg;
    @BindView(R.id.advert_txt)
    public TextView advertTxt;

    // 基于 Handler 的定时器
    public Handler handler = new Handler();
    /**
     * Kept as a field so stopTimer can remove exactly this callback from handler.
     */
    public Runnable tickRunnable;
    public String advertVal,advertCode;
    public String advertLinkUrl,advertCoverImg;

    // 启动定时器
    public final void startTimer() {

        tickRunnable = new Runnable() {
            public void run() {
                jumpToNextPage();
                // Re-posts itself every 3000 ms until stopTimer removes it.
                handler.postDelayed(this, 3000);
            }
        };
        handler.postDelayed(tickRunnable, 3000);
    }


    /**
     * A missing or empty token sends the user to the login route, and any other token opens
     * MainActivity; in both cases this screen finishes.
     */
    public final void jumpToNextPage() {
        String token = PrefsUtil.getString(this, "token");
        if (StringUtils.isEmpty(token)) {
            ARouter.getInstance().build("/login/LoginAty").navigation();
            finish();
        } else {
            startActivity(new Intent(AdvertActivity.this, MainActivity.class));
            finish();
        }
    }

    // 停止定时器
    public final void stopTimer() {
        if (tickRunnable != null) {
            handler.removeCallbacks(tickRunnable);
        }
    }

    //获取广告图
    public final void getAdvertPic() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.transparency, 0.0f)
                .init();
        advertVal = PrefsUtil.getString(this, "adver_val");
        advertCode = PrefsUtil.getString(this, "adver_code");
        advertLinkUrl = PrefsUtil.getString(this, "adver_link_url");

        advertCoverImg = PrefsUtil.getString(this, "adver_cover_img");

        // With no stored cover image, the ImageView keeps whatever the layout gives it.
        if(!StringUtils.isEmpty(advertCoverImg)){
            ImageLoader.load(this,advertCoverImg,advertImg);
        }


    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advert);
        ButterKnife.bind(this);

        getAdvertPic();
        startTimer();
    }


    @OnClick({R.id.advert_img, R.id.advert_txt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.advert_img:
                Intent intent = new Intent(AdvertActivity.this,AdvertDetailsActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);

                //广告属性值
                intent.putExtra("adver_val",advertVal);
                //广告编号
                intent.putExtra("adver_code",advertCode);
                //链接地址
                intent.putExtra("adver_link_url",advertLinkUrl);
                startActivity(intent);
                finish();
                stopTimer();
                break;
            case R.id.advert_txt:
                jumpToNextPage();
                stopTimer();
                break;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Returning true consumes back, so the advert cannot be left early this way.
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stopping here keeps a pending tick from navigating once the screen is no longer visible.
        stopTimer();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        startTimer();
    }




}
