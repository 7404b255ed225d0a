package ca.zenvazo.iheartradio;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ca.zenvazo.iheartradio.splash.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.experimental.LazyApplication;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start command (see the README): starts the back-end stand-in and the app as its users
 * do, the application then its launcher, and follows the screens it opens, printing each one's
 * activity and the texts it shows. It stops at the first screen that waits for the user.
 */
@LazyApplication(LazyApplication.LazyLoad.ON)
public class StartApp extends AppTest {
    @Test
    public void start() throws Exception {
        Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        print(activity);
        for (Intent next = shadowOf(activity).getNextStartedActivity(); next != null; next = shadowOf(activity).getNextStartedActivity()) {
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            idleFor(1000);
            print(activity);
        }
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getName());
        printTexts(activity.getWindow().getDecorView());
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
