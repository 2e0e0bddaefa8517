/*
 * Fetches one banner picture off the main thread. Back on the main thread it builds a dialog from
 * the banner_dialog layout and paints its two buttons in the colours passed in. Tapping Install
 * opens the store page for packageName. Run it with execute(); nothing appears if the download or
 * decode fails.
 */
package pelnobex.couple.traditional.photo.suit.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

import pelnobex.couple.traditional.photo.suit.R;

/**
 * Downloads the server's promotion banner and shows it in a dialog with Install and Close buttons
 * in the colours the server gives.
 */
public class DownloadImage extends AsyncTask<Void, Void, Bitmap> {

    /**
     * The colours are strings for Color.parseColor, such as "#FF0000". A string it can't read
     * throws IllegalArgumentException in onPostExecute, before any dialog is shown.
     */
    String banner, packageName, closeBtnBackgroundClr, closeTextClr, installBtnBackgroundClr, installTextClr;
    /**
     * Must be able to host a dialog, such as a running Activity, because the dialog is built and
     * shown with it.
     */
    Context context;

    public DownloadImage(String applicationId, String appName, String logo, String banner, String appKey,
                         String playstoreLink, String appstoreLink, String packageName,
                         String closeBtnBackgroundClr, String closeTextClr,
                         String installBtnBackgroundClr, String installTextClr, Context context) {
        this.banner = banner;
        this.packageName = packageName;
        this.closeBtnBackgroundClr = closeBtnBackgroundClr;
        this.closeTextClr = closeTextClr;
        this.installBtnBackgroundClr = installBtnBackgroundClr;
        this.installTextClr = installTextClr;
        this.context = context;
    }

    @Override
    protected Bitmap doInBackground(Void... voids) {
        // A bad address, a network error or any other exception ends in the catch. decodeStream
        // itself returns null for data it can't decode. Either way onPostExecute receives null.
        try {
            InputStream in = new URL(banner).openStream();
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            in.close();
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        // A null bitmap means the download failed, so no dialog is shown at all.
        if (bitmap == null) {
            return;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.banner_dialog, null);
        ((ImageView) view.findViewById(R.id.ivBanner)).setImageBitmap(bitmap);
        Button btnInstall = (Button) view.findViewById(R.id.btnInstall);
        Button btnClose = (Button) view.findViewById(R.id.btnClose);
        btnInstall.setBackgroundColor(Color.parseColor(installBtnBackgroundClr));
        btnInstall.setTextColor(Color.parseColor(installTextClr));
        btnClose.setBackgroundColor(Color.parseColor(closeBtnBackgroundClr));
        btnClose.setTextColor(Color.parseColor(closeTextClr));

        // show() returns the dialog. It is kept final so both click listeners can dismiss it.
        final AlertDialog dialog = new AlertDialog.Builder(context).setView(view).show();
        btnInstall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing before leaving for the store means the dialog is gone when the user
                // comes back.
                dialog.dismiss();
                MyConstant.redirectToPlayStore(context, packageName);
            }
        });
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
}
