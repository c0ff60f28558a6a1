/*
 * Puts a single route into the upload group, mapping /upload/uploadAty to UploadCodeActivity as an
 * Activity destination.
 */
package com.alibaba.android.arouter.routes;

import com.Renvivex.xxdj.aty.my.UploadCodeActivity;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$upload implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key ends in "uploadAty" with a lowercase u, and a Map lookup needs that exact casing.
    atlas.put("/upload/uploadAty", RouteMeta.build(RouteType.ACTIVITY, UploadCodeActivity.class, "/upload/uploadaty", "upload", null, -1, -2147483648));
  }
}
