/*
 * Stand-in for the channel SDK, a sign-in and billing service that cannot be had here.
 */
package com.cgamex.usdk.api;

public class SDKConfig {
    private long appId;
    private String appKey;
    private int orientation;

    public long getAppId() {
        return appId;
    }

    public void setAppId(long appId) {
        this.appId = appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public int getOrientation() {
        return orientation;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }
}
