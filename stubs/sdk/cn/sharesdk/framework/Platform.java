// Stand-in for ShareSDK (cn.sharesdk) platform: sign-in (showUser) and share answer the listener on the main Looper.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.UUID;

public class Platform {
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;
    public static final int SHARE_WEBPAGE = 4;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    Platform() {}
    public boolean isAuthValid() { return db.userId != null; }
    public void removeAccount(boolean removeCookie) { db.userId = null; }
    public void SSOSetting(boolean disable) {}
    public PlatformActionListener getPlatformActionListener() { return listener; }
    public void setPlatformActionListener(PlatformActionListener l) { listener = l; }
    public PlatformDb getDb() { return db; }

    public void showUser(String account) {
        // Invented openid; real ShareSDK obtains it from WeChat.
        if (db.userId == null) db.userId = "wx" + UUID.randomUUID().toString().replace("-", "");
        HashMap<String, Object> res = new HashMap<>();
        res.put("openid", db.userId);
        answer(ACTION_USER_INFOR, res);
    }

    /**
     * Reports success without opening WeChat, unlike real ShareSDK.
     */
    public void share(ShareParams params) { answer(ACTION_SHARE, new HashMap<>()); }

    private void answer(int action, HashMap<String, Object> res) {
        PlatformActionListener l = listener;
        if (l != null) new Handler(Looper.getMainLooper()).postDelayed(() -> l.onComplete(this, action, res), 300);
    }

    public static class ShareParams {
        public void setTitle(String title) {}
        public void setText(String text) {}
        public void setUrl(String url) {}
        public void setShareType(int type) {}
    }
}
