// Stand-in for WindVane's global settings (part of the verification SDK, which can't be had here): the app-wide
// context. Nothing here sets it; the app has to (GlobalConfig.context = application).
package android.taobao.windvane.config;

import android.content.Context;

public class GlobalConfig {
    public static Context context;
}
