package app.driver.core.api;

import com.Renvivex.xxdj.base.BaseApplication;

import app.util.PrefsUtil;

/**
 * Addresses of the H5 pages: the driver's token goes after the page's "?", then the extra query.
 */
public class UrlBuilder {

    public static String appendParams(String pageUrl, String extraQuery) {
        String token = PrefsUtil.getString(BaseApplication.getInstance(), "token");
        return pageUrl + "token=" + token + extraQuery;
    }
}
