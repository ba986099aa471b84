/*
 * Starts the analytics and SDK hooks when the application process comes up. attachBaseContext runs
 * ApplicationInstaller.install first. onCreate then initializes analytics and calls init, which
 * runs install and initAnalytics again before the optional reflective SDK start. Every third-party
 * call goes through Reflection with class and method names given as strings, so nothing here links
 * against those libraries at compile time.
 */
package app.config;

import android.app.Application;
import android.content.Context;
import android.util.Log;

public class SdkApplication extends Application {

    private static String channelName = "9apps";
    private static String analyticsAppKey = "YOUR_ANALYTICS_APP_KEY";
    private static String analyticsSecret = "YOUR_ANALYTICS_APP_SECRET";

    /**
     * Checked in init to decide whether the reflective SDK start runs.
     */
    private static String sdkToken = " ";

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs before onCreate, as soon as the base context is attached.
        ApplicationInstaller.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initAnalytics(this, getApplicationContext());
        SdkApplication.init(this);
    }

    public static void init(Application app) {
        Log.e("mouse", "init");

        ApplicationInstaller.install(app);

        initAnalytics(app, app.getApplicationContext());

        // Any non-null value other than the empty string lets the call run, and that includes a
        // blank value.
        if(sdkToken != null && !sdkToken.equals("")){
            Reflection.invokeStaticMethod("com.android.support.multidex.MultiDexApplication", "startSDKInit",
                            new Class[]{Application.class},
                            new Object[]{app});
        }
    }

    public static void initAnalytics(Application app, Context context) {
        Log.e("mouse", "initAnalytics");
        // This is a three-step chain: get the service, get the analytics object from it, then call
        // init on that object. Each step runs only when the previous reflective call returned a
        // non-null object, so a missing library stops the chain quietly.
        Object oS = Reflection.invokeStaticMethod("com.alibaba.sdk.android.man.MANServiceProvider", "getService", new Class[]{}, new Object[]{});
        if (oS != null) {
            Object oA = Reflection.invokeMethod("com.alibaba.sdk.android.man.MANService", "getMANAnalytics", oS, new Class[]{}, new Object[]{});
            if (oA != null) {
                Reflection.invokeMethod("com.alibaba.sdk.android.man.MANAnalytics", "init", oA, new Class[]{Application.class, Context.class, String.class, String.class},
                        new Object[]{app, context, analyticsAppKey, analyticsSecret});
            }

        }
    }
}
