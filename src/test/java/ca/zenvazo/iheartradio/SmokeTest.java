package ca.zenvazo.iheartradio;

import android.app.Activity;
import android.content.Intent;

import ca.zenvazo.iheartradio.splash.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.annotation.experimental.LazyApplication;

import static org.junit.Assert.assertNotNull;

@LazyApplication(LazyApplication.LazyLoad.ON)
public class SmokeTest extends AppTest {
    @Test
    public void starts() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = Shadows.shadowOf(splash).getNextStartedActivity();
        System.out.println("NEXT " + next);
        assertNotNull(next);
    }
}
