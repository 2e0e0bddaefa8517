/*
 * Declares Retrofit POST endpoints for videos, feed likes and posts, frame lists and search, app
 * lists, coins and Facebook login. Every method takes an @Url parameter, so the caller passes the
 * endpoint URL on each call. Form-encoded methods send named @Field values. Multipart methods send
 * RequestBody parts plus one file part. Each method returns a Call that the caller must execute or
 * enqueue, and the response body is converted into the named model type.
 */
package pelnobex.couple.traditional.photo.suit.interfaces;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

import pelnobex.couple.traditional.photo.suit.model.CoinPojo;
import pelnobex.couple.traditional.photo.suit.model.FbPojo;
import pelnobex.couple.traditional.photo.suit.model.FeedPojo;
import pelnobex.couple.traditional.photo.suit.model.FrameListingAppsPojo;
import pelnobex.couple.traditional.photo.suit.model.FramePojo;
import pelnobex.couple.traditional.photo.suit.model.ImagePojo;
import pelnobex.couple.traditional.photo.suit.model.MoreAppPojo;
import pelnobex.couple.traditional.photo.suit.model.YoutubeModel;

public interface RequestInterface {

    @FormUrlEncoded
    @POST
    Call<YoutubeModel> youtubeVideoList(@Url String url, @Field("apikey") String apikey);

    /**
     * This sends post_id, blend_user_id and api_key, while feedsUnLike below sends only the first
     * two.
     */
    @FormUrlEncoded
    @POST
    Call<ImagePojo> feedsLike(@Url String url, @Field("post_id") String postId,
                              @Field("blend_user_id") String BlendUserId, @Field("api_key") String ApiKey);
    @FormUrlEncoded
    @POST
    Call<ImagePojo> feedsUnLike(@Url String url, @Field("post_id") String postId,
                              @Field("blend_user_id") String BlendUserId);

    /**
     * This posts with no fields or parts; only the URL varies.
     */
    @POST
    Call<ImagePojo> getImage(@Url String url);

    @Multipart
    @POST
    Call<ImagePojo> postFeed(@Url String url, @Part("user_id") RequestBody user_id,
                             @Part("title") RequestBody title,
                             @Part("api_key") RequestBody api_key,
                             @Part("device_type") RequestBody device_type,
                             @Part("time_zone") RequestBody time_zone,
                             @Part MultipartBody.Part file
    );
    /**
     * offset is sent as text, so the caller formats the paging position itself.
     */
    @FormUrlEncoded
    @POST
    Call<FramePojo> framesList(@Url String url, @Field("group_id") String group_id,
                               @Field("app_id") String app_id, @Field("offset") String offset);

    /**
     * StickersFragment calls this with group "9", an empty app_id and its category name as
     * search_key.
     */
    @FormUrlEncoded
    @POST
    Call<FramePojo> searchFrames(@Url String url, @Field("group_id") String group_id,
                                    @Field("app_id") String app_id, @Field("search_key") String key);

    @FormUrlEncoded
    @POST
    Call<FeedPojo> feedList(@Url String url, @Field("api_key") String api_key,
                            @Field("device_type") String device_type, @Field("offset") String offset,@Field("user_id") String user_id);

    @FormUrlEncoded
    @POST
    public Call<FrameListingAppsPojo> appsFramesList(@Url String url, @Field("group_id") String group_id);

    @FormUrlEncoded
    @POST
    public Call<MoreAppPojo> getApps(@Url String url, @Field("apikey") String apikey);

    /**
     * The int coins value is form-encoded as its decimal text, for example 25 becomes "25".
     */
    @FormUrlEncoded
    @POST
    public Call<CoinPojo> updateCoin(@Url String url, @Field("coins") int coins,
    @Field("device_unique_id") String device_unique_id,@Field("apikey") String apikey);

    /**
     * This sends the device identity, push token, time zone and a coin count together in one form
     * post.
     */
    @FormUrlEncoded
    @POST
    public Call<CoinPojo> userCoins(@Url String url, @Field("apikey") String apikey,
                                    @Field("user_name") String user_name,
                                    @Field("device_type") String device_type, @Field("device_token") String device_token,
                                    @Field("coins") int coins, @Field("device_unique_id") String device_unique_id,
                                    @Field("timezone") String timezone);


    /**
     * Every profile value is its own RequestBody part, followed by one file part.
     */
    @Multipart
    @POST
    Call<FbPojo> facebookLogin(@Url String url, @Part("facebook_id") RequestBody facebook_id,
                               @Part("api_key") RequestBody api_key,
                               @Part("user_email") RequestBody user_email,
                               @Part("user_name") RequestBody user_name,
                               @Part("user_phone") RequestBody user_phone,
                               @Part("device_token") RequestBody device_token,
                               @Part("device_type") RequestBody device_type,
                               @Part("device_unique_id") RequestBody device_unique_id,
                               @Part MultipartBody.Part file
    );
}
