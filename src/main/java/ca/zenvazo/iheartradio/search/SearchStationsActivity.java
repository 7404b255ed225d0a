/*
 * Runs the station search screen: it hosts a SearchStationsFragment in the container, animates the
 * search bar in from the launching icon's position, and animates it back out before finishing.
 * onCreate binds views, shifts searchIconStartX, starts the entry animations and reads any saved
 * query. onResume configures the SearchView, whose text events all feed searchFor. searchFor
 * debounces through one Handler and one pending Runnable, so only the last query within 400 ms
 * reaches the fragment. The back button and back presses both lead to animateDismissSearchUI,
 * which cancels the pending search, plays the exit animations and finishes the activity.
 */
package ca.zenvazo.iheartradio.search;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.graphics.drawable.AnimatedVectorDrawableCompat;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.SearchView;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ca.zenvazo.iheartradio.R;
import ca.zenvazo.iheartradio.controller.AnalyticsController;
import ca.zenvazo.iheartradio.player.BaseDrawerActivity;
import ca.zenvazo.iheartradio.utils.PlatformUtils;

import com.dralanor.coffeeshop.util.concurrent.ThreadUtil;
import com.dralanor.coffeeshop.util.screen.DimenUtils;
import com.dralanor.coffeeshop.util.view.ViewHelper;
import com.dralanor.itch.core.ItchInject;
import com.dralanor.itch.core.ItchInjectable;

/**
 * Hosts the SearchStationsFragment and provide the animations
 */
@ItchInjectable
public class SearchStationsActivity extends BaseDrawerActivity {
    /**
     * Bundle key under which onSaveInstanceState stores the SearchView text and from which
     * onCreate reads it back into currentSearchTerm.
     */
    private static final String CURRENT_SEARCH_TERM = "CURRENT_SEARCH_TERM";
    private static final String TAG_SEARCH_STATIONS = "fragment_search_stations";
    private static final int SEARCH_BAR_FADE_ANIM_DURATION = 300;
    private static final int SEARCH_VIEW_FADE_ANIM_DURATION = 400;
    private static final int SEARCH_OVERLAY_REVEAL_ANIM_DURATION = 400;
    private static final int SEARCH_RESULTS_FADE_OUT_ANIM_DURATION = 400;
    private static final int SEARCH_VIEW_FADE_OUT_ANIM_DURATION = 120;
    private static final int SEARCH_BAR_FADE_OUT_ANIM_DURATION = 180;
    private static final int SEARCH_OVERLAY_FADE_OUT_ANIM_DURATION = 400;
    /**
     * All durations are in milliseconds. This one also times the icon swap and the delayed finish,
     * each scheduled 50 ms before it ends (650 - 50 = 600 ms).
     */
    private static final int SEARCH_BACK_TRANSLATION_ANIM_DURATION = 650;

    /**
     * Debounce delay in milliseconds between the last query change and the fragment search.
     */
    private static final int TIMER_POLLING_DELAY = 400;

    @ItchInject
    AnalyticsController analyticsController;

    /**
     * Filled from the required intent extra. onCreate reduces it by a density-based offset, and it
     * then serves as the search bar's starting and ending translationX.
     */
    int searchIconStartX;

    /**
     * Used as the x centre of every circular reveal and close animation in this class.
     */
    int searchIconCenterX;

    @BindView(R.id.ib_back)
    ImageButton ibBack;

    @BindView(R.id.back_container)
    ViewGroup searchBackView;

    @BindView(R.id.search_view)
    SearchView searchView;

    @BindView(R.id.search_background)
    View searchBackground;

    @BindView(R.id.search_toolbar)
    View searchToolbar;

    @BindView(R.id.search_overlay)
    View searchOverlay;

    @BindView(R.id.fl_fragment_container)
    FrameLayout fragmentContainer;

    /**
     * These two fields form the debounce: at most one pending search Runnable is tracked at a
     * time, and cancelQueryTimer removes it.
     */
    private SearchStationsFragment searchStationsFragment;
    private AnimatedVectorDrawableCompat animatedVectorDrawableSearchToBack;
    private Handler queryHandler;
    private Runnable pendingQuery;
    private String currentSearchTerm;

    @Override
    protected int getContentView() {
        return R.layout.activity_search_stations;
    }

    /**
     * Views must be bound before ibBack gets its drawable and before the animations read view
     * fields. The saved query is read last but only used 600 ms later by the icon-swap Runnable,
     * so setting it after the animations start is in time.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        queryHandler = new Handler();

        // Example: if getDensityPixels returns 32 for 16, an icon start of 300 becomes 268.
        searchIconStartX -= DimenUtils.getDensityPixels(this, 16);

        animatedVectorDrawableSearchToBack = AnimatedVectorDrawableCompat.create(this, R.drawable.search_to_back_animated);

        // The animated drawable is set only on M and above; on older platforms ibBack keeps its
        // existing image until the delayed swap to the static arrow.
        if (PlatformUtils.isMOrHigher()) {
            ibBack.setImageDrawable(animatedVectorDrawableSearchToBack);
        }

        configureSearchResultFragment();

        animateSearchUI();

        analyticsController.trackPage(AnalyticsController.Page.SEARCH, null);

        // Only the string is restored here. The search itself is re-run by the delayed Runnable in
        // animateSearchToBackIcon.
        if (savedInstanceState != null) {
            currentSearchTerm = (String) savedInstanceState.get(CURRENT_SEARCH_TERM);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the expanded state, hint, IME options and listeners are
        // reapplied each time the activity returns to the foreground.
        configureSearchView();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves the live text, which can differ from what was last sent to the fragment, for
        // example when only two characters were typed.
        outState.putString(CURRENT_SEARCH_TERM, searchView.getQuery().toString());

        super.onSaveInstanceState(outState);
    }

    private void configureSearchResultFragment() {
        // The null check only guards repeat calls within one instance. After recreation the field
        // starts null, so a new fragment is built and passed to replaceFragment.
        if (searchStationsFragment == null) {
            searchStationsFragment = new SearchStationsFragmentBuilder().build();
            replaceFragment(R.id.fl_fragment_container, searchStationsFragment, TAG_SEARCH_STATIONS, null);
        }
    }

    private void configureSearchView() {
        // Keeps the SearchView expanded instead of collapsing to an icon, and clears its focus.
        searchView.setIconified(false);
        searchView.setIconifiedByDefault(false);
        searchView.clearFocus();
        searchView.setQueryHint(getString(R.string.search_text));
        searchView.setInputType(InputType.TYPE_TEXT_FLAG_CAP_WORDS);
        // ORs the flags onto the existing IME options: the action key becomes search, and both the
        // extract UI and the fullscreen editor are turned off.
        searchView.setImeOptions(searchView.getImeOptions() | EditorInfo.IME_ACTION_SEARCH | EditorInfo.IME_FLAG_NO_EXTRACT_UI
                | EditorInfo.IME_FLAG_NO_FULLSCREEN);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submit goes through the same debounce, so the search still runs 400 ms after the
                // action key rather than at once.
                searchFor(query);
                ViewHelper.closeSoftInput(searchView);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Empty text clears the results and hides the list. One or two characters change
                // nothing, and from three characters on each change restarts the 400 ms timer. For
                // example, typing "jaz" fires one search 400 ms after the "z" if no further key
                // follows.
                if (TextUtils.isEmpty(newText)) {
                    clearResults();
                    fragmentContainer.setVisibility(View.INVISIBLE);
                } else if (newText.length() > 2) {
                    searchFor(newText);
                    fragmentContainer.setVisibility(View.VISIBLE);
                }
                return true;
            }
        });
        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                clearResults();
                // Returning false lets the SearchView carry on with its own close handling after
                // the results are cleared.
                return false;
            }
        });
    }

    @OnClick(R.id.ib_back)
    public void onBackClicked(View v) {
        onBackPressed();
    }

    @Override
    protected void onPause() {
        // Disables the window transition animation so only this class's own animations are seen
        // when leaving.
        overridePendingTransition(0, 0);
        super.onPause();
    }

    /**
     * All five entry animations start together; their own delays and durations stagger them.
     */
    private void animateSearchUI() {
        translateSearchBackToBack();
        animateSearchToBackIcon();
        fadeInSearchBackground();
        fadeInSearchView();
        revealSearchOverlay();
    }

    public void animateDismissSearchUI() {
        // Cancels first so a debounced query cannot reach the fragment while the screen is
        // animating away.
        cancelQueryTimer();

        translateSearchBackToSearch();
        animateBackToSearchIcon();
        ibBack.setBackground(null);
        fadeOutSearchView();
        fadeOutSearchBackground();
        closeStationsResult();
        closeSearchOverlay();
        resetToolbarElevation();

        // Finishes at 600 ms, 50 ms before the 650 ms slide ends. translateSearchBackToSearch also
        // calls finishAfterTransition when that slide ends.
        ThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, SEARCH_BACK_TRANSLATION_ANIM_DURATION - 50);
    }

    private void animateSearchToBackIcon() {
        // Once the icon animation has run, swap in the static back arrow and restore any saved query.
        animatedVectorDrawableSearchToBack.start();

        // The 600 ms delay lets the vector animation play before the static arrow replaces it.
        ibBack.postDelayed(new Runnable() {
            @Override
            public void run() {
                ibBack.setImageDrawable(VectorDrawableCompat.create(getResources(), R.drawable.ic_arrow_back_white, null));

                // setQuery with submit true fires the listeners set in onResume, and the searchFor
                // call that follows restarts the same debounce, so one search reaches the
                // fragment.
                if (currentSearchTerm != null) {
                    searchView.setQuery(currentSearchTerm, true);
                    searchFor(currentSearchTerm);
                }
            }
        }, SEARCH_BACK_TRANSLATION_ANIM_DURATION - 50);
    }

    private void animateBackToSearchIcon() {
        // Fades the arrow out 200 ms after dismissal starts rather than reversing the vector
        // animation.
        ibBack.animate()
                .alpha(0)
                .setStartDelay(200)
                .setInterpolator(new AccelerateInterpolator())
                .start();
    }

    private void translateSearchBackToBack() {
        // Places the bar at the launching icon's offset, then slides it to 0 so it appears to move
        // out of the icon.
        searchBackView.setTranslationX(searchIconStartX);

        searchBackView
                .animate()
                .translationX(0)
                .setDuration(SEARCH_BACK_TRANSLATION_ANIM_DURATION)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .setDuration(SEARCH_BAR_FADE_ANIM_DURATION)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);

                        // Posted so that, once the slide has ended, the SearchView is collapsed
                        // and expanded again on a later UI pass.
                        searchView.post(new Runnable() {
                            @Override
                            public void run() {
                                searchView.onActionViewCollapsed();
                                searchView.onActionViewExpanded();
                            }
                        });
                    }
                })
                .start();
    }

    private void fadeInSearchBackground() {
        searchBackground.setAlpha(0f);
        searchBackground.animate()
                .alpha(1)
                .setDuration(SEARCH_BAR_FADE_ANIM_DURATION)
                .setInterpolator(new AccelerateInterpolator())
                .start();
    }

    private void fadeInSearchView() {
        searchView.setAlpha(0f);
        // The 400 ms start delay means the field fades in over 400 to 800 ms, after the
        // background's 300 ms fade has finished.
        searchView.animate()
                .alpha(1)
                .setStartDelay(SEARCH_VIEW_FADE_ANIM_DURATION)
                .setDuration(SEARCH_VIEW_FADE_ANIM_DURATION)
                .setInterpolator(new AccelerateInterpolator())
                .start();
    }

    private void revealSearchOverlay() {
        // Waits for the pre-draw pass so the overlay and background have laid-out sizes. The
        // listener removes itself so the reveal runs only once.
        searchOverlay.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                searchOverlay.getViewTreeObserver().removeOnPreDrawListener(this);

                if (PlatformUtils.isLollipopOrHigher()) {
                    // Example: a start of 268 and a 1000 px gap below the background give
                    // hypot(268, 1000) ≈ 1035 px.
                    float finalRadius = (float) Math.hypot(searchIconStartX, searchOverlay.getHeight() - searchBackground.getBottom());
                    Animator revealOverlayAnim = ViewAnimationUtils.createCircularReveal(searchOverlay, searchIconCenterX,
                            searchBackground.getBottom(), 0, finalRadius);
                    revealOverlayAnim.setDuration(SEARCH_OVERLAY_REVEAL_ANIM_DURATION);
                    revealOverlayAnim.setInterpolator(new AccelerateInterpolator());
                    revealOverlayAnim.start();
                } else {
                    // Below Lollipop there is no circular reveal, so the overlay is animated to
                    // alpha 1 instead.
                    searchOverlay.animate().alpha(1)
                            .setDuration(SEARCH_OVERLAY_REVEAL_ANIM_DURATION)
                            .setInterpolator(new AccelerateInterpolator())
                            .start();
                }

                // Returning false skips this drawing pass; the next pass shows the overlay with
                // its animation already running.
                return false;
            }
        });
    }

    private void translateSearchBackToSearch() {
        // Slides the bar back to the launching icon's offset, reversing the entry slide.
        searchBackView
                .animate()
                .translationX(searchIconStartX)
                .setDuration(SEARCH_BACK_TRANSLATION_ANIM_DURATION)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Ends the activity when the 650 ms slide finishes.
                        ActivityCompat.finishAfterTransition(SearchStationsActivity.this);
                    }
                })
                .start();
    }

    private void fadeOutSearchView() {
        searchView.animate()
                .alpha(0)
                .setDuration(SEARCH_VIEW_FADE_OUT_ANIM_DURATION)
                .setInterpolator(new DecelerateInterpolator())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Set to invisible after the fade so the field stays hidden once its
                        // animation is over.
                        searchView.setVisibility(View.INVISIBLE);
                    }
                })
                .start();
    }

    private void fadeOutSearchBackground() {
        // The 300 ms start delay lets the 120 ms field fade finish first. setListener(null) clears
        // any listener the view's animator kept from an earlier animation.
        searchBackground.animate()
                .alpha(0f)
                .setStartDelay(SEARCH_BAR_FADE_ANIM_DURATION)
                .setDuration(SEARCH_BAR_FADE_OUT_ANIM_DURATION)
                .setInterpolator(new DecelerateInterpolator())
                .setListener(null)
                .start();
    }

    private void closeStationsResult() {
        // Skipped when the container has no height, for example before it has been laid out.
        if (fragmentContainer.getHeight() > 0) {
            if (PlatformUtils.isLollipopOrHigher()) {
                // Shrinks a circle centred at the icon's x on the top edge down to radius 0.
                // Example: a centre of 300 and a height of 1200 start at hypot(300, 1200) ≈ 1237
                // px.
                Animator closeResults = ViewAnimationUtils.createCircularReveal(fragmentContainer, searchIconCenterX, 0,
                        (float) Math.hypot(searchIconCenterX, fragmentContainer.getHeight()), 0);
                closeResults.setDuration(SEARCH_RESULTS_FADE_OUT_ANIM_DURATION);
                closeResults.setInterpolator(new AccelerateInterpolator());
                closeResults.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The reveal only clips while it runs, so the container is hidden at the
                        // end to stay closed.
                        fragmentContainer.setVisibility(View.INVISIBLE);
                    }
                });
                closeResults.start();
            } else {
                fragmentContainer.animate().alpha(0)
                        .setDuration(SEARCH_RESULTS_FADE_OUT_ANIM_DURATION)
                        .setInterpolator(new AccelerateInterpolator())
                        .start();
            }
        }
    }

    private void closeSearchOverlay() {
        if (PlatformUtils.isLollipopOrHigher()) {
            Animator closeOverlay = ViewAnimationUtils.createCircularReveal(searchOverlay, searchIconCenterX, 0,
                    (float) Math.hypot(searchIconCenterX, searchOverlay.getHeight()), 0);
            closeOverlay.setDuration(SEARCH_OVERLAY_FADE_OUT_ANIM_DURATION);
            closeOverlay.setInterpolator(new AccelerateInterpolator());
            // Delayed 200 ms so the results start closing before the overlay does.
            closeOverlay.setStartDelay(200);
            closeOverlay.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    searchOverlay.setVisibility(View.INVISIBLE);
                }
            });
            closeOverlay.start();
        } else {
            searchOverlay.animate().alpha(0)
                    .setDuration(SEARCH_OVERLAY_FADE_OUT_ANIM_DURATION)
                    .setInterpolator(new DecelerateInterpolator())
                    .start();
        }
    }

    private void resetToolbarElevation() {
        if (PlatformUtils.isLollipopOrHigher()) {
            // Animates only when the toolbar is raised above z 0.
            if (searchToolbar.getZ() != 0f) {
                searchToolbar
                        .animate()
                        .z(0f)
                        .setDuration(600)
                        .setInterpolator(new AccelerateInterpolator())
                        .start();
            }
        }
    }

    /**
     * Each call cancels the previous pending Runnable and schedules a new one 400 ms later, so
     * quick typing sends only the final text. onCreate creates queryHandler before onResume sets
     * the listeners that call this method.
     */
    private void searchFor(final String query) {
        cancelQueryTimer();

        pendingQuery = new Runnable() {
            @Override
            public void run() {
                ThreadUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        searchStationsFragment.searchStations(query);
                    }
                });
            }
        };
        queryHandler.postDelayed(pendingQuery, TIMER_POLLING_DELAY);
    }

    private void cancelQueryTimer() {
        // The null check covers calls made before onCreate has created the handler. Removing a
        // Runnable that has already run does nothing.
        if (queryHandler != null) {
            queryHandler.removeCallbacks(pendingQuery);
        }
    }

    private void clearResults() {
        cancelQueryTimer();
        // Cancels first so a pending search cannot refill the adapter right after it is cleared.
        searchStationsFragment.clearAdapter();
    }

    @Override
    public void onBackPressed() {
        // Routes every back press through the dismiss animation, which finishes the activity
        // itself.
        animateDismissSearchUI();
    }
}
