/*
 * Shows each available Typeface as a sample row. Tapping a row applies that font to the static
 * TextEditingActivity.tvSample preview and records its 1-based index in
 * MyConstant.EDITED_TEXT_FONTFAMILY.
 */
package pelnobex.couple.traditional.photo.suit.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import pelnobex.couple.traditional.photo.suit.R;
import pelnobex.couple.traditional.photo.suit.activities.TextEditingActivity;
import pelnobex.couple.traditional.photo.suit.utils.MyConstant;

public class TextStyleAdapter extends RecyclerView.Adapter<TextStyleAdapter.Holder> {

    private ArrayList<Typeface> mTypeFace;
    private Context mContext;
    public TextEditingActivity addTextActivity;

    public TextStyleAdapter(Context context, ArrayList<Typeface> typeFaceList) {
        this.mContext = context;
        this.mTypeFace = typeFaceList;
        // The context must be a TextEditingActivity, or this cast throws ClassCastException when
        // the adapter is built.
        this.addTextActivity = (TextEditingActivity) mContext;
    }

    @Override
    public int getItemCount() {
        return mTypeFace.size();
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        holder.txtStyle.setTypeface(mTypeFace.get(position));
        // The listener is recreated at each bind so that it captures that bind's position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextEditingActivity.tvSample.setTypeface(mTypeFace.get(position));
                // The index is stored as position plus one, so the first font in the list is 1 and
                // the fourth is 4.
                MyConstant.EDITED_TEXT_FONTFAMILY = position + 1;
            }
        });
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the adapter's stored context rather than the parent's context.
        return new Holder(LayoutInflater.from(mContext).inflate(R.layout.font_family_row, parent, false));
    }

    public class Holder extends RecyclerView.ViewHolder {
        TextView txtStyle;

        public Holder(View itemView) {
            super(itemView);
            txtStyle = itemView.findViewById(R.id.fontfamilytext);
        }
    }
}
