/*
 * Runs the home screen of a photo app. It keeps a coin balance in UserSharePreferences, spends one
 * coin per camera capture and adds coins when a rewarded video finishes (AdMob first, StartApp as
 * fallback), and mirrors the balance to a server through Retrofit. Picked or captured images reach
 * CroppingActivity through onActivityResult. When a storage permission request interrupts an
 * action, onRequestPermissionsResult resumes it by reading the clicked marker. Promoted apps are
 * fetched into five fixed tiles by getMoreApps and into a grid dialog by showDialog, and both
 * overwrite the shared static data list that the tile click handlers read. The views are held in
 * static fields so the static network and ad helpers can update the screen, which means onCreate
 * must bind them before those helpers' responses are handled.
 */
package pelnobex.couple.traditional.photo.suit.activities;

import android.Manifest;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.startapp.android.publish.ads.splash.SplashConfig;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.VideoListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import io.fabric.sdk.android.Fabric;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import pelnobex.couple.traditional.photo.suit.R;
import pelnobex.couple.traditional.photo.suit.adapter.AppsAdapter;
import pelnobex.couple.traditional.photo.suit.interfaces.RequestInterface;
import pelnobex.couple.traditional.photo.suit.model.CoinPojo;
import pelnobex.couple.traditional.photo.suit.model.MoreAppPojo;
import pelnobex.couple.traditional.photo.suit.model.More_app_list;
import pelnobex.couple.traditional.photo.suit.utils.DownloadImage;
import pelnobex.couple.traditional.photo.suit.utils.MyConstant;
import pelnobex.couple.traditional.photo.suit.utils.ServiceGenerator;
import pelnobex.couple.traditional.photo.suit.utils.ServiceGeneratorCoins;
import pelnobex.couple.traditional.photo.suit.utils.UserSharePreferences;

/**
 * Implements RewardedVideoAdListener so the AdMob rewarded instance created in onCreate reports
 * back here; of its callbacks only onRewarded has a body.
 */
public class MainActivity extends AppCompatActivity implements RewardedVideoAdListener {

    AppsAdapter appsAdapter;
    /**
     * Set to this activity in onCreate before loadMoreAppsLinLay runs, because that method and
     * showDialog use it for the offline toast and for inflating the dialog layout.
     */
    static Context context;
    String imageEncoded;
    RecyclerView recyclerView;
    List<String> imagesEncodedList;
    private Uri picUri;
    LinearLayout btnCamera, btnGallery, btnSavedPhoto, btnFeeds,linlayapp1,
            linlayapp2,linlayapp3,linlayapp4,linlayapp5,linMoreApps;
    public static LinearLayout btnGetCoins;

    /**
     * Holds "Gallery", "Feeds" or "" so onRequestPermissionsResult can resume the action whose
     * storage request was pending; "" resumes the saved-photos screen.
     */
    String clicked = "";
    private boolean isCamera = false;
    /**
     * Selectors passed to checkAndRequestPermissions to choose which permission to check; they are
     * only compared there and are never sent to the system.
     */
    private int type_storage = 111, type_camera = 222;
    private File output = null;
    /**
     * Request codes handed to requestPermissions and matched again in onRequestPermissionsResult;
     * they must stay distinct so the two results are routed apart.
     */
    private static final int CAMERA_PERMISSION_CONSTANT = 10002, EXTERNAL_STORAGE_PERMISSION_CONSTANT = 10001;
    /**
     * REQUEST_CAMERA is the activity-result code for the capture intent started in openCamera and
     * tested in onActivityResult.
     */
    private static final int REQUEST_CAMERA = 11, REQUEST_CAMERA_PERMISSION = 2;
    static String deviceId;
    /**
     * Shared preference helper created in onCreate; the static reward paths (showStartAppRewardAd)
     * dereference it, so they depend on onCreate having run.
     */
    static UserSharePreferences usp;
    static TextView totalCoins;
    /**
     * In-memory copy of the balance. Every change writes it to usp and the label, so it and the
     * stored value stay in step.
     */
    static int coins;

    public static RewardedVideoAd rewardedVideoAd;
    static String loaded = "";
    /**
     * Last path segment of the server's video link, passed to YoutubePlayerActivity; it stays ""
     * until a userCoinJson response supplies a non-empty link.
     */
    static String videoCode = "";
    static ImageView iv_btnVideo;
    /**
     * Activity-result code for the image picker; it must differ from REQUEST_CAMERA (11) so
     * onActivityResult can tell the two apart.
     */
    int PICK_IMAGE_MULTIPLE = 1;
    public static final int MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE = 123;

    /*Api*/

    public static ArrayList<More_app_list> data;
    /**
     * The five tile icons and the spinners layered over them. getMoreApps hides each spinner when
     * its icon load finishes, whether it succeeds or fails.
     */
    static ImageView app1, app2, app3, app4, app5,progressImage1,progressImage2,
            progressImage3,progressImage4,progressImage5;
    ImageView getmoreapps;

    /**
     * Name labels under the five tiles, filled from entries 0–4 of data.
     */
    static TextView txt1, txt2, txt3, txt4, txt5;

    LinearLayout btnMoreAppsHome;

    /**
     * Sends the balance coinsVal with the device token, ANDROID_ID and time zone id, then applies
     * the server's reply. Integer.parseInt runs before the call is queued, so a non-numeric
     * coinsVal throws straight to the caller; callers in this file pass "0".
     */
    public static void userCoinJson(final String coinsVal, final Context context){
        UserSharePreferences usp = new UserSharePreferences();
        RequestInterface requestInterface = ServiceGeneratorCoins.createService(RequestInterface.class, "basic", "1234");
        Call<CoinPojo> call = requestInterface.userCoins(MyConstant.userCoin,"YOUR_APP_KEY",
                "Couple Traditional Photo Suits","android",
                usp.getDeviceToken(context),Integer.parseInt(coinsVal),MyConstant.ANDROID_ID, TimeZone.getDefault().getID().trim());
        Log.d("parameters",
                "YOUR_APP_KEY"+"Couple Traditional Photo Suits"+"android"+
                Integer.parseInt(coinsVal)+MyConstant.ANDROID_ID);
        call.enqueue(new Callback<CoinPojo>() {
            @Override
            public void onResponse(Call<CoinPojo> call, Response<CoinPojo> response) {

                // The body is null on an unsuccessful response; getStatus then throws inside the
                // try and the catch below swallows it, so nothing is applied.
                CoinPojo cPojo = response.body();
                try {

                    if (cPojo.getStatus().equals("1")) {

                        // A non-empty link switches the video button to the tutorial icon and
                        // extracts the code; an empty link shows the plain line icon and leaves
                        // videoCode unchanged.
                        if(!cPojo.getYoutube_link().equals("")){
                            try{
                                // Splits the URI path on "/" and keeps the last piece. For
                                // example, path "/embed/abc123" gives ["", "embed", "abc123"], so
                                // videoCode becomes "abc123".
                                URI uri = new URI(cPojo.getYoutube_link());
                                String path = uri.getPath();
                                String[] units = path.split("/");
                                videoCode = units[units.length - 1];
                            }catch (URISyntaxException e){
                                e.printStackTrace();
                            }
                            iv_btnVideo.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_tutorial));
                        }else{
                            iv_btnVideo.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_line));
                        }

                        // The server's coin value overwrites the local balance rather than adding
                        // to it.
                        usp.setUserCoins(context, Integer.parseInt(cPojo.getCoin()));

                        usp.setNativeId(context, cPojo.getAndroid_nativead_id());
                        usp.setBannerId(context, cPojo.getAndroid_bannerad_id());
                        usp.setInterstitalId(context, cPojo.getAndroid_intrestialad_id());
                        // Both parseInt calls convert server strings. A non-numeric value throws
                        // into the outer catch, which skips every later step (the start-app id,
                        // the displayed balance and the banner), while settings stored before the
                        // throw remain saved.
                        usp.setAdsLoadTime(context, Integer.parseInt(cPojo.getAndroid_ad_loading_time()));
                        usp.setRewardValueAfterAd(context, Integer.parseInt(cPojo.getAndroid_lnative_no_object_image_page()));
                        usp.setStartAppId(context, cPojo.getStartup_ads_id());

                        // Reads the value back from preferences so the label shows exactly what
                        // was stored.
                        coins = usp.getUserCoins(context);
                        totalCoins.setText(coins+"");

                        // A banner is fetched only when the banner field is non-empty; all banner
                        // details, including colours and store links, go to DownloadImage together
                        // with the context.
                        if(!cPojo.getBanner_details().getBanner().equals("")) {
                            new DownloadImage(cPojo.getBanner_details().getApplication_id(), cPojo.getBanner_details().getApp_name(),
                                    cPojo.getBanner_details().getLogo(), cPojo.getBanner_details().getBanner(), cPojo.getBanner_details().getApp_key(), cPojo.getBanner_details().getPlaystore_link(), cPojo.getBanner_details().getAppstore_link(), cPojo.getBanner_details().getPackage_name(), cPojo.getBanner_details().getClose_btn_background_clr(), cPojo.getBanner_details().getClose_text_clr(), cPojo.getBanner_details().getInstall_btn_background_clr(), cPojo.getBanner_details().getInstall_text_clr(), context).execute();
                        }
                    }else if(cPojo.getStatus().equals("0")){

                    }

                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<CoinPojo> call, Throwable t) {

            }
        });
    }
    /**
     * Pushes the new total to the server. The reply is only null-checked and status-compared, so
     * it changes no local state; parseInt runs before enqueue, so a non-numeric value throws to
     * the caller.
     */
    public static void updateCoinJson(String coinsVal){

        ServiceGenerator.createService(RequestInterface.class, "basic", "1234").updateCoin(MyConstant.updateCoin,Integer.parseInt(coinsVal),MyConstant.ANDROID_ID,"YOUR_APP_KEY").enqueue(new Callback<CoinPojo>() {
            @Override
            public void onResponse(Call<CoinPojo> call, Response<CoinPojo> response) {

                CoinPojo cPojo = response.body();
                if (cPojo == null) {
                    return;
                }

                if (cPojo.getStatus().equals("1")) {

                }else if(cPojo.getStatus().equals("0")){

                }
            }

            @Override
            public void onFailure(Call<CoinPojo> call, Throwable t) {
                // The try keeps a null or unloggable failure message from escaping the failure
                // callback.
                try{
                    Log.d("Error",t.getMessage());
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Fetches the promoted-app list and fills the five home tiles. The spinners must already be
     * animating (see loadMoreAppsLinLay), because the listeners only ever hide them.
     */
    public static void getMoreApps(final Context context) {

        RequestInterface requestInterface = ServiceGeneratorCoins.createService(RequestInterface.class, "basic", "1234");
        Call<MoreAppPojo> call = requestInterface.getApps(MyConstant.moreApps,"YOUR_APP_KEY");
        call.enqueue(new Callback<MoreAppPojo>() {
            @Override
            public void onResponse(Call<MoreAppPojo> call, Response<MoreAppPojo> response) {

                MoreAppPojo moreAppPojo = response.body();
                if (moreAppPojo == null) {
                    return;
                }

                if (moreAppPojo.getStatus().equals("1")) {

                    // Replaces the shared list that the tile click handlers in moreAppsListener
                    // read, so clicks follow the latest response.
                    data = new ArrayList<>(Arrays.asList(moreAppPojo.getApp_list().getMore_app_list()));

                    try {
                        // Each listener returns false so Glide still handles the drawable or error
                        // itself; the spinner is hidden on both outcomes. With only three entries,
                        // data.get(3) throws, the catch stops the fill, and tiles four and five
                        // keep their spinners and empty labels.
                        Glide.with(context).load(data.get(0).getLogo()).listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                progressImage1.setVisibility(View.GONE);
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                progressImage1.setVisibility(View.GONE);
                                return false;
                            }
                        }).into(app1);
                        txt1.setText(data.get(0).getApp_name());
                        Glide.with(context).load(data.get(1).getLogo()).listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                progressImage2.setVisibility(View.GONE);
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                progressImage2.setVisibility(View.GONE);
                                return false;
                            }
                        }).into(app2);
                        txt2.setText(data.get(1).getApp_name());
                        Glide.with(context).load(data.get(2).getLogo()).listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                progressImage3.setVisibility(View.GONE);
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                progressImage3.setVisibility(View.GONE);
                                return false;
                            }
                        }).into(app3);
                        txt3.setText(data.get(2).getApp_name());
                        Glide.with(context).load(data.get(3).getLogo()).listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                progressImage4.setVisibility(View.GONE);
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                progressImage4.setVisibility(View.GONE);
                                return false;
                            }
                        }).into(app4);
                        txt4.setText(data.get(3).getApp_name());
                        Glide.with(context).load(data.get(4).getLogo()).listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                progressImage5.setVisibility(View.GONE);
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                progressImage5.setVisibility(View.GONE);
                                return false;
                            }
                        }).into(app5);
                        txt5.setText(data.get(4).getApp_name());
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }else if(moreAppPojo.getStatus().equals("0")){

                }
            }
            @Override
            public void onFailure(Call<MoreAppPojo> call, Throwable t) {

            }
        });
    }

    /**
     * Starts a load only when onCreate has created the instance and no ad is loaded yet. It is
     * called from onCreate and onResume, so a shown ad is replaced on the next resume.
     */
    public static void loadRewardedVideoAd(){
        if (rewardedVideoAd != null) {
            if(!rewardedVideoAd.isLoaded()) {
                // The unit id may already have been replaced in onCreate by the stored native id.
                // Requests register the listed test device ids, so those devices receive test ads.
                rewardedVideoAd.loadAd(MyConstant.REWARD_ADS_ID,
                        new AdRequest.Builder().addTestDevice("62BD71BC3191EC5C626C63D188D54964")
                                .addTestDevice("F6CEABCC8718D4B5288581AA18513B86")
                                .addTestDevice("43BEABC456B5E57025C3C741E41C51EE")
                                .addTestDevice("62BD71BC3191EC5C626C63D188D54964")
                                .addTestDevice("FBE1170012FF99763B1135357BA32785")
                                .addTestDevice("62B3C820F843CD7A3864F763C70E3082")
                                .addTestDevice("F642938B2505611A1EBE7D180D8E29A3")
                                .build());
            }
        }
    }

    /**
     * Fallback used when no AdMob ad is ready. It loads a StartApp rewarded video on demand and
     * shows it as soon as it arrives, so nothing is preloaded.
     */
    public static void showStartAppRewardAd(final Context mContext){

        final StartAppAd rewardedVideo = new StartAppAd(mContext);

        rewardedVideo.setVideoListener(new VideoListener(){

            @Override
            public void onVideoCompleted() {
                btnGetCoins.setClickable(true);
                // Adds the stored reward value to the stored balance. For example, a stored
                // balance of 4 and a reward value of 3 give 7, which is saved, shown on both
                // screens that have a label and pushed to the server.
                coins = usp.getUserCoins(mContext) + usp.getRewardValueAfterAd(mContext);
                usp.setUserCoins(mContext, coins);
                if (totalCoins != null) totalCoins.setText(String.valueOf(coins));
                if (FeedsActivity.feedCoins != null) FeedsActivity.feedCoins.setText(String.valueOf(coins));
                updateCoinJson(coins + "");
            }
        });

        rewardedVideo.loadAd(StartAppAd.AdMode.REWARDED_VIDEO, new AdEventListener() {
            @Override
            public void onReceiveAd(Ad ad) {
                // Shows the ad as soon as it has loaded; the coin grant happens only later, in
                // onVideoCompleted.
                rewardedVideo.showAd();
                btnGetCoins.setClickable(true);
            }

            @Override
            public void onFailedToReceiveAd(Ad ad) {
                // No retry is scheduled on failure; the user is told to wait and the reason is
                // logged.
                MyConstant.popUpDialog(mContext, "Please wait", "Your ad will loaded in few minutes");
                Log.e("MainActivity", "Failed to load rewarded video with reason: " + ad.getErrorMessage());
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Crash reporting is started before the rest of setup, so failures in the steps below are
        // reported.
        Fabric.with(this, new Crashlytics());

        StartAppAd.showSplash(this, savedInstanceState,
                new SplashConfig()
                        .setTheme(SplashConfig.Theme.SKY)
                        .setAppName("Couple Traditional Photo Suits")
                        .setLogo(R.mipmap.ic_launcher)
                        .setOrientation(SplashConfig.Orientation.PORTRAIT)
        );

        // Clears the two cropped bitmaps held in MyConstant so a new cropping session starts
        // empty.
        MyConstant.CROPPED_BITMAP_1 = null;
        MyConstant.CROPPED_BITMAP_2 = null;

        usp = new UserSharePreferences();
        usp.setPlayUri(MainActivity.this, "");

        // Must come before loadMoreAppsLinLay, which uses context for its offline toast.
        context = MainActivity.this;
        btnCamera = (LinearLayout) findViewById(R.id.btnCamera);
        btnGallery = (LinearLayout) findViewById(R.id.btnGallery);
        btnSavedPhoto = (LinearLayout) findViewById(R.id.btnSavedPhoto);
        btnFeeds = (LinearLayout) findViewById(R.id.btnFeeds);
        linlayapp1 = (LinearLayout) findViewById(R.id.linlayapp1);
        linlayapp2 = (LinearLayout) findViewById(R.id.linlayapp2);
        linlayapp3 = (LinearLayout) findViewById(R.id.linlayapp3);
        linlayapp4 = (LinearLayout) findViewById(R.id.linlayapp4);
        linlayapp5 = (LinearLayout) findViewById(R.id.linlayapp5);
        linMoreApps = (LinearLayout) findViewById(R.id.linMoreApps);

        // The spinner views are bound before loadMoreAppsLinLay because it loads the animation
        // into them immediately.
        progressImage1 =(ImageView) findViewById(R.id.progressImage_app1);
        progressImage2 =(ImageView) findViewById(R.id.progressImage_app2);
        progressImage3 =(ImageView) findViewById(R.id.progressImage_app3);
        progressImage4 =(ImageView) findViewById(R.id.progressImage_app4);
        progressImage5 =(ImageView) findViewById(R.id.progressImage_app5);

        btnCamera.bringToFront();
        btnCamera.invalidate();

        // The request is only queued here; its response handler writes app1–app5 and txt1–txt5,
        // which are bound further down.
        loadMoreAppsLinLay();

        iv_btnVideo = (ImageView)findViewById(R.id.iv_btnVideo);
        btnGetCoins = (LinearLayout)findViewById(R.id.btnGetCoins);
        totalCoins = (TextView)findViewById(R.id.totalCoins);

        app1 = (ImageView) findViewById(R.id.app1);
        app2 = (ImageView) findViewById(R.id.app2);
        app3 = (ImageView) findViewById(R.id.app3);
        app4 = (ImageView) findViewById(R.id.app4);
        app5 = (ImageView) findViewById(R.id.app5);

        txt1 = (TextView) findViewById(R.id.txt1);
        txt2 = (TextView) findViewById(R.id.txt2);
        txt3 = (TextView) findViewById(R.id.txt3);
        txt4 = (TextView) findViewById(R.id.txt4);
        txt5 = (TextView) findViewById(R.id.txt5);

        btnMoreAppsHome = (LinearLayout) findViewById(R.id.btnMoreAppsHome);
        getmoreapps = (ImageView) findViewById(R.id.getMoreApps);

        // Runs after linlayapp1–5 are bound; the handlers look up data only when clicked, so they
        // work once any app list has arrived.
        moreAppsListener();

        // Both coin requests send MyConstant.ANDROID_ID, so it is set before the delayed
        // userCoinJson and before any click can call updateCoinJson.
        MyConstant.ANDROID_ID =  Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

        // Restores the stored balance into memory and the label; a stored value of zero or less
        // shows "0" and leaves coins at its current value.
        if(usp.getUserCoins(MainActivity.this)>0){
            coins = usp.getUserCoins(MainActivity.this);
            totalCoins.setText(coins + "");
        }else{
            totalCoins.setText("0");
        }

        usp.setUserName(MainActivity.this, "Couple Traditional Photo Suits");

        // When the stored flag is already true, a sync is attempted: offline, the stored balance
        // is simply re-saved; online, userCoinJson runs 7000 ms later, and only if a device token
        // has been stored by then.
        if(usp.getIsFirstTime(MainActivity.this)){
            if(!MyConstant.isNetworkAvailable(MainActivity.this)){
                coins = usp.getUserCoins(MainActivity.this);
                totalCoins.setText(String.valueOf(coins));
                usp.setUserCoins(MainActivity.this, coins);
            }else{
                final Handler handler = new Handler();
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        if(!usp.getDeviceToken(MainActivity.this).equals("")){
                            userCoinJson("0", MainActivity.this);
                        }
                    }
                };
                handler.postDelayed(runnable, 7000);
            }
        }else{
            // When the flag is still false, it is set to true. Offline, the balance is also set to
            // 5 coins; online, no coins are granted, and the server sync only happens on a later
            // launch.
            if(!MyConstant.isNetworkAvailable(MainActivity.this)){
                coins = 5;
                totalCoins.setText("5");
                usp.setUserCoins(MainActivity.this, 5);
                usp.setIsFirstTime(MainActivity.this, true);
            }else{
                usp.setIsFirstTime(MainActivity.this, true);
            }
        }

        // A non-empty stored native id from a previous server reply replaces the rewarded unit id
        // before the first load.
        if(!usp.getNativeId(MainActivity.this).equals("")){
            MyConstant.REWARD_ADS_ID = usp.getNativeId(MainActivity.this);
        }

        // The listener is attached before loadRewardedVideoAd runs, so onRewarded can credit this
        // activity.
        MobileAds.initialize(this, MyConstant.REWARD_PROJECT_ID);
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        rewardedVideoAd.setRewardedVideoAdListener(this);

        if(MyConstant.isNetworkAvailable(MainActivity.this)){
            loadRewardedVideoAd();
        }else{
            MyConstant.popUpDialog(MainActivity.this, "No Internet","Please turn on your data");
        }

        // Prefers a loaded AdMob ad; otherwise it falls back to loading and showing a StartApp
        // video immediately.
        btnGetCoins.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (rewardedVideoAd.isLoaded()) {
                    rewardedVideoAd.show();
                }else{
                    showStartAppRewardAd(MainActivity.this);
                }
            }
        });

        btnCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Spends a coin only when the balance is positive and camera permission is already
                // granted. For example, coins 3 becomes 2, is stored, and the camera opens. If
                // permission is missing, it is requested instead and no coin is spent yet.
                if (coins > 0) {
                    isCamera = true;
                    if (checkAndRequestPermissions(type_camera)) {
                        coins = coins - 1;
                        usp.setUserCoins(MainActivity.this, coins);
                        coins = usp.getUserCoins(MainActivity.context);
                        openCamera();
                    }
                }
                // Compares the label as it stood before the refresh below. Spending the last coin
                // leaves it reading "1", so no dialog appears; the next click finds coins at 0 and
                // the label at "0", and shows the dialog.
                if (totalCoins.getText().equals("0")) {
                    MyConstant.popUpDialog(MainActivity.this, "You don't have sufficient coin", "Please earn coins by watching video");
                    updateCoinJson(String.valueOf(usp.getUserCoins(MainActivity.this)));
                }
                totalCoins.setText(String.valueOf(usp.getUserCoins(MainActivity.this)));
            }
        });
        btnGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The marker is set before the permission check so the grant callback can reopen
                // the picker.
                clicked = "Gallery";
                if(checkAndRequestPermissions(type_storage)) {
                    Intent intent = new Intent();
                    intent.setType("image/*");
                    // Allows the picker to return several images as ClipData, which
                    // onActivityResult requires to be exactly two.
                    intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    startActivityForResult(Intent.createChooser(intent, "Select Picture"), PICK_IMAGE_MULTIPLE);
                }

                totalCoins.setText(String.valueOf(usp.getUserCoins(MainActivity.this)));
            }
        });
        btnSavedPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clicked = "";
                if (checkAndRequestPermissions(type_storage)) {
                    startActivity(new Intent(MainActivity.this, SavedActivity.class));
                }
            }
        });
        btnFeeds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The progress dialog opens before the permission check. If a request is pending
                // it is dismissed, and the grant callback opens it again before starting
                // FeedsActivity.
                clicked = "Feeds";
                if(MyConstant.isNetworkAvailable(MainActivity.this)) {
                    MyConstant.showProgressDialog(MainActivity.this);
                    if (checkAndRequestPermissions(type_storage)) {
                        startActivity(new Intent(MainActivity.this, FeedsActivity.class));
                    }else{
                        MyConstant.pdDismiss();
                    }
                }else{
                    MyConstant.popUpDialog(MainActivity.this, "Internet", "Check Your Internet Connection");
                }

            }
        });
        btnMoreAppsHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialog();
            }
        });
        iv_btnVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the current videoCode, which is "" if no server link has been received.
                startActivity(new Intent(MainActivity.this, YoutubePlayerActivity.class).putExtra("videoCode", videoCode));
            }
        });
        getmoreapps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, MoreApplications.class));
            }
        });
    }

    @Override
    public void onRewardedVideoAdLoaded() {

    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoStarted() {

    }

    @Override
    public void onRewardedVideoAdClosed() {

    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        // Uses the same arithmetic as the StartApp path: stored balance plus stored reward value,
        // saved, shown on both labels that exist, and pushed to the server.
        coins = usp.getUserCoins(MainActivity.this) + usp.getRewardValueAfterAd(MainActivity.this);
        usp.setUserCoins(MainActivity.this, coins);
        if(totalCoins!=null) totalCoins.setText(String.valueOf(coins));
        if(FeedsActivity.feedCoins!=null) FeedsActivity.feedCoins.setText(String.valueOf(coins));
        updateCoinJson(coins+"");
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {

    }

    @Override
    public void onRewardedVideoCompleted() {

    }

    /**
     * Each handler reads its index from data when clicked, so it follows whichever of getMoreApps
     * or showDialog last replaced the list. A null list or one too short throws, the catch absorbs
     * it, and the click does nothing.
     */
    private void moreAppsListener(){

        linlayapp1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    String packageName= data.get(0).getPackage_name();
                    MyConstant.redirectToPlayStore(MainActivity.this, packageName);
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        });
        linlayapp2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    String packageName= data.get(1).getPackage_name();
                    MyConstant.redirectToPlayStore(MainActivity.this, packageName);
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        });
        linlayapp3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    String packageName= data.get(2).getPackage_name();
                    MyConstant.redirectToPlayStore(MainActivity.this, packageName);
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        });
        linlayapp4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    String packageName= data.get(3).getPackage_name();
                    MyConstant.redirectToPlayStore(MainActivity.this, packageName);
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        });
        linlayapp5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    String packageName= data.get(4).getPackage_name();
                    MyConstant.redirectToPlayStore(MainActivity.this, packageName);
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        });

    }

    /**
     * Shows the dialog with a spinner first, then fetches the app list and binds it to a
     * three-column grid when the reply arrives.
     */
    private void showDialog(){

        View view = LayoutInflater.from(context).inflate(R.layout.grid_dialog,null);

        final ImageView progressImage =(ImageView) view.findViewById(R.id.progressImg1);

        progressImage.bringToFront();
        progressImage.invalidate();

        Glide.with(this).load(R.raw.rolling).into(progressImage);

        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.FullHeightDialog);
        builder.setView(view);
        builder.show();

        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerViewApps);

        RequestInterface requestInterface = ServiceGeneratorCoins.createService(RequestInterface.class, "basic", "1234");
        Call<MoreAppPojo> call = requestInterface.getApps(MyConstant.moreApps,"YOUR_APP_KEY");
        call.enqueue(new Callback<MoreAppPojo>() {
            @Override
            public void onResponse(Call<MoreAppPojo> call, Response<MoreAppPojo> response) {

                // The spinner is hidden on any response before the null check, so an empty body or
                // a status other than "1" leaves an empty grid; on network failure the spinner
                // keeps running.
                progressImage.setVisibility(View.GONE);

                MoreAppPojo moreAppPojo = response.body();
                if (moreAppPojo == null) {
                    return;
                }

                if (moreAppPojo.getStatus().equals("1")) {

                    // Also replaces the shared list, so the five home tiles now open entries from
                    // this reply.
                    data = new ArrayList<>(Arrays.asList(moreAppPojo.getApp_list().getMore_app_list()));

                    appsAdapter = new AppsAdapter(data, MainActivity.this);
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(MainActivity.this, 3);
                    recyclerView.setLayoutManager(gridLayoutManager);
                    recyclerView.setAdapter(appsAdapter);
                }else if(moreAppPojo.getStatus().equals("0")){


                }
            }
            @Override
            public void onFailure(Call<MoreAppPojo> call, Throwable t) {

            }
        });

    }

    /**
     * Handles three cases: gallery results (one or several images), camera results, and everything
     * else, including cancelled pickers and cancelled captures.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            if (requestCode == PICK_IMAGE_MULTIPLE && resultCode == RESULT_OK
                    && null != data) {

                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                imagesEncodedList = new ArrayList<String>();

                // A single selection arrives as getData rather than ClipData. Its file path is
                // read into imageEncoded, but nothing is started; the user is only asked to pick
                // two.
                if(data.getData()!=null){

                    Uri mImageUri=data.getData();

                    // If the query returns a null cursor or lacks the DATA column, the resulting
                    // exception reaches the outer catch and shows "Something went wrong".
                    Cursor cursor = getContentResolver().query(mImageUri,
                            filePathColumn, null, null, null);
                    try {
                        cursor.moveToFirst();
                        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                        imageEncoded  = cursor.getString(columnIndex);
                    } finally {
                        cursor.close();
                    }
                    Toast.makeText(MainActivity.this, "Select 2 Images", Toast.LENGTH_SHORT).show();

                } else {
                    if (data.getClipData() != null) {
                        ClipData mClipData = data.getClipData();
                        ArrayList<Uri> mArrayUri = new ArrayList<Uri>();
                        // Collects every selected URI and its file path. Only the URIs are
                        // forwarded, and the paths stay in imagesEncodedList.
                        for (int i = 0; i < mClipData.getItemCount(); i++) {

                            ClipData.Item item = mClipData.getItemAt(i);
                            Uri uri = item.getUri();
                            mArrayUri.add(uri);
                            // Get the cursor
                            Cursor cursor =  getContentResolver().query(uri, filePathColumn, null, null, null);
                            try {
                                // Move to first row
                                cursor.moveToFirst();

                                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                                imageEncoded  = cursor.getString(columnIndex);
                                imagesEncodedList.add(imageEncoded);
                            } finally {
                                cursor.close();
                            }
                        }
                        Log.v("LOG_TAG", "Selected Images" + mArrayUri.size());
                        // Exactly two images start cropping with their URIs in selection order;
                        // picking three, for example, only shows the toast.
                        if(mArrayUri.size()==2){
                            startActivity(new Intent(MainActivity.this, CroppingActivity.class)
                                    .putExtra("firstImage", mArrayUri.get(0).toString())
                                    .putExtra("secondImage", mArrayUri.get(1).toString()));

                        }else{

                            Toast.makeText(MainActivity.this, "Select 2 Images", Toast.LENGTH_SHORT).show();
                        }

                    }
                }

            }
            else if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK) {
                // A capture yields one file, so the same picUri is passed as both images.
                startActivity(new Intent(MainActivity.this, CroppingActivity.class)
                        .putExtra("firstImage", picUri.toString())
                        .putExtra("secondImage", picUri.toString()));
            }
            else {
            // Reached for any other request code, and for picker or camera results whose code is
            // not RESULT_OK.
            Toast.makeText(MainActivity.this, "You haven't picked Image",
                    Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            Toast.makeText(MainActivity.this, "Something went wrong", Toast.LENGTH_LONG)
                    .show();
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Only the first grant result is checked because each request asks for a single
        // permission.
        switch (requestCode) {
            case EXTERNAL_STORAGE_PERMISSION_CONSTANT:
                if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){

                    // Resumes the action recorded in clicked; an empty marker opens the saved
                    // photos.
                    if(clicked.equals("Gallery")){
                        Intent intent = new Intent();
                        intent.setType("image/*");
                        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                        intent.setAction(Intent.ACTION_GET_CONTENT);
                        startActivityForResult(Intent.createChooser(intent, "Select Picture"), PICK_IMAGE_MULTIPLE);

                    }else if(clicked.equals("Feeds")){
                        MyConstant.showProgressDialog(MainActivity.this);
                        startActivity(new Intent(MainActivity.this, FeedsActivity.class));
                    }else{
                        startActivity(new Intent(MainActivity.this, SavedActivity.class));
                    }
                }
                break;

            case CAMERA_PERMISSION_CONSTANT:
                if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){

                    // Re-runs the camera click handler. With permission now granted, it spends the
                    // coin and opens the camera.
                    btnCamera.performClick();

                }
        }
    }

    @Override
    protected void onResume() {
        // Re-enables the two entry buttons and refreshes the label from the stored balance each
        // time the screen returns to the foreground.
        super.onResume();

        btnCamera.setEnabled(true);
        btnGallery.setEnabled(true);

        // A stored balance of zero or less is shown as "0"; the null checks guard the static
        // label.
        if(usp.getUserCoins(MainActivity.this)>0){
            if (totalCoins != null) totalCoins.setText("" + usp.getUserCoins(MainActivity.this));
        }else{
          if (totalCoins != null) totalCoins.setText("0");
        }
        // Reloads the AdMob ad after returning, which replaces one consumed while the user was
        // away.
        if(MyConstant.isNetworkAvailable(MainActivity.this)){
            loadRewardedVideoAd();
        }
    }
    /*Load Api Data*/

    public void loadMoreAppsLinLay(){

        // Offline, the tile row keeps its current visibility, no spinners start and no request is
        // made; only a toast is shown.
        if(MyConstant.isNetworkAvailable(MainActivity.this)){
            if(linMoreApps.getVisibility()!=View.VISIBLE){
                linMoreApps.setVisibility(View.VISIBLE);
            }

            // Starts the animated spinner from the raw resource on all five tiles; getMoreApps's
            // listeners hide each one as its icon finishes.
            Glide.with(this).load(R.raw.rolling).into(progressImage1);
            Glide.with(this).load(R.raw.rolling).into(progressImage2);
            Glide.with(this).load(R.raw.rolling).into(progressImage3);
            Glide.with(this).load(R.raw.rolling).into(progressImage4);
            Glide.with(this).load(R.raw.rolling).into(progressImage5);

            getMoreApps(MainActivity.this);
        }else{

            Toast.makeText(context, "Please check your internet", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns true only when the permission for the requested kind is already granted. Otherwise
     * it starts the system request and returns false, and onRequestPermissionsResult later resumes
     * the action.
     */
    private boolean checkAndRequestPermissions(int storageCam) {

        int res_read = ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE);
        int res_cam = ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.CAMERA);

        // Storage actions check only READ_EXTERNAL_STORAGE, which is all the picker, feed and
        // saved-photo paths ask for here.
        if (storageCam == type_storage && res_read != PackageManager.PERMISSION_GRANTED){
            ActivityCompat.requestPermissions(MainActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    EXTERNAL_STORAGE_PERMISSION_CONSTANT);
            return false;
        }
        if (storageCam == type_camera && (res_cam != PackageManager.PERMISSION_GRANTED)){
            ActivityCompat.requestPermissions(MainActivity.this, new String[]{Manifest.permission.CAMERA},
                    CAMERA_PERMISSION_CONSTANT);
            return false;
        }
        return true;
    }

    /**
     * Builds a content URI for a fixed file at the external storage root, so each capture reuses
     * the same path. getUriForFile throws unless a FileProvider with this authority covers that
     * location.
     */
    private void openCamera(){
        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/picture.jpg";
        File photo = new File(path);
        picUri = FileProvider.getUriForFile(MainActivity.this,getPackageName() + ".pelnobex.couple.traditional.photo.suit.provider", photo);
        captureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, picUri);
        // The result returns with REQUEST_CAMERA, and onActivityResult forwards picUri to
        // cropping.
        startActivityForResult(captureIntent, REQUEST_CAMERA);
    }
}
