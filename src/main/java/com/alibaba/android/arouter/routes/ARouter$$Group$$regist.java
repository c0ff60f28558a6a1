/*
 * Puts a single route into the regist group, mapping /regist/RegistAty to RegistActivity as an
 * Activity destination.
 */
package com.alibaba.android.arouter.routes;

import com.Renvivex.xxdj.aty.RegistActivity;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$regist implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The group argument "regist" must stay equal to the key ARouter$$Root$$app uses for this
    // class.
    atlas.put("/regist/RegistAty", RouteMeta.build(RouteType.ACTIVITY, RegistActivity.class, "/regist/registaty", "regist", null, -1, -2147483648));
  }
}
