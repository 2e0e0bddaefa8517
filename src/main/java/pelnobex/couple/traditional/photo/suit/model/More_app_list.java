package pelnobex.couple.traditional.photo.suit.model;

/**
 * Plain data holder whose field names follow the server's response keys.
 */
public class More_app_list {
    private String app_name;
    private String logo;
    private String package_name;

    public String getApp_name() {
        return app_name;
    }

    public String getLogo() {
        return logo;
    }

    public String getPackage_name() {
        return package_name;
    }
}
