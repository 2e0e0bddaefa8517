/*
 * Lets the user type a text, mirrors it live in tvSample, and shows the offered fonts in a
 * horizontal strip. Done stores the typed text in MyConstant.EDITED_TEXT and closes the screen.
 * The font is whatever MyConstant.EDITED_TEXT_FONTFAMILY holds by then, and the editor reads both
 * values in its onResume.
 */
package pelnobex.couple.traditional.photo.suit.activities;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

import pelnobex.couple.traditional.photo.suit.R;
import pelnobex.couple.traditional.photo.suit.adapter.TextStyleAdapter;
import pelnobex.couple.traditional.photo.suit.utils.MyConstant;

/**
 * Types a text and picks its font; Done hands both to the editor through MyConstant.
 */
public class TextEditingActivity extends AppCompatActivity {
    /**
     * Static preview view, set again in each onCreate, so it points at the view of the most recent
     * text screen.
     */
    public static TextView tvSample;
    /**
     * The fonts offered; MyConstant.EDITED_TEXT_FONTFAMILY is one-based into this list.
     */
    public static ArrayList<Typeface> typefaces = new ArrayList<>(Arrays.asList(Typeface.DEFAULT,
            Typeface.DEFAULT_BOLD, Typeface.SANS_SERIF, Typeface.SERIF, Typeface.MONOSPACE));

    EditText etText;
    RecyclerView fontRecyclerView;
    TextView btnDone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_editing);
        // Reset to 0 on every open, so a font from an earlier visit isn't reused; the editor
        // treats 0 as the default typeface.
        MyConstant.EDITED_TEXT_FONTFAMILY = 0;

        tvSample = (TextView) findViewById(R.id.tvSample);
        etText = (EditText) findViewById(R.id.etText);
        fontRecyclerView = (RecyclerView) findViewById(R.id.fontRecyclerView);
        btnDone = (TextView) findViewById(R.id.btnDone);

        etText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Copies each edit into the preview as the user types.
                tvSample.setText(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        fontRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        fontRecyclerView.setAdapter(new TextStyleAdapter(this, typefaces));

        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field stores "", which the editor's onResume treats as nothing to add.
                MyConstant.EDITED_TEXT = etText.getText().toString();
                finish();
            }
        });
    }
}
