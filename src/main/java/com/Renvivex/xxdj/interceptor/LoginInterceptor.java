/*
 * Checks each ARouter navigation against the token saved in preferences. With no token, only the
 * login, register and share routes continue and every other route is interrupted; with a non-empty
 * token, every route continues.
 */
package com.Renvivex.xxdj.interceptor;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;

import app.util.PrefsUtil;

//路由拦截器
@Interceptor(name = "登陆拦截器",priority = 1)
public class LoginInterceptor implements IInterceptor {

    public Context context;

    @Override
    public void init(Context context) {
        this.context=context;
    }

    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        String path = postcard.getPath();
        // Gives the interceptor chain for this route a 2-second timeout.
        postcard.setTimeout(2);
        String token = PrefsUtil.getString(this.context, "token");
        if (TextUtils.isEmpty(token)) {
            switch (path){
                case "/login/LoginAty":
                case "/regist/RegistAty":
                case "/share/ShareUrl":
                    callback.onContinue(postcard);
                    break;
                default:callback.onInterrupt(null);
            }
        }else {
            callback.onContinue(postcard);
        }

    }
}
