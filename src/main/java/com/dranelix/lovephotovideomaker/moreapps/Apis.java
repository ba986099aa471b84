/*
 * Holds mutable static settings for a more-apps feature: a service host, identifiers, keys and
 * link strings.
 */
package com.dranelix.lovephotovideomaker.moreapps;

import java.util.ArrayList;

public class Apis {
    public static String Host = "http://apps.example/diversity/service/app_link/";

    public static String GLOB_ID = "YOUR_APP_ID";
    public static String DEVICE_ID = "";
    public static String APIKEY = "YOUR_API_KEY";

    /**
     * Static, so one list is shared by every caller.
     */
    public static ArrayList<MoreHolder> apps_list = new ArrayList<>();

    public static String PRIVACY_POLICY="";
    public static String MORE_APPS="";
}
