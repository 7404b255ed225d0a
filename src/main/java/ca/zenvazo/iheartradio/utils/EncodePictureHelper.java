package ca.zenvazo.iheartradio.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Base64;
import android.util.Log;

import com.dralanor.coffeeshop.picture.PictureHelper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Turns an image into base 64 text. A null Uri, a null bitmap or an IOException while reading
 * gives null instead of throwing.
 */
public class EncodePictureHelper {

    /**
     * Given a android's Uri that represents the path to an image on the phone, will resize it to fit within the given size limit.
     * The returning of the string represents the contents of the images as a base 64 string.
     *
     * @param context       The context necessary for the function
     * @param pictureUri    The android's Uri that represents the path to an image on the phone
     * @param maxSizePixel  The max pixels wide/high for the image
     * @param quality       The 1-100 quality factor
     * @return              The contents of the image as a base 64 string
     */
    public static String encodeToImageBase64(Context context, Uri pictureUri, int maxSizePixel, int quality) {
        // A null Uri skips the read and returns null. A read failure is logged and also returns
        // null.
        if (pictureUri != null) {
            try {
                final Bitmap scaledBitmap = PictureHelper.getScaledImage(context, pictureUri, maxSizePixel);
                return encodeToImageBase64(scaledBitmap, quality);
            } catch (IOException e) {
                Log.e(EncodePictureHelper.class.getName(), "Could not encode picture", e);
            }
        }
        return null;
    }

    /**
     * Given a android's Uri that represents the path to an image on the phone, will resize it to fit the given size.
     * The returning of the string represents the contents of the images as a base 64 string.
     *
     * @param context       The context necessary for the function
     * @param pictureUri    The android's Uri that represents the path to an image on the phone
     * @param twidth        The width in pixels of the resized image
     * @param theight       The height in pixels of the resized image
     * @param quality       The 1-100 quality factor
     * @return              The contents of the image as a base 64 string
     */
    public static String encodeToImageBase64(Context context, Uri pictureUri, int twidth, int theight, int quality) {
        if (pictureUri != null) {
            try {
                // The image is cropped to exactly twidth by theight, unlike the overload above,
                // which only scales it to fit within a limit.
                final Bitmap croppedBitmap = PictureHelper.getCroppedImage(context, pictureUri, twidth, theight);
                return encodeToImageBase64(croppedBitmap, quality);
            } catch (IOException e) {
                Log.e(EncodePictureHelper.class.getName(), "Could not encode picture", e);
            }
        }
        return null;
    }

    /**
     * Analyze a bitmap and return which format it should be compressed to
     * @param bitmap the bitmap to analyze
     * @return Bitmap.CompressFormat.JPEG or Bitmap.CompressFormat.PNG
     */
    public static Bitmap.CompressFormat compressFormatForBitmap(Bitmap bitmap){
        // The whole bitmap is copied into one int array of width * height entries, so a 1000 x
        // 1000 image needs a million ints before the scan starts.
        int bitmapHeight = bitmap.getHeight();
        int bitmapWidth = bitmap.getWidth();
        int bitmapSize = bitmapHeight * bitmapWidth;
        int[] bitmapPixels = new int[bitmapSize];
        bitmap.getPixels(bitmapPixels, 0, bitmapWidth, 0, 0,
                bitmapWidth, bitmapHeight);

        /* We iterate all the pixel in the given bitmap and be searching for any
         * hints of transparency. If we don't find any, we resolve to JPEG, otherwise
         * we resolve to PNG.
         */
        for(int i=0;i<bitmapHeight; i++) {
            for (int j = 0; j < bitmapWidth; j++) {
                int pixelColor = bitmapPixels[i * bitmapWidth + j];
                int pixelAlpha = (0xFF000000 & pixelColor);

                //If the pixel's alpha is not 255 (in a range 0 to 255), we try to compress to PNG
                if(pixelAlpha != 0xFF000000){
                    return Bitmap.CompressFormat.PNG;
                }
            }
        }
        return Bitmap.CompressFormat.JPEG;
    }

    /**
     * Given a bitmap, will compress it to the given quality / format and send the compressed file's content
     * as a base 64 string
     *
     * @param scaledBitmap      The bitmap to encode
     * @param quality           The 1-100 quality factor
     * @return  The resulting contents of the image as a base 64 string
     */
    public static String encodeToImageBase64(Bitmap scaledBitmap, int quality) {
        // A null bitmap returns null without compressing anything.
        String imageBase64 = null;
        if (scaledBitmap != null) {
            final ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // The quality value only changes lossy formats; PNG compression ignores it.
            scaledBitmap.compress(compressFormatForBitmap(scaledBitmap), quality, baos);
            byte[] imageInByte = baos.toByteArray();
            // Base64.DEFAULT inserts line breaks into long output, so the result is split across
            // several lines.
            imageBase64 = Base64.encodeToString(imageInByte, Base64.DEFAULT);
        }
        return imageBase64;
    }
}
