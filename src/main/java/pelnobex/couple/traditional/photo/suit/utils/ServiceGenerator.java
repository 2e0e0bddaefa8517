/*
 * Creates a Retrofit service for the given interface, with Gson turning answers into the model
 * classes. Every request gets an Authorization header, built once from the username and password.
 */
package pelnobex.couple.traditional.photo.suit.utils;

import java.io.IOException;

import okhttp3.Credentials;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds Retrofit services for the app's server that send basic auth on every call.
 */
public class ServiceGenerator {

    public static <S> S createService(Class<S> serviceClass, String username, String password) {
        final String authToken = Credentials.basic(username, password);
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                // header() sets rather than adds, so any Authorization header the call already had
                // is replaced.
                Request request = chain.request().newBuilder().header("Authorization", authToken).build();
                return chain.proceed(request);
            }
        }).build();
        // BASE_URL is read on each call, so changing it affects only services created afterwards.
        // Retrofit requires it to end in a slash.
        return new Retrofit.Builder().baseUrl(MyConstant.BASE_URL).client(client)
                .addConverterFactory(GsonConverterFactory.create()).build().create(serviceClass);
    }
}
