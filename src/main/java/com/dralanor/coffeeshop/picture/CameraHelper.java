/*
 * Builds intents that let the user either take a picture with a camera app or choose an existing
 * image, and later finds the Uri that holds the result. Both factory methods first reserve an
 * output file Uri and put it into each camera intent as EXTRA_OUTPUT, then wrap the intent and the
 * Uri in a MediaPickerData. When the result arrives, getImageUriFromData uses isCamera to choose
 * between the returned intent's Uri and the one reserved earlier, so the same MediaPickerData must
 * be kept from launch until then.
 */
package com.dralanor.coffeeshop.picture;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Parcelable;
import android.provider.MediaStore;

import com.dralanor.coffeeshop.util.SerializableUri;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CameraHelper {

    private static final String LOGTAG = "CameraHelper";

    /**
     * Carries the launch intent together with the reserved output Uri. The Uri is wrapped in
     * SerializableUri because android.net.Uri is not java.io.Serializable. The intent is
     * transient, so after deserialization getIntent returns null while getImageUri still works.
     */
    public static class MediaPickerData implements Serializable {

        private SerializableUri imageUri;
        private transient Intent intent;

        public MediaPickerData(Intent intent, Uri imageUri) {
            this.intent = intent;
            this.imageUri = new SerializableUri(imageUri);
        }

        public Intent getIntent() {
            return intent;
        }

        Uri getImageUri() {
            return imageUri.toUri();
        }
    }


    public static MediaPickerData createMediaPickerDataForCamera(Context context) throws MediaNotMountedException {
        Uri imageUri = getOutputMediaFileOrThrow(context);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        return new MediaPickerData(intent, imageUri);
    }

    /**
     * Adds one explicit camera intent for each activity that handles ACTION_IMAGE_CAPTURE, each
     * naming its package and component and writing to the same reserved Uri. With two camera apps
     * installed, the chooser shows two camera entries ahead of the apps that answer the gallery
     * intent.
     */
    public static MediaPickerData createMediaPickerData(Context context, String pickerText) throws MediaNotMountedException {
        final Uri imageUri = getOutputMediaFileOrThrow(context);

        // First Camera Intent.
        final List<Intent> cameraIntents = new ArrayList<Intent>();
        if (imageUri != null) {
            final Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            final List<ResolveInfo> listCam = context.getPackageManager().queryIntentActivities(captureIntent, 0);
            for (ResolveInfo res : listCam) {
                final String packageName = res.activityInfo.packageName;
                final Intent intent = new Intent(captureIntent);
                intent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
                intent.setPackage(packageName);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                cameraIntents.add(intent);
            }
        }

        // Second Gallery Intent.
        final Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT, null);
        galleryIntent.setType("image/*");
        galleryIntent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.name());

        // Chooser over the gallery, with the camera intents offered first.
        Intent pickerIntent = Intent.createChooser(galleryIntent, pickerText);
        pickerIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntents.toArray(new Parcelable[0]));

        return new MediaPickerData(pickerIntent, imageUri);
    }

    public static boolean isCamera(Intent intent) {
        boolean isCamera;
        // A missing intent, or one without a data Uri, counts as a camera result, since a camera
        // told to write to EXTRA_OUTPUT may return no data Uri.
        if (intent == null || intent.getData() == null) {
            isCamera = true;
        } else {
            final String action = intent.getAction();
            isCamera = MediaStore.ACTION_IMAGE_CAPTURE.equals(action);
        }
        if (!isCamera) {
            // Results carrying the picture inline also count as camera results.
            String action = intent.getAction();
            isCamera = "inline-data".equals(action);
        }
        return isCamera;
    }

    public static Uri getImageUriFromData(Intent data, MediaPickerData mediaPickerData) {
        final boolean isCamera = isCamera(data);
        // For camera results the picture is in the file reserved at launch, so the stored Uri is
        // returned; otherwise the chosen image is the intent's data Uri.
        Uri selectedImageUri = !isCamera ? data.getData() : mediaPickerData.getImageUri();
        return selectedImageUri;
    }

    private static Uri getOutputMediaFileOrThrow(Context context) throws MediaNotMountedException {
        File filesDir = PictureHelper.getOutputMediaFile(context);
        // A null file becomes a MediaNotMountedException whose message reads state=filesDir is
        // null, because the constructor adds the state= prefix.
        if (filesDir == null) {
            throw new MediaNotMountedException("filesDir is null");
        }

        return Uri.fromFile(filesDir);
    }

}
