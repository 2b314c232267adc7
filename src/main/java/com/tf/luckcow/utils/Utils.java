package com.tf.luckcow.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.Toast;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class Utils {

    /** AES/CBC/PKCS5Padding，密钥兼作 IV，结果为 Base64 文本。 */
    public static String CBCEncrypt(String plain, String key) {
        try {
            byte[] out = cipher(Cipher.ENCRYPT_MODE, key).doFinal(plain.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            // Checked crypto errors become unchecked, so callers need no try.
            throw new RuntimeException(e);
        }
    }

    public static String CBCDecrypt(String data, String key) {
        // Empty input gives empty output without touching the cipher; null input throws
        // NullPointerException.
        if (data.isEmpty()) return "";
        try {
            // NO_WRAP matches the encoder. Data that fails Base64 decoding or the padding check is
            // rethrown as RuntimeException.
            byte[] out = cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.decode(data, Base64.NO_WRAP));
            return new String(out, StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static Cipher cipher(int mode, String key) throws Exception {
        // Must be exactly 16 UTF-8 bytes. AES takes 16, 24 or 32, but the IV has to match the
        // 16-byte block, so other lengths fail in init.
        byte[] k = key.getBytes(StandardCharsets.UTF_8);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(k, "AES"), new IvParameterSpec(k));
        return cipher;
    }

    private static Context app() {
        // The application context from the utilcode library, so toasts need no Activity.
        return com.blankj.utilcode.util.Utils.getApp();
    }

    public static Toast longToast(String msg) {
        return Toast.makeText(app(), msg, Toast.LENGTH_LONG);
    }

    public static void showLong(String msg) {
        // Null or empty messages show nothing; showShort has no such check.
        if (!TextUtils.isEmpty(msg)) longToast(msg).show();
    }

    public static void showShort(String msg) {
        Toast.makeText(app(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(String msg) {
        showShort(msg);
    }

    public static void copy(String text, Context context) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    public static int dip2px(Context context, float dp) {
        // Rounds to nearest for positive values: 10 dp at density 2.75 gives 27.5 + 0.5, truncated
        // to 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dip(Context context, int px) {
        // Same rounding the other way: 28 px at density 2.75 gives 10.18 + 0.5, truncated to 10
        // dp.
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getPx(Activity activity, int dimenId) {
        return activity.getResources().getDimensionPixelSize(dimenId);
    }

    public static int getWindowWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Never returns null; an absent setting gives "".
        return id == null ? "" : id;
    }

    public static long getNetTime() {
        // Reads the device clock.
        return System.currentTimeMillis();
    }

    public static boolean isWifiProxy() {
        // Sees only a proxy set in the JVM property; an empty value counts as no proxy.
        return !TextUtils.isEmpty(System.getProperty("http.proxyHost"));
    }
}
