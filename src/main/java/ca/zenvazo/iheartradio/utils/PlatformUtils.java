/*
 * Answers small questions about the running device: its API level against fixed Android releases,
 * whether the default language is French, a tablet flag read from resources, and whether the
 * screen is wide enough for a leaderboard ad. Every method is static and reads system values on
 * each call.
 */
package ca.zenvazo.iheartradio.utils;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.view.Display;
import android.view.ViewGroup;
import android.view.WindowManager;

import ca.zenvazo.iheartradio.R;

import com.google.android.gms.ads.AdSize;

import java.util.Locale;

public class PlatformUtils {

    public static boolean isLollipopOrHigher() {
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP);
    }

    public static boolean isKitKatOrHigher() {
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT);
    }

    public static boolean isJellyBeanMr1OrHigher() {
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1);
    }

    /**
     * Unlike the other checks this is an exact match, true only on LOLLIPOP and LOLLIPOP_MR1 and
     * false on M and later.
     */
    public static boolean isLollipop() {
        return Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP || Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1;
    }

    public static boolean isMOrHigher() {
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M);
    }

    /**
     * Uses contains rather than equals on the language code, so any code holding "fr" matches.
     */
    public static boolean isFrench() {
        return Locale.getDefault().getLanguage().contains("fr");
    }

    /**
     * Return if the device is a tablet or a phone
     *
     * @param context The context necessary for the function
     * @return True if the device is a tablet
     */
    public static boolean isTablet(Context context) {
        return context.getResources().getBoolean(R.bool.isTablet);
    }

    public static boolean canFitTabletAd(ViewGroup adViewParent, float minimmumMargins) {
        WindowManager wm = (WindowManager) adViewParent.getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        float scale = adViewParent.getContext().getResources().getDisplayMetrics().density;
        // Screen width in pixels is compared with the ad width in dp times density plus the
        // margins, e.g. 728 dp at density 2.0 with no margins needs more than 1456 px.
        return (width > (AdSize.LEADERBOARD.getWidth() * scale) + minimmumMargins);
    }

    public static boolean canFitTabletAd(ViewGroup adViewParent) {
        return canFitTabletAd(adViewParent, 0);
    }
}
