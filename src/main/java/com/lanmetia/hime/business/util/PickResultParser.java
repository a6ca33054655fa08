/*
 * Starts a camera or album request for an image, then turns the returned Intent into a file in the
 * app's files folder; the activity's result handler must pass its data Intent to parse.
 */
package com.lanmetia.hime.business.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * 选择图片: camera (request 169) or album (request 168); the result is copied to a file.
 */
public class PickResultParser {

    /**
     * type 0 takes a photo, 1 picks one from the album.
     */
    public static void pick(Activity activity, int type) {
        if (type == 0) {
            // Without an output uri, the camera returns only a small bitmap in the "data" extra,
            // which is what parse reads in that case.
            activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), 169);
        } else {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");
            activity.startActivityForResult(intent, 168);
        }
    }

    /**
     * Writes the album picture (data uri) or the camera's bitmap (extra "data") to a new file in
     * the app's files folder and returns its path.
     */
    public static String parse(Activity activity, Intent data) {
        File file = new File(activity.getFilesDir(), "pic_" + System.currentTimeMillis() + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            if (data.getData() != null) {
                InputStream in = activity.getContentResolver().openInputStream(data.getData());
                byte[] buffer = new byte[8192];
                // read returns -1 at the end of the stream, and the > 0 test stops the copy there.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                in.close();
            } else {
                ((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file.getPath();
    }
}
