/*
 * Registers the app's one interceptor, LoginInterceptor, with ARouter, using 1 as its integer key
 * in the interceptor map passed to loadInto.
 */
package com.alibaba.android.arouter.routes;

import com.Renvivex.xxdj.interceptor.LoginInterceptor;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.facade.template.IInterceptorGroup;

import java.util.Map;

public class ARouter$$Interceptors$$app implements IInterceptorGroup {
  @Override
  public void loadInto(Map<Integer, Class<? extends IInterceptor>> interceptors) {
    // The key is the priority slot for this interceptor, so another interceptor added with the
    // same key would clash with it.
    interceptors.put(1, LoginInterceptor.class);
  }
}
