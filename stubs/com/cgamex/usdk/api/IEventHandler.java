/*
 * Stand-in for the channel SDK, a sign-in and billing service that cannot be had here.
 */
package com.cgamex.usdk.api;

import android.os.Bundle;

public interface IEventHandler {
    void handleEvent(int code, Bundle extra);
}
