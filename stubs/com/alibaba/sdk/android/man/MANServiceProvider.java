// Stand-in for the analytics SDK's MANServiceProvider (not served). SdkApplication reaches it by name.
package com.alibaba.sdk.android.man;

public class MANServiceProvider {
    private static final MANService SERVICE = new MANService();

    public static MANService getService() {
        return SERVICE;
    }
}
