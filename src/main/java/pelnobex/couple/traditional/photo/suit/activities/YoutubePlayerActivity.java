package pelnobex.couple.traditional.photo.suit.activities;

import android.support.v7.app.AppCompatActivity;

// SKELETON: to be written.
public class YoutubePlayerActivity extends AppCompatActivity {

}
