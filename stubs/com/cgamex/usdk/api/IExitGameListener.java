/*
 * Stand-in for the channel SDK, a sign-in and billing service that cannot be had here.
 */
package com.cgamex.usdk.api;

public interface IExitGameListener {
    void onSdkExit();
}
