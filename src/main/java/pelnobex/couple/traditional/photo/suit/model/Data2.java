package pelnobex.couple.traditional.photo.suit.model;

/**
 * One tool menu icon, given as a drawable resource id.
 */
public class Data2 {
    public int imageId;

    public Data2(int imageId) {
        this.imageId = imageId;
    }
}
