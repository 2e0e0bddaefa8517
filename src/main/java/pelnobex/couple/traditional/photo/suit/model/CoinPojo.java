/*
 * Holds one server answer about the user's coins, the ad unit ids and loading time, a video
 * address and a promotion banner. Gson fills the private fields by reflection, since there are no
 * setters or constructor.
 */
package pelnobex.couple.traditional.photo.suit.model;

/**
 * Plain data holder whose field names follow the server's response keys.
 */
public class CoinPojo {
    private String status;
    private String message;
    /**
     * Kept as the string sent, so callers must parse it before doing arithmetic. It is null when
     * the key is absent.
     */
    private String coin;
    private String android_ad_loading_time;
    private String android_nativead_id;
    private String android_bannerad_id;
    private String android_intrestialad_id;
    private String android_lnative_no_object_image_page;
    private String startup_ads_id;
    private String youtube_link;
    /**
     * Stays null when the answer has no banner_details object, so check it before reading from it.
     */
    private Banner_details banner_details;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getCoin() {
        return coin;
    }

    public String getAndroid_ad_loading_time() {
        return android_ad_loading_time;
    }

    public String getAndroid_nativead_id() {
        return android_nativead_id;
    }

    public String getAndroid_bannerad_id() {
        return android_bannerad_id;
    }

    public String getAndroid_intrestialad_id() {
        return android_intrestialad_id;
    }

    public String getAndroid_lnative_no_object_image_page() {
        return android_lnative_no_object_image_page;
    }

    public String getStartup_ads_id() {
        return startup_ads_id;
    }

    public String getYoutube_link() {
        return youtube_link;
    }

    public Banner_details getBanner_details() {
        return banner_details;
    }
}
