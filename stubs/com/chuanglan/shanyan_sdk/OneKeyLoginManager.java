// Stand-in for the Shanyan one-key login SDK, which can't be had here (no carrier service): it reports that one-key
// login is unavailable (init never answers 1022 and the auth page never opens), so the app uses its own login screen.
package com.chuanglan.shanyan_sdk;

import android.content.Context;

import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;

public class OneKeyLoginManager {
    private static final int UNAVAILABLE = 1023;
    private static final String UNAVAILABLE_TEXT = "一键登录不可用";
    private static final OneKeyLoginManager INSTANCE = new OneKeyLoginManager();

    public static OneKeyLoginManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId, Listener listener) {
        listener.onResult(UNAVAILABLE, UNAVAILABLE_TEXT);
    }

    public void getPhoneInfo(Listener listener) {
        listener.onResult(UNAVAILABLE, UNAVAILABLE_TEXT);
    }

    public void setAuthThemeConfig(ShanYanUIConfig config) {
    }

    /** Only openListener answers (the page did not open); loginListener is never called. */
    public void openLoginAuth(boolean finishAfterLogin, Listener openListener, Listener loginListener) {
        openListener.onResult(UNAVAILABLE, UNAVAILABLE_TEXT);
    }

    public void finishAuthActivity() {
    }

    public interface Listener {
        void onResult(int code, String result);
    }
}
