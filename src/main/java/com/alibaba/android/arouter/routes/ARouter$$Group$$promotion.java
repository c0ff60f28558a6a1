/*
 * Registers the three promotion screens with ARouter. loadInto adds one ACTIVITY RouteMeta per
 * screen to the atlas map it is given, keyed by path, so that each /promotion path resolves to its
 * Activity class.
 */
package com.alibaba.android.arouter.routes;

import com.Renvivex.xxdj.aty.promotion.PromotionActivity;
import com.Renvivex.xxdj.aty.promotion.PromotionDetailsActivity;
import com.Renvivex.xxdj.aty.promotion.PromotionGoActivity;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$promotion implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The map key keeps its mixed case, while the third argument is a separate lowercase path
    // stored inside the meta. A Map lookup on this key is case-sensitive, so callers must use this
    // exact spelling. The group "promotion" must match the key the root uses for this class.
    atlas.put("/promotion/PromotionAty", RouteMeta.build(RouteType.ACTIVITY, PromotionActivity.class, "/promotion/promotionaty", "promotion", null, -1, -2147483648));
    atlas.put("/promotion/PromotionDetailsAty", RouteMeta.build(RouteType.ACTIVITY, PromotionDetailsActivity.class, "/promotion/promotiondetailsaty", "promotion", null, -1, -2147483648));
    atlas.put("/promotion/PromotionGoAty", RouteMeta.build(RouteType.ACTIVITY, PromotionGoActivity.class, "/promotion/promotiongoaty", "promotion", null, -1, -2147483648));
  }
}
