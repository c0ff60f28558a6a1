/*
 * An empty subclass of the push library's JCommonService; all of its behaviour is inherited.
 */
package com.Renvivex.xxdj.jpush;

import cn.jpush.android.service.JCommonService;

public class XService extends JCommonService {
}
