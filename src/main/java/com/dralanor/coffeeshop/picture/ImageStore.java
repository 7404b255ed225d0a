/*
 * Copies images from content or file Uris into a private cache directory under random UUID names
 * and returns a file Uri for each copy. storeImage skips the copy when the cache already holds a
 * file named like the Uri's last path segment, and it first purges files when the directory is
 * over the size limit. Purging reads a millisecond timestamp from each file name and deletes files
 * older than the given age, while getInputStream opens content Uris through the ContentResolver
 * and refuses plain files inside the app's data directory.
 */
package com.dralanor.coffeeshop.picture;

import android.app.Application;
import android.content.Context;
import android.net.Uri;

import com.dralanor.coffeeshop.util.StreamUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.apache.commons.io.FileUtils;

public class ImageStore {

    /**
     * Defaults are 5 minutes (1000 × 60 × 5 = 300000 ms) and 20 MiB (1024 × 1024 × 20 = 20971520
     * bytes).
     */
    private final static int CACHE_EXPIRATION = 1000 * 60 * 5;
    private final static int CACHE_MAX_SIZE = 1024 * 1024 * 20;

    private final Application context;
    private final File cacheDir;

    private int cacheExpiration = CACHE_EXPIRATION;
    private int cacheMaxSize = CACHE_MAX_SIZE;

    public ImageStore(Application context) {
        this.context = context;

        cacheDir = new File(context.getDir("imagecache", Context.MODE_PRIVATE), "imagestore");
    }

    public ImageStore(Application context, int cacheExpiration, int cacheMaxSize) {
        this(context);
        this.cacheExpiration = cacheExpiration;
        this.cacheMaxSize = cacheMaxSize;
    }

    public Uri storeImage(Uri uri) throws IOException {
        checkDirs();

        // A Uri already returned by this method names a cached file, so passing it again returns
        // it unchanged instead of copying it a second time.
        if (!imageExists(uri)) {
            if (isCacheSizeBusted()) {
                // With an expiration of 0, every file whose name parses to a time before now is
                // deleted. UUID names don't parse and count as 0, so all cached copies go.
                purgeOlderFiles(0);
            }
            String cachedFile = UUID.randomUUID().toString();
            File outFile = new File(cacheDir, cachedFile);

            InputStream is = getInputStream(context, uri);
            OutputStream os = new FileOutputStream(outFile);
            StreamUtil.copy(is, os);
            uri = Uri.fromFile(outFile);
        }

        return uri;
    }

    // Looks up a file in the cache by the last path segment of the uri.
    public boolean imageExists(Uri uri) {
        String filename = uri.getLastPathSegment();
        File outFile = new File(cacheDir, filename);

        return outFile.exists();
    }

    private boolean isCacheSizeBusted() {
        long directorySize = FileUtils.sizeOfDirectory(cacheDir);
        return directorySize > cacheMaxSize;
    }

    private List<File> listFiles() {
        checkDirs();
        File[] files = cacheDir.listFiles();
        return Arrays.asList(files);
    }

    public void purgeOlderFiles(long expirationTime) {
        List<File> files = listFiles();

        for (File file : files) {
            Long creationDate = getCreationDate(file);
            if (creationDate != null && isExpired(creationDate, expirationTime)) {
                file.delete();
            }
        }
    }

    // Stream that work with ContentResolver
    private static InputStream getInputStream(Context context, Uri uri) throws FileNotFoundException {
        if (uri.getScheme() != null && uri.getScheme().equals("content")) {
            return context.getContentResolver().openInputStream(uri);
        }

        File file = new File(uri.getPath());
        boolean inDataDir;
        try {
            inDataDir = isInAppDataDir(context, file);
        } catch (IOException e) {
            throw new FileNotFoundException(e.getMessage());
        }
        if (inDataDir) {
            throw new FileNotFoundException("Not a readable image: " + uri);
        }

        return new FileInputStream(file);
    }

    private static boolean isInAppDataDir(Context context, File file) throws IOException {
        String dataDir = new File(context.getApplicationInfo().dataDir).getCanonicalPath();
        String path = file.getCanonicalPath();
        // Both paths are canonical, so .. segments and symbolic links are resolved before the
        // comparison. The added separator keeps a sibling such as /data/data/app2 from matching
        // /data/data/app.
        return path.equals(dataDir) || path.startsWith(dataDir + File.separator);
    }

    /**
     * A file expires when its timestamp is before now minus expirationTime. With now at 1000000
     * and expirationTime at 300000, a file stamped 600000 is deleted and one stamped 800000 is
     * kept.
     */
    private boolean isExpired(Long timeStamp, long expirationTime) {
        long currentTime = new Date().getTime();
        return timeStamp < currentTime - expirationTime;
    }

    // Reads a millisecond timestamp from the file name; names that aren't one count as 0.
    private Long getCreationDate(File file) {
        String timeStampString = file.getName();
        int pos = timeStampString.lastIndexOf(".");
        if (pos > 0) {
            timeStampString = timeStampString.substring(0, pos);
        }

        long l = 0;
        try {
            l = Long.parseLong(timeStampString);
        } catch (NumberFormatException ignored) {
            // Keeps 0.
        }
        return l;
    }

    private void checkDirs() {
        cacheDir.mkdirs();
    }


}
