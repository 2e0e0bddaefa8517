/*
 * Loads YouTube's embed page inside a WebView for the video id in the videoCode extra. JavaScript
 * is turned on for the embed page's player, and a plain WebChromeClient handles its browser-level
 * events.
 */
package pelnobex.couple.traditional.photo.suit.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import pelnobex.couple.traditional.photo.suit.R;

/**
 * Plays the tutorial video named by the extra videoCode on its embed page.
 */
public class YoutubePlayerActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_screen);

        WebView webView = (WebView) findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());
        // If the extra is absent, string concatenation gives the path "embed/null".
        webView.loadUrl("https://www.youtube.com/embed/" + getIntent().getStringExtra("videoCode"));
    }
}
