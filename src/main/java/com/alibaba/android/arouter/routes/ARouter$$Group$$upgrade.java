/*
 * Puts a single route into the upgrade group. The path /upgrade/UpgradeAty maps to
 * SignDriverActivity as an Activity destination.
 */
package com.alibaba.android.arouter.routes;

import com.Renvivex.xxdj.aty.my.SignDriverActivity;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$upgrade implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The destination class is SignDriverActivity, so navigating to this path opens that screen,
    // whatever the path text says.
    atlas.put("/upgrade/UpgradeAty", RouteMeta.build(RouteType.ACTIVITY, SignDriverActivity.class, "/upgrade/upgradeaty", "upgrade", null, -1, -2147483648));
  }
}
