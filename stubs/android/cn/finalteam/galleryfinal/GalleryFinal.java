/*
 * Stand-in for the GalleryFinal photo picker (cn.finalteam.galleryfinal), which no registry serves:
 * openGalleryMuti opens PhotoSelectActivity, which lists the images in the device's Pictures
 * folder; the chosen ones (up to max) go to onHanlderSuccess, none to onHanlderFailure.
 */
package cn.finalteam.galleryfinal;

import android.content.Context;
import android.content.Intent;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.util.List;

public class GalleryFinal {

    public interface OnHanlderResultCallback {
        void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList);

        void onHanlderFailure(int requestCode, String errorMsg);
    }

    private static Context context;
    private static int requestCode;
    private static OnHanlderResultCallback callback;
    static int maxSize;

    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
    }

    public static void openGalleryMuti(int requestCode, int maxSize, OnHanlderResultCallback callback) {
        GalleryFinal.requestCode = requestCode;
        GalleryFinal.maxSize = maxSize;
        GalleryFinal.callback = callback;
        context.startActivity(new Intent(context, PhotoSelectActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    static void deliver(List<PhotoInfo> chosen) {
        if (chosen.isEmpty()) {
            callback.onHanlderFailure(requestCode, "没有选择图片");
        } else {
            callback.onHanlderSuccess(requestCode, chosen);
        }
    }
}
