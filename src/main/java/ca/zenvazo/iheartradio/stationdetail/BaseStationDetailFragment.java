/*
 * Shared base for station detail tabs that show a list of local items. Subclasses fetch their data
 * and call createAdapterAndAnimate with a non-empty list, or displayNoItemMessage otherwise. The
 * base hides the spinner, picks a grid layout on tablets or a linear one on phones, and builds a
 * StationDetailAdapter whose type is inferred from the first item. A request to load an ad that
 * arrives before an adapter exists is kept in bufferAdLoading, carried through saved state, and
 * applied to the next adapter created.
 */
package ca.zenvazo.iheartradio.stationdetail;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.customtabs.CustomTabsIntent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import at.grabner.circleprogress.CircleProgressView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.zenvazo.iheartradio.AndroidScope;
import ca.zenvazo.iheartradio.BaseFragment;
import ca.zenvazo.iheartradio.BaseStationsAdapter;
import ca.zenvazo.iheartradio.R;
import ca.zenvazo.iheartradio.controller.LocalController;
import ca.zenvazo.iheartradio.controller.viewdata.LocalContestViewData;
import ca.zenvazo.iheartradio.controller.viewdata.LocalEventViewData;
import ca.zenvazo.iheartradio.controller.viewdata.LocalNewsViewData;
import ca.zenvazo.iheartradio.controller.viewdata.StationViewData;
import ca.zenvazo.iheartradio.controller.viewdata.impl.BaseLocalViewData;
import ca.zenvazo.iheartradio.utils.PlatformUtils;

import com.dralanor.itch.core.ItchInject;
import com.dralanor.itch.core.ItchInjectable;
import com.dralanor.scratch.core.SCRATCHCollectionUtils;

import java.util.ArrayList;
import java.util.List;

@ItchInjectable
public abstract class BaseStationDetailFragment extends BaseFragment implements StationDetailAdapter.StationDetailItemClickedListener {
    /**
     * Bundle key under which the adapter's ad-load flag is saved and restored.
     */
    private static final String AD_LOADED = "AD_LOADED";
    @ItchInject
    LocalController localController;
    @BindView(R.id.station_detail_list)
    RecyclerView recyclerView;
    @BindView(R.id.no_item_message)
    TextView noItemMessage;
    @BindView(R.id.loading_indicator)
    CircleProgressView loadingIndicator;
    /**
     * Only loadAd and onCreate write it; createAdapterAndAnimate reads it when a new adapter is
     * built.
     */
    protected boolean bufferAdLoading;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection happens here, before onCreateView and onResume, so localController is ready
        // when subclasses fetch data.
        AndroidScope.get().inject(this);
        if (savedInstanceState != null) {
            // Reads false when the key is absent, which happens when no adapter existed at save
            // time.
            bufferAdLoading = savedInstanceState.getBoolean(AD_LOADED, false);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_station_detail_list, container, false);
        // Binding must come before spin(), which uses the bound loadingIndicator; the spinner
        // keeps turning until the list or the empty message replaces it.
        ButterKnife.bind(this, view);
        loadingIndicator.spin();
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The flag is saved only when an adapter is attached; otherwise nothing is written and
        // onCreate later reads false.
        if (recyclerView != null && recyclerView.getAdapter() != null) {
            BaseStationsAdapter baseStationsAdapter = (BaseStationsAdapter) recyclerView.getAdapter();
            // Saves the adapter's shouldLoadAd state so the ad request is applied again after
            // recreation.
            outState.putBoolean(AD_LOADED, baseStationsAdapter.shouldLoadAd());
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void navigateWithBrowser(String navigationUrl) {
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        builder.setToolbarColor(getResources().getColor(R.color.colorPrimary));
        builder.setStartAnimations(getActivity(), R.anim.slide_in_right, R.anim.slide_out_left);
        builder.setExitAnimations(getActivity(), R.anim.slide_in_left, R.anim.slide_out_right);
        builder.setShowTitle(true);
        CustomTabsIntent customTabsIntent = builder.build();
        customTabsIntent.launchUrl(getActivity(), Uri.parse(navigationUrl));
    }

    /**
     * Each subclass shows its own empty text; subclasses call it when the fetch yields no items.
     */
    abstract void displayNoItemMessage();

    /**
     * Supplies the station that is passed to the adapter alongside the items.
     */
    abstract StationViewData getStationViewData();

    /**
     * Loads the ad now if the adapter is attached; otherwise it sets the buffer flag so
     * createAdapterAndAnimate requests the ad once the adapter exists.
     */
    public void loadAd() {
        if (recyclerView != null && recyclerView.getAdapter() != null) {
            StationDetailAdapter adapter = (StationDetailAdapter) recyclerView.getAdapter();
            adapter.loadCurrentAd();
        } else {
            bufferAdLoading = true;
        }
    }

    /**
     * Uses the bound views, so it must run after onCreateView; each call builds a fresh adapter
     * and layout manager.
     */
    void createAdapterAndAnimate(List<? extends BaseLocalViewData> dataList) {
        loadingIndicator.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        noItemMessage.setVisibility(View.GONE);
        // Fades the list to full opacity over 250 ms.
        recyclerView.animate().alpha(1).setDuration(250);
        final StationDetailAdapter baseStationsAdapter;
        // On tablets the adapter receives the column count from resources; phones pass 0.
        if (PlatformUtils.isTablet(getActivity())) {
            baseStationsAdapter = new StationDetailAdapter(getResources().getInteger(R.integer.card_columns), getStationViewData(), getTypeFromData(dataList));
        } else {
            baseStationsAdapter = new StationDetailAdapter(0, getStationViewData(), getTypeFromData(dataList));
        }
        baseStationsAdapter.setStationDetailItemClickedListener(this);
        if (PlatformUtils.isTablet(getActivity())) {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), getResources().getInteger(R.integer.card_columns));
        // Items of view type 1 span every column, and all other items take one cell. For example,
        // with 3 columns a type-1 item fills a whole row while the other cards sit three to a row.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return baseStationsAdapter.getItemViewType(position) == 1 ? getActivity().getResources().getInteger(R.integer.card_columns) : 1;
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);
        } else {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        }
        // Copies the items into a raw ArrayList so the wildcard-typed input can be passed to
        // updateData.
        baseStationsAdapter.updateData(new ArrayList(dataList));
        // Applies any buffered ad request before the adapter is attached.
        if (bufferAdLoading) {
            baseStationsAdapter.setShouldLoadAd();
        }
        recyclerView.setAdapter(baseStationsAdapter);

    }

    /**
     * Picks the adapter type from the class of the first item only. An empty list, or a first item
     * of any other class, yields NEWS.
     */
    private StationDetailAdapter.AdapterType getTypeFromData(List<? extends BaseLocalViewData> dataList) {
        if (SCRATCHCollectionUtils.isNotEmpty(dataList)) {
            if (dataList.get(0) instanceof LocalNewsViewData) {
                return StationDetailAdapter.AdapterType.NEWS;
            } else if (dataList.get(0) instanceof LocalContestViewData) {
                return StationDetailAdapter.AdapterType.CONTESTS;
            } else if (dataList.get(0) instanceof LocalEventViewData) {
                return StationDetailAdapter.AdapterType.EVENTS;
            }
        }
        // Default to News
        return StationDetailAdapter.AdapterType.NEWS;
    }
}
