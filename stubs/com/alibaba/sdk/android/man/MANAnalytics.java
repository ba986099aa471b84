// Stand-in for the analytics SDK's MANAnalytics (not served). init only logs that it was started
// with the given app key; nothing is sent anywhere.
package com.alibaba.sdk.android.man;

import android.app.Application;
import android.content.Context;
import android.util.Log;

public class MANAnalytics {

    public void init(Application app, Context context, String appKey, String appSecret) {
        Log.i("MANAnalytics", "init " + app.getClass().getName() + " appKey=" + appKey);
    }
}
