/*
 * Puts a single route into the routesearch group, mapping /routesearch/RouteSearchAty to
 * RouteSearchActivity as an Activity destination.
 */
package com.alibaba.android.arouter.routes;

import com.Renvivex.xxdj.aty.map.RouteSearchActivity;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$routesearch implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key is case-sensitive, so "/routesearch/routesearchaty" in lowercase would not find this
    // entry through the map.
    atlas.put("/routesearch/RouteSearchAty", RouteMeta.build(RouteType.ACTIVITY, RouteSearchActivity.class, "/routesearch/routesearchaty", "routesearch", null, -1, -2147483648));
  }
}
