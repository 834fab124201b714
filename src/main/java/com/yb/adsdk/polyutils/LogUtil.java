/*
 * Static logging and toast helpers controlled by two process-wide flags. logEnable gates debug
 * logs and logShowToast, and toastEnable gates showToast. Error logs and exShowToast ignore both
 * flags. Both flags start false, so no optional output appears until a setter runs.
 */
package com.yb.adsdk.polyutils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.Keep;

@Keep
public class LogUtil {

    private static String TAG = "GBLog";

    private static String TT_TAG = "TTLog";

    /**
     * Set either from a build environment string or directly by the boolean overload; whichever
     * setter runs last wins.
     */
    private static boolean logEnable = false;

    //吐司提示是否可用，默认不可用
    private static boolean toastEnable = false;

    /**
     * 输出日志
     */
    public static void d(String tag, String string) {
        if (logEnable)
            Log.d(tag, string);
    }

    /**
     * 输出日志
     */
    public static void d(String string) {
        if (logEnable)
            Log.d(TAG, string);
    }

    /**
     * 输出日志
     */
    public static void e(String string, Exception E) {
        // Error output ignores logEnable and is always written.
        Log.e(TAG, string, E);
    }

    /**
     * 输出日志
     */
    public static void e(String string) {
        Log.e(TAG, string);
    }

    public static void exShowToast(Context context, String text) {
        // Shows regardless of both flags; a null context only produces an error log.
        if (context != null)
            Toast.makeText(context, text, Toast.LENGTH_LONG).show();
        else
            Log.e(TAG, "logShowToast:context is null");
    }

    /**
     * 获取是否输出日志状态
     */
    public static boolean isLogEnable() {
        return logEnable;
    }

    /**
     * 获取是否可以输出吐司提示
     */
    public static boolean isToastEnable() {
        return toastEnable;
    }

    /**
     * 显示吐司
     */
    public static void logShowToast(final Context context, final String content) {
        if (context == null) {
            Log.e(TAG, "logShowToast:context is null");
            return;
        }
        // Gated by logEnable, not by toastEnable.
        if (logEnable) {
            Toast.makeText(context, content, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 设置日志输出选项
     * 只有调试和测试环境下才执行输出
     *
     * @param buildEnv 构建环境
     */
    public static void setLogEnable(String buildEnv) {
        // Exact, case-sensitive match: only "debug" or "beta" enables logs and any other value
        // disables them; a null buildEnv throws NullPointerException.
        logEnable = buildEnv.equals("debug") || buildEnv.equals("beta");
    }

    /**
     * 设置吐司提示选项
     *
     * @param toToastEnable 是否
     */
    public static void setToastEnable(boolean toToastEnable) {
        toastEnable = toToastEnable;
    }

    /**
     * 吐司显示某些日志
     */
    public static void showToast(final Context context, final String content) {
        if (toastEnable) {
            try {
                // Toast.makeText throws on a thread without a Looper; the catch posts the same
                // toast to the main thread instead.
                Toast.makeText(context, content, Toast.LENGTH_LONG).show();
            } catch (Exception e) {
                // 失败时在UI线程重试
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context, content, Toast.LENGTH_LONG)
                                .show();
                    }
                });
            }
        }
    }

    /**
     * 输出TT日志
     */
    public static void tt_d(String str){
        // Same gate as d, but logged under TT_TAG.
        if(logEnable){
            Log.d(TT_TAG,str);
        }
    }

    /**
     * 设置是否输出日志
     */
    public static void setLogEnable(boolean enable) {
        logEnable = enable;
    }
}
