/*
 * Handles the broadcast sent when the service notification is tapped, recognised by the action
 * "builder", and starts activities with FLAG_ACTIVITY_NEW_TASK, which a receiver's context needs
 * to open an activity. MainActivity is opened only when none of the seven listed FeatureSwitch
 * keys is active, and CreateOrderActivity when its own key is active.
 */
package com.Renvivex.xxdj.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.Renvivex.xxdj.aty.my.CreateOrderActivity;
import com.Renvivex.xxdj.newadd.newaty.MainActivity;

import app.util.FeatureSwitch;

public class IntentReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // 点击通知布局时的处理
        if (null != intent && "builder".equals(intent.getAction())) {
            if (!FeatureSwitch.isActive("newadd.newaty.OrderGoingActivity")
                    && !FeatureSwitch.isActive("aty.map.RouteSearchActivity")
                    && !FeatureSwitch.isActive("newadd.newaty.NewAccountActivity")
                    && !FeatureSwitch.isActive("aty.map.RideNavigationActivity") && !FeatureSwitch.isActive("aty.map.DriverNavigationActivity")
                    && !FeatureSwitch.isActive("aty.run.CancleRunOrderActivity") && !FeatureSwitch.isActive("aty.map.AlreadyOrderActivity")) {
                Intent mIntent = new Intent(context, MainActivity.class);
                mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(mIntent);
            }

            // This check is independent of the one above, so when both hold, both activities are
            // launched, CreateOrderActivity last.
            if (FeatureSwitch.isActive("newadd.newaty.NewCreateOrderActivity")) {
                Intent mIntent = new Intent(context, CreateOrderActivity.class);
                mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(mIntent);
            }
        }
    }
}
