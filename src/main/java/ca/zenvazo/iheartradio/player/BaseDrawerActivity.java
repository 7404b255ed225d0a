/*
 * Base for activities that share a navigation drawer. A subclass supplies its layout through
 * getContentView; onCreate binds it and, only when the layout contains a drawer, builds the drawer
 * holder, sets item icons and click handlers, and in debug mode reveals debug buttons. Choosing a
 * screen closes the drawer, highlights the item, and finishes the activity with a RESULT_OK result
 * carrying the Screen. onActivityResult repeats that step for results from children started with
 * NAVIGATEABLE_ACTIVITY_REQUEST_CODE, so unless a subclass overrides navigateToScreen, the choice
 * travels back through the stack of drawer activities. Sleep timer and settings instead open new
 * activities without a request code, so they take no part in that result chain.
 */
package ca.zenvazo.iheartradio.player;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.zenvazo.iheartradio.BaseActivity;
import ca.zenvazo.iheartradio.Henson;
import ca.zenvazo.iheartradio.R;
import ca.zenvazo.iheartradio.service.DebugService;
import ca.zenvazo.iheartradio.utils.PlatformUtils;

import com.jakewharton.processphoenix.ProcessPhoenix;
import com.dralanor.coffeeshop.util.concurrent.ThreadUtil;
import com.dralanor.itch.core.ItchInject;
import com.dralanor.itch.core.ItchInjectable;

import java.io.Serializable;

/**
 * The Itch annotation marks this class for field injection; BaseDrawerActivity_ItchInjector fills
 * debugService.
 */
@ItchInjectable
public abstract class BaseDrawerActivity extends BaseActivity {

    /**
     * Request code a caller must use when starting a drawer activity for onActivityResult to
     * forward its Screen result.
     */
    public static final int NAVIGATEABLE_ACTIVITY_REQUEST_CODE = 1;
    /**
     * Intent extra key for the chosen Screen; the enum value travels as a Serializable.
     */
    protected static final String SCREEN_TO_OPEN = "screenToOpen";
    
    /**
     * Screens reachable through the result chain; only these four items get a selected background.
     */
    public enum Screen {
        HOME,
        LIVE_RADIO,
        MOODS,
        HISTORY
    }
    
    /**
     * Used only by the debug buttons to read and flip debug flags and to clear data.
     */
    @ItchInject
    DebugService debugService;

    /**
     * Null when the subclass layout has no drawer_layout; every drawer use below checks this or
     * runs only after the check in onCreate.
     */
    @Nullable
    @BindView(R.id.drawer_layout)
    protected DrawerLayout drawer;
    
    /**
     * Created only when a drawer exists, so it stays null for drawerless layouts; onActivityResult
     * checks it for that reason.
     */
    private DrawerMenuItemViewHolder drawerMenuItemViewHolder;
    
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind, or the drawer lookup finds
        // nothing.
        setContentView(getContentView());
        ButterKnife.bind(this);

        if (drawer != null) {
            // Each debug view is looked up separately and wired only if the layout has it, so
            // layouts lacking some debug buttons still work.
            if (isDebug()) {
                final View crash = findViewById(R.id.drawer_crash);
                if (crash != null) {
                    crash.setVisibility(View.VISIBLE);
                    crash.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Deliberate unchecked exception, giving debug builds a crash on
                            // demand.
                            throw new NullPointerException("Forced crash from app!");
                        }
                    });
                }

                final Button adToggle = (Button) findViewById(R.id.drawer_ads_enabled);
                if (adToggle != null) {
                    adToggle.setVisibility(View.VISIBLE);
                    updateAdToggleText(adToggle);
                    adToggle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Flips the flag, then refreshes the label so the button shows the new
                            // state.
                            debugService.setVideoPrerollDisabled(!debugService.isVideoPrerollDisabled());
                            updateAdToggleText(adToggle);
                        }
                    });
                }

                final Button ihrServerToggle = (Button) findViewById(R.id.drawer_ihr_server_status);
                if (ihrServerToggle != null) {
                    ihrServerToggle.setVisibility(View.VISIBLE);
                    updateIhrServerToggleText(ihrServerToggle);
                    ihrServerToggle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            debugService.setSimulateIhrServerDown(!debugService.isSimulateIhrServerDownEnabled());
                            updateIhrServerToggleText(ihrServerToggle);
                        }
                    });
                }

                final Button clearDataBtn = (Button) findViewById(R.id.drawer_clear_data);
                if (clearDataBtn != null) {
                    clearDataBtn.setVisibility(View.VISIBLE);
                    clearDataBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            debugService.clearData();

                            // After clearing data, the process is restarted through ProcessPhoenix
                            // with the splash activity as its first screen.
                            ProcessPhoenix.triggerRebirth(
                                    BaseDrawerActivity.this,
                                    Henson.with(BaseDrawerActivity.this).gotoSplashActivity()
                                            .build());
                        }
                    });
                }
            }

            // The holder binds against the drawer view itself, so its required item views must
            // live inside drawer_layout.
            drawerMenuItemViewHolder = new DrawerMenuItemViewHolder(drawer);

            // Icons are created with VectorDrawableCompat and set as left compound drawables.
            drawerMenuItemViewHolder.itemSleepTimer
                    .setCompoundDrawablesWithIntrinsicBounds(VectorDrawableCompat.create(
                                    getResources(),
                                    R.drawable.ic_sleep_timer,
                                    null),
                            null,
                            null,
                            null);

            drawerMenuItemViewHolder.itemListeningHistory
                    .setCompoundDrawablesWithIntrinsicBounds(VectorDrawableCompat.create(
                                    getResources(),
                                    R.drawable.ic_listening_history,
                                    null),
                            null,
                            null,
                            null);

            drawerMenuItemViewHolder.itemMoods.setCompoundDrawablesWithIntrinsicBounds(
                    VectorDrawableCompat.create(getResources(), R.drawable.ic_perfect_for, null),
                    null,
                    null,
                    null);

            drawerMenuItemViewHolder.itemHome.setCompoundDrawablesWithIntrinsicBounds(
                    VectorDrawableCompat
                            .create(getResources(), R.drawable.ic_home, null), null, null, null);

            drawerMenuItemViewHolder.itemLiveRadio.setCompoundDrawablesWithIntrinsicBounds(
                    VectorDrawableCompat.create(getResources(), R.drawable.ic_live_radio, null),
                    null,
                    null, null);

            drawerMenuItemViewHolder.itemSettings
                    .setCompoundDrawablesWithIntrinsicBounds(VectorDrawableCompat.create(
                                    getResources(), R.drawable.ic_settings, null), null, null,
                            null);
            
            // Each screen item runs the same three steps: close the drawer, highlight the item,
            // then schedule the finishing navigation.
            drawerMenuItemViewHolder.itemHome
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Relies on drawer being non-null, which holds because these listeners
                            // are attached only inside the drawer check.
                            BaseDrawerActivity.this.drawer.closeDrawer(Gravity.LEFT);
                            updateDrawerVisual(Screen.HOME);
                            navigateToScreen(Screen.HOME);
                        }
                    });
            
            drawerMenuItemViewHolder.itemLiveRadio
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            BaseDrawerActivity.this.drawer.closeDrawer(Gravity.LEFT);
                            updateDrawerVisual(Screen.LIVE_RADIO);
                            navigateToScreen(Screen.LIVE_RADIO);
                        }
                    });

            drawerMenuItemViewHolder.itemMoods
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            BaseDrawerActivity.this.drawer.closeDrawer(Gravity.LEFT);
                            updateDrawerVisual(Screen.MOODS);
                            navigateToScreen(Screen.MOODS);
                        }
                    });

            drawerMenuItemViewHolder.itemListeningHistory
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            BaseDrawerActivity.this.drawer.closeDrawer(Gravity.LEFT);
                            updateDrawerVisual(Screen.HISTORY);
                            navigateToScreen(Screen.HISTORY);
                        }
                    });

            drawerMenuItemViewHolder.itemSleepTimer
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            BaseDrawerActivity.this.drawer.closeDrawer(Gravity.LEFT);

                            // Posted back to the UI thread; the sleep timer activity is started
                            // without a request code, so its result never reaches
                            // onActivityResult.
                            ThreadUtil.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Intent intent = Henson.with(BaseDrawerActivity.this)
                                            .gotoSleepTimerActivity().build();
                                    startActivity(intent);
                                    if (!PlatformUtils.isLollipopOrHigher()) {
                                        overridePendingTransition(
                                                R.anim.slide_in_right_and_fade, R.anim.fade_out);
                                    }
                                }
                            });
                        }
                    });

            drawerMenuItemViewHolder.itemSettings
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            BaseDrawerActivity.this.drawer.closeDrawer(Gravity.LEFT);

                            ThreadUtil.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    // On Lollipop and later the exit transition is removed before
                                    // the scene-transition start.
                                    if (PlatformUtils.isLollipopOrHigher()) {
                                        BaseDrawerActivity.this.getWindow().setExitTransition(null);
                                    }
                                    startActivity(
                                            Henson.with(BaseDrawerActivity.this)
                                                    .gotoSettingsActivity().build(),
                                            ActivityOptionsCompat.makeSceneTransitionAnimation(
                                                    BaseDrawerActivity.this).toBundle());
                                    // Below Lollipop a manual slide-in and fade animation replaces
                                    // the scene transition.
                                    if (!PlatformUtils.isLollipopOrHigher()) {
                                        overridePendingTransition(
                                                R.anim.slide_in_right_and_fade, R.anim.fade_out);
                                    }
                                }
                            });
                        }
                    });
        }
    }
    
    /**
     * Sets RESULT_OK with the Screen extra and finishes, scheduled through ThreadUtil with a 250
     * ms delay after the drawer close was requested. The caller receives the result in its own
     * onActivityResult, provided it used NAVIGATEABLE_ACTIVITY_REQUEST_CODE.
     */
    protected void navigateToScreen(final Screen screen) {
        ThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent data = new Intent();
                data.putExtra(SCREEN_TO_OPEN, screen);
                setResult(RESULT_OK, data);
                finish();
            }
        }, 250L);
    }
    
    /**
     * Resets the four screen items to transparent, then colors only the one matching screen, so
     * exactly one screen item appears selected. Callers must ensure drawerMenuItemViewHolder is
     * non-null.
     */
    protected void updateDrawerVisual(Screen screen) {
        drawerMenuItemViewHolder.itemHome.setBackgroundColor(Color.TRANSPARENT);
        drawerMenuItemViewHolder.itemLiveRadio.setBackgroundColor(Color.TRANSPARENT);
        drawerMenuItemViewHolder.itemMoods.setBackgroundColor(Color.TRANSPARENT);
        drawerMenuItemViewHolder.itemListeningHistory.setBackgroundColor(Color.TRANSPARENT);
        switch(screen) {
            case HOME:
                drawerMenuItemViewHolder.itemHome.setBackgroundColor(
                        getResources().getColor(R.color.menu_selected_item_background));
                break;
            case LIVE_RADIO:
                drawerMenuItemViewHolder.itemLiveRadio.setBackgroundColor(
                        getResources().getColor(R.color.menu_selected_item_background));
                break;
            case MOODS:
                drawerMenuItemViewHolder.itemMoods.setBackgroundColor(
                        getResources().getColor(R.color.menu_selected_item_background));
                break;
            case HISTORY:
                drawerMenuItemViewHolder.itemListeningHistory.setBackgroundColor(
                        getResources().getColor(R.color.menu_selected_item_background));
                break;
        }
    }
    
    /**
     * Forwards a child's screen choice: it updates the highlight when a drawer exists, then passes
     * the same Screen on through navigateToScreen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with any other request code or a non-OK result code are ignored.
        if (requestCode == NAVIGATEABLE_ACTIVITY_REQUEST_CODE && resultCode == RESULT_OK) {
            Serializable objectScreen = data.getSerializableExtra(SCREEN_TO_OPEN);
            if (objectScreen != null) {
                Screen screen = (Screen) objectScreen;
                // Without a drawer there is nothing to highlight, but the Screen is still
                // forwarded.
                if (drawerMenuItemViewHolder != null) {
                    updateDrawerVisual(screen);
                }
                navigateToScreen(screen);
            }
        }
    }
    
    /**
     * Back first closes an open drawer and only otherwise performs the normal back action.
     */
    @Override
    public void onBackPressed() {
        if (drawer != null && drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Label reflects debugService's current preroll flag, so it is called both at setup and after
     * each toggle.
     */
    private void updateAdToggleText(Button adToggle) {
        if (debugService.isVideoPrerollDisabled()) {
            adToggle.setText("Ads Disabled");
        } else {
            adToggle.setText("Ads Enabled");
        }
    }

    /**
     * Same pattern for the simulated server-down flag; the parameter holds the server toggle
     * button despite its name.
     */
    private void updateIhrServerToggleText(Button adToggle) {
        if (debugService.isSimulateIhrServerDownEnabled()) {
            adToggle.setText("IHR server DOWN");
        } else {
            adToggle.setText("IHR server UP");
        }
    }

    /**
     * Layout resource set in onCreate; including drawer_layout is what enables all drawer
     * behavior.
     */
    @LayoutRes
    protected abstract int getContentView();

    /**
     * Groups the drawer's menu views, bound from the drawer view rather than the activity.
     */
    public static class DrawerMenuItemViewHolder {
        
        @BindView(R.id.nav_home)
        TextView itemHome;

        @BindView(R.id.nav_listening_history)
        TextView itemListeningHistory;

        @BindView(R.id.nav_perfect_for)
        TextView itemMoods;

        @BindView(R.id.nav_sleep_timer)
        TextView itemSleepTimer;

        @BindView(R.id.nav_live_radio)
        TextView itemLiveRadio;

        @BindView(R.id.nav_settings)
        TextView itemSettings;

        @BindView(R.id.logo_iheart)
        ImageView ivLogoIHeart;

        /**
         * Binding fails here if any required item view is missing from the given view.
         */
        public DrawerMenuItemViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
