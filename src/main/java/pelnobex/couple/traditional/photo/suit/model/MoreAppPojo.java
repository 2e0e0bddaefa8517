package pelnobex.couple.traditional.photo.suit.model;

/**
 * Plain data holder whose field names follow the server's response keys.
 */
public class MoreAppPojo {
    private String status;
    private String message;
    private App_list app_list;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public App_list getApp_list() {
        return app_list;
    }
}
