package pelnobex.couple.traditional.photo.suit.model;

/**
 * Plain data holder whose field names follow the server's response keys.
 */
public class FeedPojo {
    private String status;
    private String message;
    private Post_list[] post_list;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public Post_list[] getPost_list() {
        return post_list;
    }
}
