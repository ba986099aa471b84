// Stand-in for a channel SDK's start call (not served). SdkApplication reaches it by name; it only
// logs that it was called.
package com.android.support.multidex;

import android.app.Application;
import android.util.Log;

public class MultiDexApplication {

    public static void startSDKInit(Application app) {
        Log.i("MultiDexApplication", "startSDKInit " + app.getClass().getName());
    }
}
