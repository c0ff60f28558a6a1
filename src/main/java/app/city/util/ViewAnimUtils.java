/*
 * Animates a view's height from each animation frame, either folding the view down to hidden or
 * unfolding it to the height its content needs. Both directions run about one millisecond per dp
 * of height plus a fixed 300 ms.
 */
package app.city.util;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class ViewAnimUtils {
    /**
     * 折叠动画
     */
    public static void collapse(final View v) {
        // Read from the last measure pass, so the fold starts from the real height only if the
        // view has already been laid out.
        final int initialHeight = v.getMeasuredHeight();//初始化高度
        Animation anim = new Animation() {

            @Override
            public void applyTransformation(float interpolatedTime, Transformation t) {

                // At the end the view is hidden, and the small height from the previous frame is
                // left in its layout params.
                if (interpolatedTime == 1) {//100%,即完全折叠了
                    v.setVisibility(View.GONE);//折叠完成时隐藏
                } else {
                    // Example: an initial height of 200 px at interpolatedTime 0.25 gives 200 - 50
                    // = 150 px.
                    v.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
                    v.requestLayout();//重新布局
                }
            }

            @Override
            public boolean willChangeBounds() {

                // Tells the animation system that the view's bounds change on every frame.
                return true;
            }
        };
        // 1dp/ms
        int time = (int) (initialHeight / v.getContext().getResources().getDisplayMetrics().density);
        anim.setDuration(time + 300);
        v.startAnimation(anim);
    }

    /**
     * 展开动画
     */
    public static void expand(final View v) {
        // Measuring at the parent's exact width with unbounded height gives the full height the
        // content wants. This needs the view to have an attached parent that already has a width.
        v.measure(View.MeasureSpec.makeMeasureSpec(((View) v.getParent()).getWidth(), View.MeasureSpec.EXACTLY),View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));//重新测量V高度
        final int targetHeight = v.getMeasuredHeight();//获取测量好的高度
        // Setting the height to 1 before showing the view makes it appear nearly closed on the
        // first frame.
        v.getLayoutParams().height = 1;//改变LayoutParams高度为1
        v.setVisibility(View.VISIBLE);//显示
        Animation anim = new Animation() {//自定义动画
            @Override
            public void applyTransformation(float interpolatedTime, Transformation t) {//时间百分比会随着时间增长越来越大
                // Switching to WRAP_CONTENT at the end lets the view follow later content changes
                // instead of staying fixed at the measured height.
                v.getLayoutParams().height = interpolatedTime == 1 ? ViewGroup.LayoutParams.WRAP_CONTENT//动画结束时设为WRAP_CONTENT，否则按比例设置高度
                        : (int) (targetHeight * interpolatedTime);
                v.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {

                return true;
            }
        };

        // 1dp/ms
        int time = (int) (targetHeight / v.getContext().getResources().getDisplayMetrics().density);
        anim.setDuration(time + 300);//设置时间
        v.startAnimation(anim);//开始动画
    }
}
