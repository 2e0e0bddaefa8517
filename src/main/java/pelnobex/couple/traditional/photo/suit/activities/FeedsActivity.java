/*
 * Shows a paged feed of posts, lets the user sign in with the SignIn details, and lets a signed-in
 * user upload a picture from the device. reload sets which button shows from the stored login
 * flag, builds a fresh list and adapter, and asks for the first page. loadFeeds asks for each next
 * page with the current list size as offset, and the scroll listener calls it again when the last
 * row comes into view. A successful login and any answered upload both end in reload, so the feed
 * restarts from offset zero.
 */
package pelnobex.couple.traditional.photo.suit.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.TimeZone;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.Okio;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import pelnobex.couple.traditional.photo.suit.R;
import pelnobex.couple.traditional.photo.suit.adapter.DataAdapter;
import pelnobex.couple.traditional.photo.suit.interfaces.RequestInterface;
import pelnobex.couple.traditional.photo.suit.model.FbPojo;
import pelnobex.couple.traditional.photo.suit.model.FeedPojo;
import pelnobex.couple.traditional.photo.suit.model.ImagePojo;
import pelnobex.couple.traditional.photo.suit.model.Post_list;
import pelnobex.couple.traditional.photo.suit.utils.MyConstant;
import pelnobex.couple.traditional.photo.suit.utils.ServiceGenerator;
import pelnobex.couple.traditional.photo.suit.utils.UserSharePreferences;
import signin.SignIn;

/**
 * The feed of posted pictures, a page at a time by item offset, with login, likes and posting a picture.
 */
public class FeedsActivity extends AppCompatActivity {

    /**
     * Static, so code outside this activity can reach it; onCreate fills it with the coin count
     * stored in preferences.
     */
    public static TextView feedCoins;
    RecyclerView feedRecyclerView;
    LinearLayoutManager linearLayoutManager;
    DataAdapter dataAdapter;
    ArrayList<Post_list> postLists;
    Button btnLogin, btnPost;
    /**
     * Reads and writes stored user values (login flag, id, name, coins, device token), always with
     * this activity as context.
     */
    UserSharePreferences usp = new UserSharePreferences();
    /**
     * Set while a page is asked for; stays set after "No more posts." so the list end asks no more.
     */
    boolean loading;
    /**
     * Request code that ties the picker result in onActivityResult to the Post button.
     */
    private static final int PICK_IMAGE = 21;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feeds);
        // Closes any progress dialog MyConstant still holds before this screen builds its views.
        MyConstant.pdDismiss();

        feedCoins = (TextView) findViewById(R.id.feedCoins);
        feedCoins.setText("" + usp.getUserCoins(this));
        btnLogin = (Button) findViewById(R.id.btnLogin);
        btnPost = (Button) findViewById(R.id.btnPost);
        feedRecyclerView = (RecyclerView) findViewById(R.id.feedRecyclerView);
        linearLayoutManager = new LinearLayoutManager(this);
        feedRecyclerView.setLayoutManager(linearLayoutManager);
        feedRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Fires when the last adapter row is visible, and loading blocks a repeat while a
                // request is pending. Example: with 10 posts held, reaching position 9 asks for
                // offset 10.
                if (!loading && linearLayoutManager.findLastVisibleItemPosition() == postLists.size() - 1) {
                    loadFeeds();
                }
            }
        });

        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                login();
            }
        });
        btnPost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_IMAGE);
            }
        });
        reload();
    }

    /**
     * Restarts the feed: a new list and adapter replace the old ones, so the scroll check and the
     * next offset both start again from size 0.
     */
    void reload() {
        // Login and Post are shown in turn, never both, depending on the stored login flag.
        btnLogin.setVisibility(usp.getIsLogin(this) ? View.GONE : View.VISIBLE);
        btnPost.setVisibility(usp.getIsLogin(this) ? View.VISIBLE : View.GONE);
        postLists = new ArrayList<>();
        dataAdapter = new DataAdapter(this, postLists);
        feedRecyclerView.setAdapter(dataAdapter);
        loadFeeds();
    }

    void loadFeeds() {
        // Set before the request is queued, so scroll events during the call do not queue a second
        // request for the same page.
        loading = true;
        // The offset sent is postLists.size(), the size of the list the adapter was built with.
        // The user id comes from stored preferences.
        ServiceGenerator.createService(RequestInterface.class, "basic", "1234").feedList(MyConstant.feed_list, "YOUR_API_KEY",
                "android", "" + postLists.size(), usp.getUserId(this)).enqueue(new Callback<FeedPojo>() {
            @Override
            public void onResponse(Call<FeedPojo> call, Response<FeedPojo> response) {
                FeedPojo feedPojo = response.body();
                // Status is compared as a string. A null body, or any status other than "1", adds
                // nothing and also leaves loading set.
                if (feedPojo != null && feedPojo.getStatus().equals("1")) {
                    dataAdapter.addMore(new ArrayList<>(Arrays.asList(feedPojo.getPost_list())));
                    loading = false;
                }
            }

            @Override
            public void onFailure(Call<FeedPojo> call, Throwable t) {
                // Cleared on failure, so the next scroll to the end retries the same offset.
                loading = false;
                Toast.makeText(FeedsActivity.this, "Check Network Connection", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Wraps a string as a text/plain multipart part; the login and upload requests build all their
     * form fields with it.
     */
    static RequestBody text(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }

    void login() {
        // Sends the SignIn id, email and name with the device token, the platform and
        // MyConstant.ANDROID_ID as multipart fields; the file part has an empty value.
        ServiceGenerator.createService(RequestInterface.class, "basic", "1234").facebookLogin(MyConstant.facebook_login,
                text(SignIn.getId()), text("YOUR_API_KEY"), text(SignIn.getEmail()), text(SignIn.getName()), text(""),
                text(usp.getDeviceToken(this)), text("android"), text(MyConstant.ANDROID_ID),
                MultipartBody.Part.createFormData("file", "")).enqueue(new Callback<FbPojo>() {
            @Override
            public void onResponse(Call<FbPojo> call, Response<FbPojo> response) {
                FbPojo fbPojo = response.body();
                // On status "1" the server's user id and the SignIn name are stored, then reload
                // shows Post instead of Login and refetches the feed for that user id.
                if (fbPojo != null && fbPojo.getStatus().equals("1")) {
                    usp.setUserId(FeedsActivity.this, fbPojo.getUser_id());
                    usp.setUserName(FeedsActivity.this, SignIn.getName());
                    usp.setIsLogin(FeedsActivity.this, true);
                    reload();
                }
            }

            @Override
            public void onFailure(Call<FbPojo> call, Throwable t) {
                Toast.makeText(FeedsActivity.this, "Check Network Connection", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code or a cancelled pick stops here, before data is read; Android may
        // pass a null intent when the pick is cancelled.
        if (requestCode != PICK_IMAGE || resultCode != RESULT_OK) {
            return;
        }
        byte[] image;
        try {
            // Reads the whole picked image into memory through Okio, so it can be sent as one
            // request body.
            image = Okio.buffer(Okio.source(getContentResolver().openInputStream(data.getData()))).readByteArray();
        } catch (IOException e) {
            Toast.makeText(this, "Something went wrong", Toast.LENGTH_SHORT).show();
            return;
        }
        MyConstant.showProgressDialog(this);
        // Uploads the bytes as feed.jpg with the user id, a fixed title, the platform and the
        // device's time zone id. The progress dialog stays up until either callback dismisses it.
        ServiceGenerator.createService(RequestInterface.class, "basic", "1234").postFeed(MyConstant.post_feed,
                text(usp.getUserId(this)), text("Couple Traditional Photo Suits"), text("YOUR_API_KEY"), text("android"),
                text(TimeZone.getDefault().getID()), MultipartBody.Part.createFormData("file", "feed.jpg",
                        RequestBody.create(MediaType.parse("image/*"), image))).enqueue(new Callback<ImagePojo>() {
            @Override
            public void onResponse(Call<ImagePojo> call, Response<ImagePojo> response) {
                MyConstant.pdDismiss();
                // The server's message is shown whatever its status, and the feed reloads from
                // offset zero in every case.
                Toast.makeText(FeedsActivity.this, response.body() != null ? response.body().getMessage() : "Something went wrong", Toast.LENGTH_SHORT).show();
                reload();
            }

            @Override
            public void onFailure(Call<ImagePojo> call, Throwable t) {
                MyConstant.pdDismiss();
                Toast.makeText(FeedsActivity.this, "Check Network Connection", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
