/*
 * Stand-in for the OneSignal push SDK, with only the members MainActivity calls. The real 3.x SDK,
 * the only line with this API, is pre-AndroidX, its support library, Firebase and Play services
 * dependencies are not served whole here, and it throws inside init; its push server can't be
 * reached either. init() only logs that push registration is not available.
 */
package com.onesignal;

import android.content.Context;
import android.util.Log;

public final class OneSignal {

    public enum OSInFocusDisplayOption {
        Notification
    }

    public static Builder startInit(Context context) {
        return new Builder();
    }

    public static final class Builder {

        public Builder inFocusDisplaying(OSInFocusDisplayOption displayOption) {
            return this;
        }

        public Builder unsubscribeWhenNotificationsAreDisabled(boolean unsubscribe) {
            return this;
        }

        public void init() {
            Log.i("OneSignal", "Push registration is not available here");
        }
    }
}
