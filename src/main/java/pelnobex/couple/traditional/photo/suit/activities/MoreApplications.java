/*
 * Fetches the list of other applications once, on start, and shows them in a vertical list. The
 * adapter is set only when the answer has status "1". On a failure or any other status the list
 * stays empty and no message is shown.
 */
package pelnobex.couple.traditional.photo.suit.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import pelnobex.couple.traditional.photo.suit.R;
import pelnobex.couple.traditional.photo.suit.adapter.MoreAppFramesAdapter;
import pelnobex.couple.traditional.photo.suit.interfaces.RequestInterface;
import pelnobex.couple.traditional.photo.suit.model.FrameListingAppsPojo;
import pelnobex.couple.traditional.photo.suit.utils.MyConstant;
import pelnobex.couple.traditional.photo.suit.utils.ServiceGenerator;

/**
 * Lists the other frame applications from appsFramesList.
 */
public class MoreApplications extends AppCompatActivity {

    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_screen);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Arguments are the endpoint path from MyConstant and the fixed value "9", the same value
        // the frame list requests send.
        ServiceGenerator.createService(RequestInterface.class, "basic", "1234").appsFramesList(MyConstant.apps_frames_list, "9").enqueue(new Callback<FrameListingAppsPojo>() {
            @Override
            public void onResponse(Call<FrameListingAppsPojo> call, Response<FrameListingAppsPojo> response) {
                FrameListingAppsPojo appsPojo = response.body();
                if (appsPojo != null && appsPojo.getStatus().equals("1")) {
                    // The array is copied into an ArrayList, so the adapter gets a growable list
                    // instead of the fixed-size view that Arrays.asList returns.
                    recyclerView.setAdapter(new MoreAppFramesAdapter(MoreApplications.this, new ArrayList<>(Arrays.asList(appsPojo.getApplication_list()))));
                }
            }

            // Network failures are ignored, so the screen simply shows no rows.
            @Override
            public void onFailure(Call<FrameListingAppsPojo> call, Throwable t) {

            }
        });
    }
}
