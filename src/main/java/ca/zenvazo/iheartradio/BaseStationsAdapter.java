/*
 * Abstract RecyclerView adapter for station lists that can add one ad entry to the data and build
 * an AdMob view for it. updateData wraps each station in a ViewDataWrapper and inserts an ad
 * wrapper at a position that subclasses choose. createAdViewHolder picks a leaderboard or a banner
 * from the device type and the width available, then loads it when shouldLoadAd() allows. The ad
 * callbacks toggle the view's visibility and refresh the whole list.
 */
package ca.zenvazo.iheartradio;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import ca.zenvazo.iheartradio.controller.AdsController;
import ca.zenvazo.iheartradio.controller.AnalyticsController;
import ca.zenvazo.iheartradio.player.StationsAdapter;
import ca.zenvazo.iheartradio.utils.PlatformUtils;
import ca.zenvazo.iheartradio.views.ViewDataWrapper;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.mediation.admob.AdMobExtras;
import com.dralanor.itch.core.ItchInject;
import com.dralanor.itch.core.ItchInjectable;
import com.dralanor.scratch.core.SCRATCHStringUtils;
import com.dralanor.scratch.core.operation.UiThreadDispatchQueue;

import java.util.ArrayList;
import java.util.List;

@ItchInjectable
public abstract class BaseStationsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int FULL_WIDTH_ITEM = 1;
    public static final int ADAPTER_ITEM = 2;

    /**
     * Null until updateData first runs, and getItemCount counts that as zero items.
     */
    protected List<ViewDataWrapper> listItems;

    /**
     * Holds the ad holder created most recently, and both loadAd and the ad listener act on this
     * field.
     */
    protected StationsAdapter.AdViewHolder adViewHolder;
    /**
     * Picks the ad slot in updateData: any value above zero uses getTabletAdPosition(), and any
     * other value uses phoneAdPosition().
     */
    protected int columnCount;
    protected boolean shouldLoadAd;
    protected boolean isCard;
    private AdRequest adRequest;
    protected boolean canFitTabletAd;
    private boolean shouldHaveAds = false;

    @ItchInject
    public UiThreadDispatchQueue uiThreadDispatchQueue;
    @ItchInject
    public AdsController adsController;
    @ItchInject
    public AnalyticsController analyticsController;

    public BaseStationsAdapter() {
        AndroidScope.get().inject(this);
    }

    @Override
    public int getItemCount() {
        return listItems == null ? 0 : listItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null list or a position past the end returns ADAPTER_ITEM instead of throwing.
        boolean isFullWidth = listItems != null && position < listItems.size() && listItems.get(position).isFullWidth;

        return isFullWidth ? FULL_WIDTH_ITEM : ADAPTER_ITEM;
    }

    public void setShouldLoadAd() {
        shouldLoadAd = true;
    }

    public abstract boolean shouldLoadAd();

    protected abstract int phoneAdPosition();

    protected abstract int getTabletAdPosition();

    protected abstract String getTabletAdUnit();

    protected abstract String getPhoneAdUnit();

    @Override
    public abstract void onBindViewHolder(RecyclerView.ViewHolder holder, int position);

    @Override
    public abstract RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

    protected RecyclerView.ViewHolder createAdViewHolder(ViewGroup parent) {
        AdView adView = new AdView(parent.getContext());
        GridLayoutManager.LayoutParams layoutParams = new GridLayoutManager.LayoutParams(GridLayoutManager.LayoutParams.MATCH_PARENT, GridLayoutManager.LayoutParams.WRAP_CONTENT);
        adView.setLayoutParams(layoutParams);
        adView.setBackgroundColor(Color.TRANSPARENT);
        adView.setFocusable(false);
        adView.setFocusableInTouchMode(false);

        // The margin is doubled, once for each side, before checking whether a leaderboard fits.
        float tabletMargin = parent.getResources().getDimension(R.dimen.recommended_station_margin) * 2;
        canFitTabletAd = PlatformUtils.canFitTabletAd(parent, tabletMargin);

        Bundle extraBundle = new Bundle();
        extraBundle.putString("ksgmnt", adsController.kruxSegment());
        extraBundle.putString("u", adsController.advertisingIdentifier());

        adViewHolder = new StationsAdapter.AdViewHolder(adView);
        // A tablet wide enough gets a leaderboard with the tablet unit, while narrower tablets and
        // phones get a banner with the phone unit. An empty unit string leaves the view without a
        // unit and leaves adRequest unchanged.
        if (PlatformUtils.isTablet(adView.getContext())) {
            if (canFitTabletAd) {
                if (SCRATCHStringUtils.isNotEmpty(getTabletAdUnit())) {
                    showLeaderboard(adView, getTabletAdUnit(), AdSize.LEADERBOARD);
                    adRequest = new AdRequest.Builder().setContentUrl(getTabletAdUnit()).addNetworkExtras(new AdMobExtras(extraBundle)).build();
                }
            } else {
                if (SCRATCHStringUtils.isNotEmpty(getPhoneAdUnit())) {
                    showPhoneSize(adView, getPhoneAdUnit(), AdSize.BANNER);
                    adRequest = new AdRequest.Builder().setContentUrl(getPhoneAdUnit()).addNetworkExtras(new AdMobExtras(extraBundle)).build();
                }
            }
        } else {
            if (SCRATCHStringUtils.isNotEmpty(getPhoneAdUnit())) {
                showPhoneSize(adView, getPhoneAdUnit(), AdSize.BANNER);
                adRequest = new AdRequest.Builder().setContentUrl(getPhoneAdUnit()).addNetworkExtras(new AdMobExtras(extraBundle)).build();
            }
        }
        adView.clearFocus();
        // A failed load hides the view. A successful load shows it and calls notifyDataSetChanged
        // so the list is laid out again around the banner.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                adViewHolder.adView.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adViewHolder.adView.setVisibility(View.VISIBLE);
                adViewHolder.adView.clearFocus();
                notifyDataSetChanged();
            }
        });

        if (shouldLoadAd()) {
            loadAd();
        }

        return adViewHolder;
    }

    protected void loadAd() {
        // Does nothing unless a holder exists, its view has a unit and a request has been built.
        if (adViewHolder != null && adViewHolder.adView != null && adViewHolder.adView.getAdUnitId() != null && adRequest != null) {
            adViewHolder.adView.loadAd(adRequest);
        }
    }

    private void showPhoneSize(AdView view, String adUnitId, AdSize adSize) {
        // Keeps only the first unit and size, because the unit stays set once assigned.
        if (view.getAdUnitId() == null) {
            view.setAdUnitId(adUnitId);
            view.setAdSize(adSize);
        }
    }

    private void showLeaderboard(AdView view, String adUnitId, AdSize adSize) {
        if (view.getAdUnitId() == null) {
            view.setAdUnitId(adUnitId);
            view.setAdSize(adSize);
        }
    }

    /**
     * For example, three stations with ad position 1 and ads enabled give [s0, ad, s1, s2]. With
     * ad position 5 the loop never matches, so the ad is appended: [s0, s1, s2, ad].
     */
    public void updateData(List<Object> stationsList) {
        int adPos;
        boolean adsInserted = false;
        if (columnCount > 0) {
            adPos = getTabletAdPosition();
        } else {
            adPos = phoneAdPosition();
        }

        // A null list clears the items and adds no ad.
        if (stationsList == null) {
            listItems = new ArrayList<>();
            notifyDataSetChanged();
        } else {
            listItems = new ArrayList<>();

            int i = 0;
            for (Object data : stationsList) {
                if (adPos == i && shouldHaveAds) {
                    listItems.add(new ViewDataWrapper(true));
                    adsInserted = true;
                }
                listItems.add(new ViewDataWrapper(data));
                i++;
            }

            // After the loop, i always equals stationsList.size(), so this appends an ad whenever
            // ads are on and none was inserted. An empty list becomes a single ad entry.
            if ((i == columnCount && shouldHaveAds || i == stationsList.size() && shouldHaveAds) && !adsInserted) {
                listItems.add(new ViewDataWrapper(true));
            }

            notifyDataSetChanged();
        }
    }

    /**
     * Only updateData reads this flag, so it must be set before data arrives to take effect.
     */
    public void setShouldHaveAds(boolean shouldHaveAds) {
        this.shouldHaveAds = shouldHaveAds;
    }
}
