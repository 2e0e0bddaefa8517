package pelnobex.couple.traditional.photo.suit.model;

/**
 * One frame or sticker image shown in a grid, made from a Frame_list's image address.
 */
public class FramesList {
    private String frame_image;

    public FramesList(String frame_image) {
        this.frame_image = frame_image;
    }

    public String getFrame_image() {
        return frame_image;
    }
}
