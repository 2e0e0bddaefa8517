package pelnobex.couple.traditional.photo.suit.model;

/**
 * Plain data holder whose field names follow the server's response keys.
 */
public class FrameListingAppsPojo {
    private String status;
    private String message;
    private Application_list[] application_list;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public Application_list[] getApplication_list() {
        return application_list;
    }
}
