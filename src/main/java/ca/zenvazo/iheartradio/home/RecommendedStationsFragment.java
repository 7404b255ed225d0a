/*
 * Shows recommended stations a page at a time with a show-more control, an app-rating card and a
 * button that opens category selection. stationsObservable and handleStations are the hooks this
 * fragment gives its base stations fragment. Each list that reaches the handleStations callback is
 * stored whole and then trimmed to currentStationsCountToShow before the adapter gets it. The page
 * size is set in onViewCreated. Show-more raises the bound by one page, and becoming visible again
 * resets it to one page. onResume separately subscribes to the rating-invite flag and fills the
 * rating card when it is true.
 */
package ca.zenvazo.iheartradio.home;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ca.zenvazo.iheartradio.Henson;
import ca.zenvazo.iheartradio.R;
import ca.zenvazo.iheartradio.controller.AnalyticsController;
import ca.zenvazo.iheartradio.controller.AppRatingController;
import ca.zenvazo.iheartradio.controller.viewdata.StationViewData;
import ca.zenvazo.iheartradio.environment.Environment;
import ca.zenvazo.iheartradio.utils.PlatformUtils;
import ca.zenvazo.iheartradio.views.RatingAppView;

import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;
import com.dralanor.itch.core.ItchInject;
import com.dralanor.itch.core.ItchInjectable;
import com.dralanor.scratch.core.SCRATCHCollectionUtils;
import com.dralanor.scratch.core.event.SCRATCHObservable;

import java.util.ArrayList;
import java.util.List;

@ItchInjectable
@FragmentWithArgs
public class RecommendedStationsFragment extends BaseStationsFragment {

    @BindView(R.id.tv_show_more) TextView tvShowMore;
    @BindView(R.id.root) LinearLayout root;
    @BindView(R.id.cardview_rating) RatingAppView cardViewRating;
    @BindView(R.id.stations_root) NestedScrollView stationsRoot;

    @ItchInject AppRatingController appRatingController;
    @ItchInject Environment environment;
    @ItchInject AnalyticsController analyticsController;

    /**
     * Upper bound on how many stations go to the adapter; always a multiple of
     * increasableCountNumber.
     */
    private int currentStationsCountToShow;
    /**
     * Page size: the card_columns resource times four, so each page fills four whole rows.
     */
    private int increasableCountNumber;
    /**
     * Full untrimmed list from the last emission, so the bound can be reapplied without waiting
     * for new data.
     */
    private List<StationViewData> lastReceivedStations;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recommended_stations, container, false);

        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Example: with card_columns at 3, a page is 12 stations. While these counts are still 0,
        // a non-empty list would be trimmed to nothing.
        increasableCountNumber = getContext().getResources().getInteger(R.integer.card_columns) * 4;
        currentStationsCountToShow = increasableCountNumber;
        root.requestFocus();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on each resume. When the flag is true the card is activated and given a feedback
        // address; when false nothing is changed.
        subscribe(appRatingController.shouldShowRatingInviteObservable(), new SCRATCHObservable.Callback<Boolean>() {
            @Override
            public void onEvent(@NonNull SCRATCHObservable.Token token, @Nullable Boolean eventData) {
                if (eventData) {
                    cardViewRating.activate(new RatingAppView.RatingFinishedListener() {
                        @Override
                        public void onRatingFinished() {
                            // Tells the controller the user finished rating.
                            appRatingController.ratingCompleted();
                        }
                    });

                    // The feedback address is chosen by whether the platform language is French.
                    cardViewRating.setFeedbackEmail(environment.feebackEmailAdress(PlatformUtils.isFrench()));
                }
            }
        });
    }

    @Override
    protected int stationType() {
        return BaseStationsFragment.RECOMMENDED_STATIONS;
    }

    @Override
    protected SCRATCHObservable<List<StationViewData>> stationsObservable() {
        return stationController.forYouStationsObservable();
    }

    @Override
    protected void onBecameVisible() {
        super.onBecameVisible();
        // Back to one page whenever the tab is shown again. The bound is applied to the
        // full list last received, without waiting for a new emission.
        currentStationsCountToShow = increasableCountNumber;
        // Before the first emission, or before the adapter exists, there is nothing to trim, so
        // only the bound is reset.
        if (null != currentStationAdapter && null != lastReceivedStations) {
            updateDataWithinShowMoreBounds(lastReceivedStations);
        }
    }

    @OnClick(R.id.btn_improve_recommendations)
    public void onImproveRecommendationsClicked() {
        analyticsController.trackAction(AnalyticsController.Action.IMPROVE_RECOMMENDATIONS);
        // setExitTransition exists only from API 21, hence the check; clearing it stops this
        // window from playing an exit transition while the scene transition starts.
        if (PlatformUtils.isLollipopOrHigher()) {
            getActivity().getWindow().setExitTransition(null);
        }
        // Opens category selection with finishOnDone set, passing a scene-transition options
        // bundle.
        startActivity(Henson.with(getActivity()).gotoSelectCategoriesActivity().finishOnDone(true).build(),
                ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity()).toBundle());
    }

    @OnClick(R.id.tv_show_more)
    public void onShowMoreClicked() {
        // Example: with a page of 12, the bound goes from 12 to 24; it takes effect the next time
        // updateDataWithinShowMoreBounds runs.
        currentStationsCountToShow += increasableCountNumber;
        this.refreshStations();
    }

    @Override
    protected SCRATCHObservable.Callback<List<StationViewData>> handleStations() {
        return new SCRATCHObservable.Callback<List<StationViewData>>() {
            @Override
            public void onEvent(@NonNull SCRATCHObservable.Token token, @Nullable List<StationViewData> stations) {
                // The empty view may be absent, hence the null check; it is shown for a null or
                // empty list.
                if (null != emptyViewStations) {
                    emptyViewStations.setVisibility(SCRATCHCollectionUtils.isNotEmpty(stations) ?
                            View.GONE : View.VISIBLE);
                }
                // Stored before trimming, so later bound changes can reveal more of it.
                lastReceivedStations = stations;
                updateDataWithinShowMoreBounds(stations);
            }
        };
    }

    private void updateDataWithinShowMoreBounds(List<StationViewData> stations) {
        // Example: 30 stations with a bound of 12 shows the first 12 and the show-more text; 12
        // stations with a bound of 12 shows all 12 and hides it.
        if (SCRATCHCollectionUtils.isNotEmpty(stations)
                && stations.size() > currentStationsCountToShow) {
            tvShowMore.setVisibility(View.VISIBLE);
            // subList returns a view backed by the received list; copying it keeps the adapter's
            // data separate from that list.
            List<StationViewData> stationsSubset = new ArrayList<>(stations.subList(0, currentStationsCountToShow));
            currentStationAdapter.updateData(new ArrayList<>(stationsSubset));
        } else {
            tvShowMore.setVisibility(View.GONE);
            // Reached for an empty list or one within the bound; the whole list is given to the
            // adapter and show-more is hidden.
            currentStationAdapter.updateData(new ArrayList<>(stations));
        }
    }
}
