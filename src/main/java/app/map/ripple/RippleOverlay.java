/*
 * Draws a repeating ripple on an AMap map: a single ground overlay, built from a styled drawable,
 * is resized every frame from 0 up to a maximum diameter, forever. Fluent setters configure style,
 * size and timing. start builds the bitmap and posts a task that places the overlay and starts the
 * animation; stop recycles the bitmap, removes the pending task, cancels the animator and removes
 * the overlay. Fill, stroke and transparency are read only when start runs, and the running flag
 * keeps a repeated start or stop from redoing the work.
 */
package app.map.ripple;

import android.animation.IntEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.view.animation.LinearInterpolator;

import androidx.core.content.ContextCompat;

import com.Renvivex.xxly.R;
import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.GroundOverlay;
import com.amap.api.maps.model.GroundOverlayOptions;
import com.amap.api.maps.model.LatLng;

import app.util.StringUtils;

public class RippleOverlay {
    public AMap map;//高德地图

    public BitmapDescriptor icon;//水波纹
    public LatLng center;//位置

    public GradientDrawable background;
    public float transparency = 0.5f;//水波纹透明度
    public volatile double maxSize = 2000;//最大直径，不小于200
    public int fillColor = 0;//填充颜色
    public int strokeColor = Color.BLACK;//边线颜色
    public int strokeWidth = 10;//边框大小

    public long duration = 12000;//动画时间，单位毫秒
    public ValueAnimator animator;//动画
    /**
     * The same options object is reused for every add, and each add rewrites its position,
     * transparency and image.
     */
    public GroundOverlayOptions overlayOptions = new GroundOverlayOptions();
    /**
     * Holds at most one overlay, which is replaced each time addOverlayTask runs.
     */
    public GroundOverlay[] overlays;//水波纹
    public int diameter;//水波纹直径
    public boolean running = false;//是否正在运行

    public Handler handler;
    /**
     * Posted through the handler, so the overlay is added on the thread whose looper the handler
     * was created with.
     */
    public final Runnable addOverlayTask = new Runnable() {
        @Override
        public void run() {
            // Removing the previous overlay stops a second ripple from staying on the map when the
            // task runs again.
            if (overlays[0] != null) overlays[0].remove();//移除地图上旧的水波纹GroundOverlay
            // Added at full maxSize; the first animation frame then resizes it to the animated
            // diameter.
            overlays[0] = map.addGroundOverlay(overlayOptions//添加水波纹GroundOverlay
                    .position(center, (int) maxSize)
                    .transparency(transparency)
                    .image(icon));
            startAnimation();//开启动画
        }
    };

    public RippleOverlay(AMap map, LatLng center, Context context) {
        this.map = map;
        this.center = center;
        background = (GradientDrawable) ContextCompat.getDrawable(context, R.drawable.background);
        // An empty animator is set so that stop has something to cancel even if the task has not
        // run yet.
        animator = new ValueAnimator();
        handler = new Handler();
        overlays = new GroundOverlay[1];
    }

    public RippleOverlay setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        return this;
    }

    public RippleOverlay setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        return this;
    }

    public void start() {
        if (!running) {
            applyStyle();//创建水波纹drawable
            if (handler == null) handler = new Handler();
            // Even with zero delay, the add runs on a later pass of the message loop, after start
            // has returned.
            handler.postDelayed(addOverlayTask, 0);
        }
        running = true;
    }

    public void stop() {
        if (running) {
            try {
                // The bitmap is recycled here because the next start calls applyStyle, which
                // builds a new one.
                if (icon != null) icon.recycle();
                handler.removeCallbacks(addOverlayTask);
                animator.cancel();
                if (overlays[0] != null) {
                    overlays[0].remove();
                    overlays[0].destroy();
                }
            } catch (Exception ignored) {
            }
        }
        running = false;
    }

    //配置水波纹drawable
    public final void applyStyle() {
        background.setColor(fillColor);//水波纹填充颜色
        // The stroke width is given in dp and converted to pixels, so the default of 10 is 10 dp.
        background.setStroke(StringUtils.dpToPx(strokeWidth), strokeColor);//水波纹边框宽度和颜色
        icon = RippleUtils.toBitmapDescriptor(background);//从drawable中创建BitmapDescriptor
    }

    //开始动画
    public final void startAnimation() {
        // With the defaults, 0 to 2000 over 12000 ms grows the diameter by about 167 per second.
        ValueAnimator animator = ValueAnimator.ofInt(0, (int) maxSize);//从0逐渐变大，maxSize，默认2000
        animator.setRepeatCount(ValueAnimator.INFINITE);//无限循环
        animator.setRepeatMode(ValueAnimator.RESTART);//循环播放
        animator.setDuration(duration);//设置动画时长，毫秒
        animator.setEvaluator(new IntEvaluator());//在onAnimationUpdate中返回的是int值
        animator.setInterpolator(new LinearInterpolator());//线性变化
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                diameter = (int) animation.getAnimatedValue();//修改水波纹GroundOverlay,setDimensions,修改水波纹宽高
                overlays[0].setDimensions(diameter);
                // With the default maxSize of 2000 this fires for diameters 1990 to 2000. It
                // re-applies center, which picks up a center changed through setCenter while
                // running.
                if (maxSize - diameter <=10)//动画快结束时，重新设置GroundOverlay位置
                    overlays[0].setPosition(center);
            }
        });
        animator.start();//开始动画
        // The animator is stored only after it starts, so stop cancels the most recent one.
        this.animator = animator;
    }

    public RippleOverlay setCenter(LatLng center) {
        this.center = center;
        return this;
    }

    public RippleOverlay setFillColor(int fillColor) {
        this.fillColor = fillColor;
        return this;
    }

    public RippleOverlay setTransparency(float transparency) {
        this.transparency = transparency;
        return this;
    }

    public RippleOverlay setMaxSize(double maxSize) {
        // Example: 150 is raised to 200, while 5000 is kept.
        this.maxSize = maxSize < 200 ? 200 : maxSize;
        return this;
    }

    public RippleOverlay setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public boolean isRunning() {
        return running;
    }
}
