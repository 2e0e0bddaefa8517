package pelnobex.couple.traditional.photo.suit.model;

/**
 * One effect thumbnail, given as a drawable resource id.
 */
public class Data {
    private int imageId;

    public Data(int imageId) {
        this.imageId = imageId;
    }

    public int getImageId() {
        return imageId;
    }
}
