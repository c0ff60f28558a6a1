/*
 * Shows one promotion configuration, chosen by the promote_code extra: its title, counters and
 * reward lines in TextViews and its HTML content in a WebView. The driver can go on to the
 * promotion screen only inside the promotion's time window. initView reads the code, configures
 * the WebView and sends the details request. onSuccess fills the views and stores startTime
 * and endTime, which the start_promotion click checks. The WebView follows the activity lifecycle
 * through onPause, onResume and onDestroy.
 */
package com.Renvivex.xxdj.aty.promotion;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.Renvivex.xxdj.base.BaseNoTitleActivity;
import com.Renvivex.xxdj.json.JsonPromoteDetails;
import com.Renvivex.xxly.R;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import app.driver.api.DriverApi;
import app.util.StringUtils;
import app.util.ToastUtil;

/**
 * 推广活动详情页
 */
@Route(path = "/promotion/PromotionDetailsAty")
public class PromotionDetailsActivity extends BaseNoTitleActivity {
    @BindView(R.id.promotion_title)
    public TextView promotionTitle;
    @BindView(R.id.num)
    public TextView num_txt;
    @BindView(R.id.award_count)
    public TextView awardCount;
    @BindView(R.id.promote_count)
    public TextView promoteCount;
    @BindView(R.id.activity_point)
    public TextView activityPoint;
    @BindView(R.id.monitor_point)
    public TextView monitor_point;
    @BindView(R.id.priority_point)
    public TextView priorityPoint;
    @BindView(R.id.priority_coupon)
    public TextView priorityCoupon;
    @BindView(R.id.url_view)
    public WebView urlView;
    public String promoteCode;
    /**
     * Prepended to the content so the page matches the device width, cannot be zoomed, and shrinks
     * images to fit the view width.
     */
    public String htmlHeader = "<head>" +
            "<meta name='viewport' content='width=device-width, initial-scale=1.0, " +
            "maximum-scale=1.0, minimum-scale=1.0,user-scalable=no'> " +
            "<style>img{max-width: 100%; width:auto; height:auto;}</style>" +
            "</head>";
    /**
     * Start and end stamps of the promotion, set only by a details reply. While either one is
     * empty, the start button does nothing. They are parsed as integer seconds when compared with
     * the current time.
     */
    public String startTime;
    public String endTime;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_promotion_details;
    }

    @Override
    public void initViews() {
        // Null when the extra is missing. The value is sent unchanged to getPromoteConfDetails and
        // passed on to the promotion screen.
        promoteCode=getIntent().getStringExtra("promote_code");
        urlView.setLayerType(View.LAYER_TYPE_NONE,null);
        // Content is loaded from a string rather than fetched, so caching is turned off and file
        // access is refused.
        urlView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        urlView.getSettings().setAllowFileAccess(false);
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
            urlView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        presenter=new DriverApi(this,this);
        showCancelableWaitDialog("加载中...", true);
        presenter.getPromoteConfDetails(promoteCode);
    }
    @Override
    public void onSuccess(String position, String result) {
        super.onSuccess(position, result);
        // Every reply to this screen's presenter is parsed as JsonPromoteDetails; a null data
        // object leaves all views unchanged.
        JsonPromoteDetails json_details=gson.fromJson(result,JsonPromoteDetails.class);
        JsonPromoteDetails.DataBean details=json_details.getData();
        if (details==null)return;
        JsonPromoteDetails.DataBean.SynchronizationBean.ActivityPointBean point=null;//活动积分
        JsonPromoteDetails.DataBean.SynchronizationBean.MonitorPointBean monitor=null;//监控积分
        JsonPromoteDetails.DataBean.SynchronizationBean.PriorityPointBean priorityPointBean=null;//优先积分

        JsonPromoteDetails.DataBean.SynchronizationBean.PriorityCouponBean priorityCouponBean=null;//优先优惠券
        // The four reward beans stay null when synchronization is missing, and each null bean
        // leaves its TextView untouched further down.
        JsonPromoteDetails.DataBean.SynchronizationBean synchronization=details.getSynchronization();
        if (synchronization!=null){
            point=synchronization.getActivityPoint();
            priorityCouponBean=synchronization.getPriorityCoupon();
            priorityPointBean=synchronization.getPriorityPoint();
            monitor=synchronization.getMonitorPoint();
        }
        JsonPromoteDetails.DataBean.StartTimeBean startTimeBean = details.getStartTime();//开始时间
        JsonPromoteDetails.DataBean.EndTimeBean endTimeBean = details.getEndTime();//截止时间
        // A missing start or end bean keeps the earlier value of startTime or endTime.
        if (startTimeBean!=null) {
            startTime=startTimeBean.getStamp();
        }
        if (endTimeBean!=null){
            endTime=endTimeBean.getStamp();
        }
        String title=details.getTitle();
        String content=details.getContent();//活动内容
        String num = details.getNum();//推广周期
        String awardCount1 = details.getAwardCount();//奖励次数
        String promoteCount1 = details.getPromoteCount();//完成次数
        promotionTitle.setText(title);
        // Empty content skips loading and leaves the WebView blank. The null check matters because
        // onDestroy nulls urlView, and a reply can still arrive after that.
        if (!StringUtils.isEmpty(content)&&urlView!=null){
            urlView.loadDataWithBaseURL(null,htmlHeader + content,"text/html","UTF-8",null);
        }
        num_txt.setText("推广周期:"+num);
        awardCount.setText("奖励次数:"+awardCount1);
        promoteCount.setText("完成次数:"+promoteCount1);
        // Reward lines read as name, colon, plus sign and amount; a bean named X with amount 5
        // shows X:+5.
        if (point!=null){
            activityPoint.setText(point.getName()+":+"+point.getAmount());
        }
        if (priorityCouponBean!=null){
            priorityCoupon.setText(priorityCouponBean.getName()+":+"+priorityCouponBean.getAmount());
        }
        if (priorityPointBean!=null){
            priorityPoint.setText(priorityPointBean.getName()+":+"+priorityPointBean.getAmount());
        }
        if (monitor!=null){
            monitor_point.setText(monitor.getName()+":+"+monitor.getAmount());
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The cache is cleared and the WebView destroyed, then the field is nulled so that the
        // null checks in onPause, onResume and onSuccess skip it afterwards.
        if (urlView!=null) {
            urlView.clearCache(true);
            urlView.destroy();
            urlView=null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (urlView!=null){
            urlView.onPause();
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        if (urlView!=null){
            urlView.onResume();
        }
    }

    @OnClick({R.id.finish, R.id.start_promotion})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.finish:
                finish();
                break;
            case R.id.start_promotion://点击开启推广
                if (StringUtils.isFastClick())return;
                // Without both stamps from a reply there is no window to check, so the tap is
                // ignored silently.
                if (StringUtils.isEmpty(startTime) || StringUtils.isEmpty(endTime))return;
                // All three values are compared as int seconds. With startTime 1000 and endTime
                // 2000, a current time of 1500 passes, 999 shows the not-started toast and 2001
                // the expired toast; both bounds count as inside the window.
                int currentTime = Integer.parseInt(StringUtils.getTimestampSeconds());
                if (currentTime < Integer.parseInt(startTime)) {
                    ToastUtil.show("推广时间还没有开始，请耐心等待");
                    return;//还未开始
                }
                if (currentTime > Integer.parseInt(endTime)) {
                    ToastUtil.show("推广时间已经到期，请积极参与其他推广");
                    return;//已经结束
                }
               // The promotion screen receives the same promote_code this screen was opened with.
               ARouter.getInstance()
                       .build("/promotion/PromotionGoAty")
                       .withString("promote_code",promoteCode)
                       .navigation();
                break;
        }
    }
}
