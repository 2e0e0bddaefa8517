package pelnobex.couple.traditional.photo.suit.model;

/**
 * Plain data holder whose field names follow the server's response keys.
 */
public class Application_list {
    private String application_name;
    private String application_icon;
    private String package_name;

    public String getApplication_name() {
        return application_name;
    }

    public String getApplication_icon() {
        return application_icon;
    }

    public String getPackage_name() {
        return package_name;
    }
}
