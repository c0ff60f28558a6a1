/*
 * Puts a single route into the recharge group: the path /recharge/RechargeAty maps to
 * WalletRechargeActivity, which is launched as an Activity.
 */
package com.alibaba.android.arouter.routes;

import com.Renvivex.xxdj.aty.my.wallet.WalletRechargeActivity;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$recharge implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Null is passed for the parameter-type map, and -1 and -2147483648 go into the priority and
    // extra fields of the RouteMeta.
    atlas.put("/recharge/RechargeAty", RouteMeta.build(RouteType.ACTIVITY, WalletRechargeActivity.class, "/recharge/rechargeaty", "recharge", null, -1, -2147483648));
  }
}
