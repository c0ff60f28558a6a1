/*
 * Maps each route group name to the class that fills that group's routes. ARouter reads this index
 * first. When navigation reaches a path whose group is not yet loaded, it creates the group class
 * listed here and calls that class's loadInto to add the group's routes. Each group class is
 * therefore loaded only on demand, never up front.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$app implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // Each key must equal the group string the group class passes to RouteMeta.build and the first
    // segment of its paths. For example, "promotion" matches the group and the /promotion/...
    // paths in ARouter$$Group$$promotion.
    routes.put("account", ARouter$$Group$$account.class);
    routes.put("adver", ARouter$$Group$$adver.class);
    routes.put("already_order", ARouter$$Group$$already_order.class);
    routes.put("app", ARouter$$Group$$app.class);
    routes.put("audit", ARouter$$Group$$audit.class);
    routes.put("bill", ARouter$$Group$$bill.class);
    routes.put("bind_bank", ARouter$$Group$$bind_bank.class);
    routes.put("cancle_order", ARouter$$Group$$cancle_order.class);
    // "chang" and "change" are different keys for different group classes. Renaming either key
    // would detach its routes.
    routes.put("chang", ARouter$$Group$$chang.class);
    routes.put("change", ARouter$$Group$$change.class);
    routes.put("changeMy", ARouter$$Group$$changeMy.class);
    routes.put("create", ARouter$$Group$$create.class);
    routes.put("data", ARouter$$Group$$data.class);
    routes.put("deposit", ARouter$$Group$$deposit.class);
    routes.put("driver", ARouter$$Group$$driver.class);
    routes.put("evaluate", ARouter$$Group$$evaluate.class);
    routes.put("hot", ARouter$$Group$$hot.class);
    routes.put("login", ARouter$$Group$$login.class);
    routes.put("message", ARouter$$Group$$message.class);
    routes.put("messagedetails", ARouter$$Group$$messagedetails.class);
    routes.put("my", ARouter$$Group$$my.class);
    routes.put("mybank", ARouter$$Group$$mybank.class);
    routes.put("myorder", ARouter$$Group$$myorder.class);
    routes.put("navigation", ARouter$$Group$$navigation.class);
    routes.put("navigationlike", ARouter$$Group$$navigationlike.class);
    routes.put("notice", ARouter$$Group$$notice.class);
    routes.put("order", ARouter$$Group$$order.class);
    routes.put("parent", ARouter$$Group$$parent.class);
    routes.put("promotion", ARouter$$Group$$promotion.class);
    routes.put("recharge", ARouter$$Group$$recharge.class);
    routes.put("regist", ARouter$$Group$$regist.class);
    routes.put("routesearch", ARouter$$Group$$routesearch.class);
    routes.put("run", ARouter$$Group$$run.class);
    routes.put("setting", ARouter$$Group$$setting.class);
    routes.put("share", ARouter$$Group$$share.class);
    routes.put("upgrade", ARouter$$Group$$upgrade.class);
    routes.put("upload", ARouter$$Group$$upload.class);
    // Adding a new group needs both a new line here and a matching group class, or paths in that
    // group will not be found.
    routes.put("wallet", ARouter$$Group$$wallet.class);
  }
}
