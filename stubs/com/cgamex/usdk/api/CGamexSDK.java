/*
 * Stand-in for the channel SDK, a sign-in and billing service that cannot be had here. It raises the
 * events the real SDK raises, at once and with no screen, and keeps what it was last given.
 */
package com.cgamex.usdk.api;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class CGamexSDK {
    private static SDKConfig config;
    private static IEventHandler handler;
    private static UserInfo account;
    private static boolean paid;
    private static PayParams payParams;
    private static GameInfo gameInfo;
    private static String lastCall;
    private static Object[] lastArgs;

    /** The account that login signs in; null makes login fail. */
    public static void setAccount(UserInfo user) {
        account = user;
    }

    /** Whether billing answers paid; it answers unpaid until a test's own call sets it. */
    public static void setPaid(boolean isPaid) {
        paid = isPaid;
    }

    public static boolean init(SDKConfig sdkConfig, IEventHandler eventHandler) {
        config = sdkConfig;
        handler = eventHandler;
        return sdkConfig.getAppId() > 0 && sdkConfig.getAppKey() != null && !sdkConfig.getAppKey().isEmpty();
    }

    public static void login(Activity activity) {
        if (account == null) {
            handler.handleEvent(18, new Bundle());
            return;
        }
        Bundle extra = new Bundle();
        extra.putSerializable("key_user", account);
        handler.handleEvent(17, extra);
    }

    public static void logout(Activity activity) {
        handler.handleEvent(23, new Bundle());
    }

    public static void pay(Activity activity, PayParams params) {
        payParams = params;
        Bundle extra = new Bundle();
        extra.putString("key_out_order_id", params.getOrderId());
        handler.handleEvent(paid ? 20 : 21, extra);
    }

    public static void submitGameInfo(GameInfo info) {
        gameInfo = info;
    }

    public static void exit(Activity activity, GameInfo info, IExitGameListener listener) {
        gameInfo = info;
        listener.onSdkExit();
    }

    public static void onCreate(Activity activity) {
        record("onCreate", activity);
    }

    public static void onStart(Activity activity) {
        record("onStart", activity);
    }

    public static void onResume(Activity activity) {
        record("onResume", activity);
    }

    public static void onRestart(Activity activity) {
        record("onRestart", activity);
    }

    public static void onNewIntent(Activity activity, Intent intent) {
        record("onNewIntent", activity, intent);
    }

    public static void onPause(Activity activity) {
        record("onPause", activity);
    }

    public static void onStop(Activity activity) {
        record("onStop", activity);
    }

    public static void onDestroy(Activity activity) {
        record("onDestroy", activity);
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        record("onActivityResult", activity, requestCode, resultCode, data);
    }

    private static void record(String call, Object... args) {
        lastCall = call;
        lastArgs = args;
    }

    public static SDKConfig getConfig() {
        return config;
    }

    public static IEventHandler getEventHandler() {
        return handler;
    }

    public static PayParams getPayParams() {
        return payParams;
    }

    public static GameInfo getGameInfo() {
        return gameInfo;
    }

    public static String getLastCall() {
        return lastCall;
    }

    public static Object[] getLastArgs() {
        return lastArgs;
    }
}
