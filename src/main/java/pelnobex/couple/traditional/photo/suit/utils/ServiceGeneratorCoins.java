package pelnobex.couple.traditional.photo.suit.utils;

/**
 * Services for the coin and app-list calls; they go to the same server as ServiceGenerator's.
 */
public class ServiceGeneratorCoins {

    public static <S> S createService(Class<S> serviceClass, String username, String password) {
        return ServiceGenerator.createService(serviceClass, username, password);
    }
}
