package com.dralanor.coffeeshop.picture;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public final class PictureHelper {
    private PictureHelper() {
    }

    /**
     * A new file in the app's pictures folder for the camera to write to, or null when external
     * storage is not mounted.
     */
    public static File getOutputMediaFile(Context context) {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return null;
        }
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null || (!dir.exists() && !dir.mkdirs())) {
            return null;
        }
        return new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
    }

    /**
     * The image scaled so that its longer side is at most maxSize pixels.
     */
    public static Bitmap getScaledImage(Context context, Uri uri, int maxSize) throws IOException {
        Bitmap bitmap = decode(context, uri);
        float scale = Math.min(1f, (float) maxSize / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }

    /**
     * The image scaled to cover width by height pixels, its centre cut to exactly that size.
     */
    public static Bitmap getCroppedImage(Context context, Uri uri, int width, int height) throws IOException {
        Bitmap bitmap = decode(context, uri);
        float scale = Math.max((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(width, Math.round(bitmap.getWidth() * scale)),
                Math.max(height, Math.round(bitmap.getHeight() * scale)), true);
        return Bitmap.createBitmap(scaled, (scaled.getWidth() - width) / 2, (scaled.getHeight() - height) / 2, width, height);
    }

    private static Bitmap decode(Context context, Uri uri) throws IOException {
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("Cannot open " + uri);
        }
        try {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                throw new IOException("Not an image: " + uri);
            }
            return bitmap;
        } finally {
            in.close();
        }
    }
}
