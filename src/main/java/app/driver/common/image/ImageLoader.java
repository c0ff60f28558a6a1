package app.driver.common.image;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.kongzue.dialog.v3.MessageDialog;

import java.io.File;

import app.util.FeatureSwitch;

/**
 * Puts a picture (an address, a drawable or a local file) into an ImageView with Glide, and shows
 * the app-update prompt.
 */
public class ImageLoader {

    public static void load(Context context, String url, ImageView view) {
        Glide.with(context).load(url).into(view);
    }

    public static void load(Context context, int resId, ImageView view) {
        Glide.with(context).load(resId).into(view);
    }

    public static void load(Context context, File file, ImageView view) {
        Glide.with(context).load(file).into(view);
    }

    /**
     * Asks the driver, on the screen on top, to update: the button opens the download address.
     * A forced update cannot be put off.
     */
    public static void showUpdateDialog(String appUrl, String remarks, boolean force) {
        if (FeatureSwitch.getActivities().isEmpty()) {
            return;
        }
        Activity top = FeatureSwitch.getActivities().peek();
        MessageDialog dialog = force
                ? MessageDialog.show((AppCompatActivity) top, "发现新版本", remarks, "立即更新")
                : MessageDialog.show((AppCompatActivity) top, "发现新版本", remarks, "立即更新", "以后再说");
        dialog.setOnOkButtonClickListener((baseDialog, v) -> {
            top.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appUrl)));
            return force;
        }).setCancelable(!force);
    }
}
