package ca.zenvazo.iheartradio.player;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

/**
 * Blurs a bitmap: it is shrunk by the sampling factor, box-blurred over the radius (in pixels of
 * the shrunk image) across rows then columns, and drawn back at the shrunk size.
 */
public class CustomBlurTransformation implements Transformation<Bitmap> {
    private final BitmapPool bitmapPool;
    private final int radius;
    private final int sampling;

    public CustomBlurTransformation(Context context, int radius, int sampling) {
        this.bitmapPool = Glide.get(context).getBitmapPool();
        this.radius = radius;
        this.sampling = Math.max(1, sampling);
    }

    @Override
    public Resource<Bitmap> transform(Resource<Bitmap> resource, int outWidth, int outHeight) {
        Bitmap source = resource.get();
        int width = Math.max(1, source.getWidth() / sampling);
        int height = Math.max(1, source.getHeight() / sampling);
        Bitmap scaled = Bitmap.createScaledBitmap(source, width, height, true);
        int[] pixels = new int[width * height];
        scaled.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] buffer = new int[pixels.length];
        boxBlur(pixels, buffer, width, height, 1, width);
        boxBlur(buffer, pixels, height, width, width, 1);
        Bitmap result = scaled.isMutable() ? scaled : scaled.copy(Bitmap.Config.ARGB_8888, true);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return BitmapResource.obtain(result, bitmapPool);
    }

    /**
     * Averages each pixel with its neighbours within the radius along lines of the given length;
     * step is the distance between neighbours, lineStep between the starts of lines.
     */
    private void boxBlur(int[] in, int[] out, int length, int lines, int step, int lineStep) {
        int r = Math.min(radius, length - 1);
        for (int line = 0; line < lines; line++) {
            int start = line * lineStep;
            for (int i = 0; i < length; i++) {
                int a = 0, red = 0, green = 0, blue = 0, count = 0;
                for (int j = Math.max(0, i - r); j <= Math.min(length - 1, i + r); j++) {
                    int pixel = in[start + j * step];
                    a += pixel >>> 24;
                    red += (pixel >> 16) & 0xff;
                    green += (pixel >> 8) & 0xff;
                    blue += pixel & 0xff;
                    count++;
                }
                out[start + i * step] = (a / count) << 24 | (red / count) << 16 | (green / count) << 8 | blue / count;
            }
        }
    }

    @Override
    public String getId() {
        return "CustomBlurTransformation(radius=" + radius + ", sampling=" + sampling + ")";
    }
}
