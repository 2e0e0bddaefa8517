package pelnobex.couple.traditional.photo.suit.model;

/**
 * Answer of youtubeVideoList. Nothing in the app reads it, so it holds only the status.
 */
public class YoutubeModel {
    private String status;

    public String getStatus() {
        return status;
    }
}
