/*
 * Puts a single route into the setting group, mapping /setting/SettingAty to SettingActivity as an
 * Activity destination.
 */
package com.alibaba.android.arouter.routes;

import com.Renvivex.xxdj.aty.setting.SettingActivity;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$setting implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The first path segment "setting" equals the group name, which the root uses to find this
    // class.
    atlas.put("/setting/SettingAty", RouteMeta.build(RouteType.ACTIVITY, SettingActivity.class, "/setting/settingaty", "setting", null, -1, -2147483648));
  }
}
