/*
 * Holds ad network identifiers in private static fields that are shared by the whole process, and
 * exposes them through paired static getters and setters. A setter replaces the value for every
 * later getter call from any class. No value is checked, so null or any other string is stored as
 * given. Nothing in the class chooses between the networks; it only stores their identifiers.
 */
package app.config;

public class AdConfig {
	private static String adAppId = "YOUR_ADMOB_APP_ID";
	private static String bannerAdUnitId = "YOUR_BANNER_AD_UNIT_ID";
	private static String interstitialAdUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID";
	private static String rewardedAdUnitId = "YOUR_REWARDED_AD_UNIT_ID";

	/**
	 * Every field is changed only through its setter, and each getter returns whatever was set
	 * last.
	 */
	private static String nativeAdId = "";
    private static String nativeExtraId = "";
    private static String applovinAppId = "__applovin_AppID__";
    private static String startAppId = "__startapp_AppID__";

    /**
     * The accessor names are short codes, and each one pairs with exactly one field. For example,
     * getR and setR both act on rewardedAdUnitId, and getsA and setsA both act on startAppId.
     */
    public static String getA() {
        return adAppId;
    }

    public static String getB() {
        return bannerAdUnitId;
    }

    public static String getI() {
        return interstitialAdUnitId;
    }

    public static String getNA() {
        return nativeAdId;
    }

    public static String getNE() {
        return nativeExtraId;
    }

    public static String getR() {
        return rewardedAdUnitId;
    }

    public static String getAA() {
        return applovinAppId;
    }

    public static String getsA() {
        return startAppId;
    }

    public static void setA(String adAppId) {
        AdConfig.adAppId = adAppId;
    }

    public static void setB(String bannerAdUnitId) {
        AdConfig.bannerAdUnitId = bannerAdUnitId;
    }

    public static void setI(String interstitialAdUnitId) {
        AdConfig.interstitialAdUnitId = interstitialAdUnitId;
    }

    public static void setNA(String nativeAdId) {
        AdConfig.nativeAdId = nativeAdId;
    }

    public static void setNE(String nativeExtraId) {
        AdConfig.nativeExtraId = nativeExtraId;
    }

    public static void setR(String rewardedAdUnitId) {
        AdConfig.rewardedAdUnitId = rewardedAdUnitId;
    }

    public static void setAA(String applovinAppId) {
        AdConfig.applovinAppId = applovinAppId;
    }

    public static void setsA(String startAppId) {
        AdConfig.startAppId = startAppId;
    }
}
