package app.driver.core;

import android.widget.CompoundButton;

import com.Renvivex.xxdj.MainActivity;

/**
 * The 代驾 (designated driving) switch of the listening dialog: it sets the type the driver listens
 * for.
 */
public class DesignatedChangeListener implements CompoundButton.OnCheckedChangeListener {
    private final MainActivity activity;

    public DesignatedChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.designatedFlag = isChecked ? 1 : 0;
    }
}
