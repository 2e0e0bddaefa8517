package pelnobex.couple.traditional.photo.suit.model;

/**
 * Plain data holder whose field names follow the server's response keys.
 */
public class FbPojo {
    private String status;
    private String message;
    private String user_id;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getUser_id() {
        return user_id;
    }
}
