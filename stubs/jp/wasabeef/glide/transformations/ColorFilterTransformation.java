/*
 * Stand-in for glide-transformations' ColorFilterTransformation for Glide 3 (not served in that
 * form): draws the bitmap with the colour laid over it.
 */
package jp.wasabeef.glide.transformations;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

public class ColorFilterTransformation implements Transformation<Bitmap> {
    private final BitmapPool bitmapPool;
    private final int color;

    public ColorFilterTransformation(Context context, int color) {
        this.bitmapPool = Glide.get(context).getBitmapPool();
        this.color = color;
    }

    @Override
    public Resource<Bitmap> transform(Resource<Bitmap> resource, int outWidth, int outHeight) {
        Bitmap source = resource.get();
        // Always allocates a new ARGB_8888 bitmap here, whereas the library first tries to reuse
        // one from the bitmap pool and keeps the source's config.
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP));
        new Canvas(result).drawBitmap(source, 0, 0, paint);
        return BitmapResource.obtain(result, bitmapPool);
    }

    @Override
    public String getId() {
        return "ColorFilterTransformation(color=" + color + ")";
    }
}
