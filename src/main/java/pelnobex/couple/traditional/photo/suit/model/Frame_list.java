package pelnobex.couple.traditional.photo.suit.model;

import java.util.Objects;

/**
 * Plain data holder whose field names follow the server's response keys.
 */
public class Frame_list {
    private String frame_id;
    private String frame_img;

    public String getFrame_img() {
        return frame_img;
    }

    /**
     * Two entries are the same frame when their ids match, so a page fetched twice adds nothing.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof Frame_list && Objects.equals(frame_id, ((Frame_list) o).frame_id);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(frame_id);
    }

}
