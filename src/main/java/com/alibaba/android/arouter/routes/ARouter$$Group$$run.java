/*
 * Puts a single route into the run group, mapping /run/runOrdering to RunOrderingActivity as an
 * Activity destination.
 */
package com.alibaba.android.arouter.routes;

import com.Renvivex.xxdj.aty.run.RunOrderingActivity;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$run implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Unlike most keys here, this one starts its last segment in lowercase, and callers must match
    // that spelling.
    atlas.put("/run/runOrdering", RouteMeta.build(RouteType.ACTIVITY, RunOrderingActivity.class, "/run/runordering", "run", null, -1, -2147483648));
  }
}
