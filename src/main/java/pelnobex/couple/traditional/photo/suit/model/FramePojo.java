package pelnobex.couple.traditional.photo.suit.model;

/**
 * Plain data holder whose field names follow the server's response keys.
 */
public class FramePojo {
    private String status;
    private String message;
    private Frame_list[] frame_list;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public Frame_list[] getFrame_list() {
        return frame_list;
    }
}
