/*
 * Loads the server's frames into a vertical list and asks for more whenever the list can't scroll
 * further down. Each answer is appended through FramesAdapter.addMore, and each request sends the
 * size of frameList, the list the adapter was built with, as its offset. Failed requests are
 * ignored.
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
import pelnobex.couple.traditional.photo.suit.adapter.FramesAdapter;
import pelnobex.couple.traditional.photo.suit.interfaces.RequestInterface;
import pelnobex.couple.traditional.photo.suit.model.FramePojo;
import pelnobex.couple.traditional.photo.suit.model.Frame_list;
import pelnobex.couple.traditional.photo.suit.utils.MyConstant;
import pelnobex.couple.traditional.photo.suit.utils.ServiceGenerator;

/**
 * Lists the server's frames page by page; the next page is asked for when the list end is
 * reached, from the number of frames already shown.
 */
public class FramesActivity extends AppCompatActivity {

    RecyclerView framesRecyclerView;
    FramesAdapter framesAdapter;
    /**
     * The list handed to FramesAdapter; its size is the offset for the next request.
     */
    ArrayList<Frame_list> frameList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frames);

        framesRecyclerView = (RecyclerView) findViewById(R.id.framesRecyclerView);
        framesAdapter = new FramesAdapter(this, frameList);
        framesRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        framesRecyclerView.setAdapter(framesAdapter);
        framesRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // canScrollVertically(1) is false once the bottom is reached, and it stays false
                // for further scroll events there, so loads can start in a row.
                if (!recyclerView.canScrollVertically(1)) {
                    loadFrames();
                }
            }
        });
        // The first request goes out at offset 0, because frameList starts empty.
        loadFrames();
    }

    void loadFrames() {
        // A page asked for twice while the first answer is on its way adds nothing: addMore skips
        // frames already listed.
        Call<FramePojo> framePojoCall = ServiceGenerator.createService(RequestInterface.class, "basic", "1234")
                .framesList(MyConstant.frames_list, "9", "", String.valueOf(frameList.size()));
        // The call is queued, so onCreate returns at once and the frames reach the adapter later.
        framePojoCall.enqueue(new Callback<FramePojo>() {
            @Override
            public void onResponse(Call<FramePojo> call, Response<FramePojo> response) {
                FramePojo framePojo = response.body();
                // A null body or a status other than "1" adds nothing and starts no retry; the
                // next scroll at the bottom asks again.
                if (framePojo != null && framePojo.getStatus().equals("1")) {
                    framesAdapter.addMore(new ArrayList<>(Arrays.asList(framePojo.getFrame_list())));
                }
            }

            // Failures leave the list with what it already holds.
            @Override
            public void onFailure(Call<FramePojo> call, Throwable t) {
            }
        });
    }
}
