/*
 * Builds a sticker grid for one category: when the view is created it starts an asynchronous
 * search request and fills a three-column grid with the returned frame images. If the server
 * reports that no frames exist, it shows a text label instead. newInstance stores page, title and
 * category name in the arguments bundle, and onCreate reads them back. onCreateView creates the
 * empty list and its adapter before it enqueues the request. The callback then appends to that
 * same list and refreshes the adapter, so the list must stay the one the adapter holds.
 */
package pelnobex.couple.traditional.photo.suit.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import pelnobex.couple.traditional.photo.suit.R;
import pelnobex.couple.traditional.photo.suit.adapter.FragmentStickersAdapter;
import pelnobex.couple.traditional.photo.suit.interfaces.RequestInterface;
import pelnobex.couple.traditional.photo.suit.model.FramePojo;
import pelnobex.couple.traditional.photo.suit.model.FramesList;
import pelnobex.couple.traditional.photo.suit.utils.MyConstant;
import pelnobex.couple.traditional.photo.suit.utils.ServiceGenerator;

public class StickersFragment extends Fragment {

    private int page;
    private String title,categoryname;
    RecyclerView stickersRecyclerview;
    FragmentStickersAdapter fragmentStickersAdapter;
    FramePojo jsonResponses;
    ArrayList<FramesList> loadMoreFramesArrayList;
    TextView tvLabel;
    /**
     * The values go into the arguments bundle so they survive fragment recreation, and the keys
     * must match the ones onCreate reads.
     */
    public static StickersFragment newInstance(int page, String title, String categoryname) {
        StickersFragment fragmentFirst = new StickersFragment();
        Bundle args = new Bundle();
        args.putInt("someInt", page);
        args.putString("someTitle", title);
        args.putString("categoryname", categoryname);
        fragmentFirst.setArguments(args);
        return fragmentFirst;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This needs the fragment to be built through newInstance, because otherwise there is no
        // arguments bundle to read from.
        page = getArguments().getInt("someInt", 0);
        title = getArguments().getString("someTitle");
        categoryname = getArguments().getString("categoryname");

        }

    // Inflate the view for the fragment based on layout XML
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_view, container, false);

        tvLabel = (TextView)view.findViewById(R.id.noData);
        // The adapter holds this list instance, and the response callback adds to it in place and
        // then notifies, so it must not be reassigned.
        loadMoreFramesArrayList = new ArrayList<>();
        stickersRecyclerview = (RecyclerView) view.findViewById(R.id.stickerRecyclerView);
        GridLayoutManager gridLayoutManager=new GridLayoutManager(getActivity(),3);
        fragmentStickersAdapter = new FragmentStickersAdapter(loadMoreFramesArrayList,getActivity());
        stickersRecyclerview.setLayoutManager(gridLayoutManager);
        stickersRecyclerview.setAdapter(fragmentStickersAdapter);

        // The request posts to MyConstant.search_frames with group "9", an empty app id and the
        // category name as the search key, using the credentials given to ServiceGenerator.
        Call<FramePojo> framePojoCall = ServiceGenerator.createService(RequestInterface.class, "basic", "1234")
                .searchFrames(MyConstant.search_frames,"9", "", categoryname);

        framePojoCall.enqueue(new Callback<FramePojo>() {
            @Override
            public void onResponse(Call<FramePojo> call, Response<FramePojo> response) {
                // This is called before any check, so it runs on every response, including one
                // without a body.
                MyConstant.pdDismiss();
                jsonResponses = response.body();
                // Non-successful HTTP responses have no body
                if (jsonResponses == null) {
                    return;
                }
                // Frames are copied only when status is "1", and each FramesList is built from the
                // frame image alone, with the adapter notified once per added item.
                if (jsonResponses.getStatus().equals("1")) {
                    stickersRecyclerview.setVisibility(View.VISIBLE);
                    for (int i = 0; i<jsonResponses.getFrame_list().length; i++){
                        FramesList framesList = new FramesList(jsonResponses.getFrame_list()[i].getFrame_img());
                        loadMoreFramesArrayList.add(framesList);
                        fragmentStickersAdapter.notifyDataSetChanged();
                    }
                }

                // This check does not depend on status: the exact message hides the grid and shows
                // the label, even if frames were added above.
                if (jsonResponses.getMessage().equals("There are no frame available.")){
                    tvLabel.setVisibility(View.VISIBLE);
                    stickersRecyclerview.setVisibility(View.GONE);
                }

            }

            @Override
            public void onFailure(Call<FramePojo> call, Throwable t) {
                // On a network failure the grid stays empty and the label stays hidden, and
                // nothing is retried.
                MyConstant.pdDismiss();
            }
        });


             return view;
    }
}
