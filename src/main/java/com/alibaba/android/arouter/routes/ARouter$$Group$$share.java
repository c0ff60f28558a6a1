/*
 * Puts a single route into the share group, mapping /share/ShareUrl to ShareUrlActivity as an
 * Activity destination.
 */
package com.alibaba.android.arouter.routes;

import com.Renvivex.xxdj.aty.ShareUrlActivity;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$share implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The last segment has no "Aty" suffix, so callers must use "/share/ShareUrl" exactly.
    atlas.put("/share/ShareUrl", RouteMeta.build(RouteType.ACTIVITY, ShareUrlActivity.class, "/share/shareurl", "share", null, -1, -2147483648));
  }
}
