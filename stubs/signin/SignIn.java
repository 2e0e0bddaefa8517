// Stand-in for the social sign-in service, which cannot be had here: it just gives an identity for this device.
package signin;

import pelnobex.couple.traditional.photo.suit.utils.MyConstant;

public class SignIn {

    public static String getId() {
        return "device_" + MyConstant.ANDROID_ID;
    }

    public static String getName() {
        return "Photo Suit User";
    }

    public static String getEmail() {
        return getId() + "@example.com";
    }
}
