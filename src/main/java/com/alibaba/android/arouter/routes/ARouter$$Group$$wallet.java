/*
 * Puts a single route into the wallet group, mapping /wallet/WalletAty to WalletActivity as an
 * Activity destination.
 */
package com.alibaba.android.arouter.routes;

import com.Renvivex.xxdj.aty.my.wallet.WalletActivity;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$wallet implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // WalletActivity sits in the same package as the recharge group's destination, but it is
    // registered under its own group.
    atlas.put("/wallet/WalletAty", RouteMeta.build(RouteType.ACTIVITY, WalletActivity.class, "/wallet/walletaty", "wallet", null, -1, -2147483648));
  }
}
