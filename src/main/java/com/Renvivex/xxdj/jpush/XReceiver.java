/*
 * Receives push-service callbacks and turns some of them into app actions. Tag, check-tag and
 * mobile-number results go to the shared PushResultHandler singleton before the superclass handles
 * them. Alias, connection and custom-message callbacks only call the superclass. Arrived and
 * opened notifications both read a "push_mode" key from the notification's JSON extras. On arrival
 * it can force a logout or post an event; on open it picks which screen to start. The registration
 * id delivered to onRegister is kept in preferences for other code to read.
 */
package com.Renvivex.xxdj.jpush;

import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.Renvivex.xxdj.aty.my.MessageDetailsActivity;
import com.Renvivex.xxdj.aty.my.MyActivity;
import com.Renvivex.xxdj.base.BaseApplication;
import com.alibaba.android.arouter.launcher.ARouter;

import app.model.NamePair;
import lib.app.core.push.PushResultHandler;
import app.util.FeatureSwitch;
import app.util.PrefsUtil;

import org.json.JSONException;
import org.json.JSONObject;

import org.greenrobot.eventbus.EventBus;

public class XReceiver extends JPushMessageReceiver {

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onAliasOperatorResult(context, jPushMessage);
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        // The handler runs before the superclass, so its work is done before the library's default
        // handling of the same result.
        PushResultHandler.getInstance().handleCheckTagResult(context, jPushMessage);
        super.onCheckTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onConnected(Context context, boolean b) {
        super.onConnected(context, b);
    }

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        super.onMessage(context, customMessage);
    }

    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        PushResultHandler.getInstance().handleMobileNumberResult(context, jPushMessage);
        super.onMobileNumberOperatorResult(context, jPushMessage);
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageArrived(context, notificationMessage);
        // The extras string is parsed as a JSON object; text that is not valid JSON ends in the
        // JSONException catch below.
        String extras = notificationMessage.notificationExtras;
        try {
            JSONObject jsonObject1 = new JSONObject(extras);
            // getString throws JSONException when "push_mode" is absent, so notifications without
            // it get only the superclass handling.
            String stringExtra = jsonObject1.getString("push_mode");
            // Login data is cleared and feature switches are reset before the login route opens,
            // so the new screen starts without the old session.
            if ("logout".equals(stringExtra)) {
                BaseApplication.getInstance().clearLoginData();
                FeatureSwitch.reset();
                ARouter.getInstance().build("/login/LoginAty").navigation();
            }
            // This is a separate if rather than else-if, but the two values differ, so at most one
            // branch runs per notification.
            if ("driver_sign".equals(stringExtra)) {
                // Posts a NamePair event on the default EventBus; subscribers filter by the
                // name "driver_sign".
                EventBus.getDefault().post(new NamePair("driver_sign"));
            }
        } catch (JSONException e) {
            // The exception is only printed; a bad payload never reaches the caller.
            e.printStackTrace();
        }
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        // Unlike the arrived callback, this one does not call the superclass.
        String extras = notificationMessage.notificationExtras;
        try {
            JSONObject jsonObject = new JSONObject(extras);
            // isNull is true both when the key is missing and when it holds JSON null; either case
            // falls to the free-push branch below.
            if (!jsonObject.isNull("push_mode")){
                String stringExtra = jsonObject.getString("push_mode");
                // Any push_mode other than "driver_point" or "notice" opens nothing.
                if ("driver_point".equals(stringExtra)) {
                    Intent intent = new Intent(context, MyActivity.class);
                    intent.putExtra("show_dialog","showDialog");
                    // FLAG_ACTIVITY_NEW_TASK is required because the receiver's context is not an
                    // Activity; CLEAR_TOP drops activities above an existing instance of the
                    // target.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } else if ("notice".equals(stringExtra)) {
                    // If notice_code is missing, getString throws, the catch swallows it, and no
                    // screen opens.
                    String noticeCode = jsonObject.getString("notice_code");
                    Intent intent = new Intent(context, MessageDetailsActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    // noticeType "2" marks a notice looked up by code, while the free-push branch
                    // sends "1" together with the title and body instead.
                    intent.putExtra("noticeType", "2");
                    intent.putExtra("notice_code", noticeCode);
                    context.startActivity(intent);
                }
            }else {
                //自由推送
                Intent intent = new Intent(context, MessageDetailsActivity.class);
                // A free push carries its text in the notification itself, so content and title
                // are copied from it rather than from the extras.
                intent.putExtra("content", notificationMessage.notificationContent);
                intent.putExtra("title", notificationMessage.notificationTitle);
                intent.putExtra("noticeType", "1");
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onRegister(Context context, String s) {
        super.onRegister(context, s);
        // The id is stored under the key "sp_registrationID", where other code can read it back.
        PrefsUtil.putString(context,"sp_registrationID",s);
    }

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        PushResultHandler.getInstance().handleTagResult(context, jPushMessage);
        super.onTagOperatorResult(context, jPushMessage);
    }

}
