package pelnobex.couple.traditional.photo.suit.model;

import java.util.Objects;

/**
 * Plain data holder whose field names follow the server's response keys.
 */
public class Post_list {
    private String post_id;
    private String user_id;
    private String img;
    private String img_width;
    private String img_height;
    private String like_count;
    private String is_fav;

    public String getPost_id() {
        return post_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getImg() {
        return img;
    }

    public String getImg_width() {
        return img_width;
    }

    public String getImg_height() {
        return img_height;
    }

    public String getLike_count() {
        return like_count;
    }

    public String getIs_fav() {
        return is_fav;
    }

    /**
     * Two entries are the same post when their ids match, so a page fetched twice adds nothing.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof Post_list && Objects.equals(post_id, ((Post_list) o).post_id);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(post_id);
    }

}
