/*
 * Receives a bitmap from a Glide load and hands the work to a background dispatch queue. There it
 * shrinks the image to 50 by 50 pixels and draws it over a solid fill of the logo background
 * color. The result goes to the MusicProvider bitmap callback.
 */
package ca.zenvazo.iheartradio;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import ca.zenvazo.iheartradio.auto.MusicProvider;
import ca.zenvazo.iheartradio.utils.DrawableHelper;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.dralanor.scratch.core.operation.SCRATCHDispatchQueue;
import com.dralanor.scratch.core.operation.SCRATCHQueueTask;
import com.dralanor.scratch.core.operation.SCRATCHQueueTaskImpl;

/**
 * A target that scales the loaded bitmap on the {@link #backgroundDispatchQueue}
 * and draws it over a layer of the logo background color.
 */
public class GlideBitmapWithBackgroundColorTarget extends SimpleTarget<Bitmap> {

    private SCRATCHDispatchQueue backgroundDispatchQueue;
    private String logoBackgroundColor;
    private MusicProvider.BitmapHandlingCallback bitmapHandlingCallback;

    public GlideBitmapWithBackgroundColorTarget(SCRATCHDispatchQueue backgoundDispatchQueue,
                                                String logoBackgoundColor,
                                                MusicProvider.BitmapHandlingCallback bitmapHandlingCallback) {
        super();
        this.backgroundDispatchQueue = backgoundDispatchQueue;
        this.logoBackgroundColor = logoBackgoundColor;
        this.bitmapHandlingCallback = bitmapHandlingCallback;
    }

    @Override
    public void onResourceReady(final Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
        // onResourceReady only queues a task at BACKGROUND priority. Scaling, drawing and the
        // callback all run wherever that queue runs its tasks, not on the calling thread.
        backgroundDispatchQueue.add(new SCRATCHQueueTaskImpl(SCRATCHQueueTask.Priority.BACKGROUND) {
            @Override
            public void run() {
                // Always 50x50 with filtering, whatever the input shape. A 200x100 image is scaled
                // by a quarter in width and a half in height, so it ends up squashed horizontally.
                Bitmap scaledBitmap = Bitmap.createScaledBitmap(resource, 50, 50, true);

                //Get background bitmap
                Bitmap resultBitmap = Bitmap.createBitmap(scaledBitmap.getWidth(), scaledBitmap.getHeight(), scaledBitmap.getConfig());
                // The background copies the scaled bitmap's size and config. eraseColor fills
                // every pixel with the parsed logo color, so any transparent part of the art shows
                // that color after drawing.
                resultBitmap.eraseColor(DrawableHelper.parseColor(logoBackgroundColor));

                // create a canvas where we can draw on
                Canvas canvas = new Canvas(resultBitmap);

                // draw the album art on the canvas
                canvas.drawBitmap(scaledBitmap, 0, 0, null);
                // Called only after the art has been drawn at 0,0 over the equally sized
                // background, so the callback gets the finished image.
                bitmapHandlingCallback.onBitmapDownloadedAndTreated(resultBitmap);
            }
        });
    }
}
