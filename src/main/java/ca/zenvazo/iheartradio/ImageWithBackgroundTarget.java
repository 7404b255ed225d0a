/*
 * Glide target that resizes a loaded bitmap and draws it over a solid color. It then gives the
 * result to a listener. Transparent areas of the image show that color.
 */
package ca.zenvazo.iheartradio;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

public class ImageWithBackgroundTarget extends SimpleTarget<Bitmap> {

    private int color;
    private BitmapReadyListener bitmapReadyListener;

    public ImageWithBackgroundTarget(int color, BitmapReadyListener bitmapReadyListener) {
        this.color = color;
        this.bitmapReadyListener = bitmapReadyListener;
    }

    @Override
    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
        Bitmap bitmap = Bitmap.createScaledBitmap(resource, 600, 600, true);
        // Byte size depends on the bitmap config. At 600x600, ARGB_8888 uses 1,440,000 bytes and
        // is rescaled to 500x500 (1,000,000 bytes). RGB_565 uses 720,000 bytes and stays at
        // 600x600.
        if(bitmap.getByteCount() > 1000000){
            bitmap = Bitmap.createScaledBitmap(bitmap, 500, 500, true);
        }
        Bitmap imageWithBG = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
        // The fill must come before drawBitmap so the image is composited on top of the color.
        imageWithBG.eraseColor(color);
        Canvas canvas = new Canvas(imageWithBG);
        canvas.drawBitmap(bitmap, 0, 0, null);
        // With a null listener the finished bitmap is built and then dropped.
        if(bitmapReadyListener != null) {
            bitmapReadyListener.onBitmapReady(imageWithBG);
        }
    }

    public interface BitmapReadyListener {
        void onBitmapReady(Bitmap bitmap);
    }
}
