/*
 * Shows stations, and ad rows among them, in a RecyclerView, with the items taken from listItems.
 * The constructors go through init, which sets the column count, listener and list kind and then
 * runs injection. onCreateViewHolder picks a station or ad holder by view type, and
 * createStationViewHolder picks a layout from stationType and attaches click handlers. Those
 * handlers read the item at the holder's current adapter position. onBindViewHolder cancels the
 * holder's previous subscriptions, subscribes it to the station's show name, favourite state and
 * playing state, loads the logo, and adds every token to cancelableManager so that dispose can
 * cancel them all.
 */
package ca.zenvazo.iheartradio.player;

import android.animation.Animator;
import android.app.Activity;
import android.graphics.drawable.AnimatedStateListDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.zenvazo.iheartradio.AndroidScope;
import ca.zenvazo.iheartradio.BaseStationsAdapter;
import ca.zenvazo.iheartradio.R;
import ca.zenvazo.iheartradio.controller.viewdata.StationViewData;
import ca.zenvazo.iheartradio.home.BaseStationsFragment;
import ca.zenvazo.iheartradio.home.HomeActivity;
import ca.zenvazo.iheartradio.model.StationType;
import ca.zenvazo.iheartradio.utils.PlatformUtils;
import ca.zenvazo.iheartradio.utils.StationItemHelper;
import ca.zenvazo.iheartradio.views.LikeButton;
import ca.zenvazo.iheartradio.views.LiveIcon;
import ca.zenvazo.iheartradio.views.ViewDataWrapper;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.google.android.gms.ads.AdView;
import com.dralanor.itch.core.ItchInjectable;
import com.dralanor.scratch.core.event.SCRATCHCancelableManager;
import com.dralanor.scratch.core.event.SCRATCHObservable;

import java.util.ArrayList;
import java.util.List;

/**
 * Station Adapter to display Station recycler view
 */
@ItchInjectable
public class StationsAdapter extends BaseStationsAdapter {

    private OnStationClickListener onStationClickListener;
    private VectorDrawableCompat infoButtonDrawable;
    /**
     * One of the BaseStationsFragment list constants; it chooses the row layout, whether ads are
     * turned on, and whether the info button can show.
     */
    private int stationType;
    private RequestManager glide;
    /**
     * Collects every subscription token made in onBindViewHolder; tokens are only added here,
     * never removed one by one, and are cancelled together by dispose.
     */
    protected SCRATCHCancelableManager cancelableManager = new SCRATCHCancelableManager();

    public StationsAdapter(int columnCount, OnStationClickListener onStationClickListener, int stationType,
                           RequestManager glide) {
        init(columnCount, onStationClickListener, stationType, glide);
    }

    /**
     * Single-column variant; with columnCount 1, getTabletAdPosition also returns 1.
     */
    public StationsAdapter(OnStationClickListener onStationClickListener, int stationType,
                           RequestManager glide) {
        init(1, onStationClickListener, stationType, glide);
    }

    private void init(int columnCount, OnStationClickListener onStationClickListener, int stationType, RequestManager glide)
    {
        this.columnCount = columnCount;
        this.onStationClickListener = onStationClickListener;
        this.stationType = stationType;
        // Only recommended-station lists turn ads on here.
        if (stationType == BaseStationsFragment.RECOMMENDED_STATIONS) {
            setShouldHaveAds(true);
        }

        this.glide = glide;
        // Runs StationsAdapter_ItchInjector, which hands this adapter to the injector for
        // BaseStationsAdapter.
        AndroidScope.get().inject(this);
    }

    /**
     * Cancels every subscription collected while binding, so station observables stop updating
     * rows after the list is gone.
     */
    public void dispose() {
        cancelableManager.cancelAll();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // view type 2 is a station row, anything else is an ad
        if(viewType == 2) {
            return createStationViewHolder(parent);
        }else{
            return createAdViewHolder(parent);
        }
    }

    @NonNull
    private RecyclerView.ViewHolder createStationViewHolder(final ViewGroup parent) {
        final StationsViewHolder stationsViewHolder;
        View view;

        // The info-button drawable is created on the first station row only, and the same instance
        // is reused for every later row.
        if(infoButtonDrawable == null) {
            infoButtonDrawable = VectorDrawableCompat.create(parent.getResources(), R.drawable.ic_plus_local, null);
        }


        // Favourites, recommended, all-stations lists and tablet search results use the card
        // layout; city lists use the province row; every other kind uses the home row. isCard is a
        // field that is set to true here and never reset, so it also steers how onBindViewHolder
        // loads logos and tints hearts for every row.
        if(stationType == BaseStationsFragment.MY_FAVOURITE_STATIONS
                || stationType == BaseStationsFragment.RECOMMENDED_STATIONS
                || (stationType == BaseStationsFragment.SEARCH_RESULT && PlatformUtils.isTablet(parent.getContext()))
                || stationType == BaseStationsFragment.ALL_STATIONS)
        {
            isCard = true;
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_station_card, parent, false);
        }else if(stationType == BaseStationsFragment.CITY_STATIONS){
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_province_station, parent, false);
        }else{
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_station, parent, false);
        }
        stationsViewHolder = new StationsViewHolder(view);
        stationsViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The item is looked up by the holder's position at click time, not captured
                    // at creation, because a holder is reused for other positions. If the lookup
                    // throws ArrayIndexOutOfBoundsException, it is swallowed and the click does
                    // nothing.
                    onStationClickListener.onStationClick((listItems.get(stationsViewHolder.getAdapterPosition())).viewData);
                }catch(ArrayIndexOutOfBoundsException e) {

                }
            }
        });

        stationsViewHolder.ibLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = stationsViewHolder.getAdapterPosition();
                // Position -1 (NO_POSITION) and positions past the list end are ignored. A checked
                // heart removes the favourite and an unchecked one adds it; the checked state
                // itself changes later, through the isFavorite subscription made in
                // onBindViewHolder.
                if(position > -1 && listItems != null && position < listItems.size()) {
                    StationViewData stationViewData = listItems.get(stationsViewHolder.getAdapterPosition()).viewData;
                    if (stationsViewHolder.ibLike.isChecked()) {
                        stationViewData.removeFromFavorite();
                    } else {
                        stationViewData.addToFavorite();
                    }
                }
            }
        });
        stationsViewHolder.infoButton.setImageDrawable(infoButtonDrawable);
        stationsViewHolder.infoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Offered only in a HomeActivity (onBindViewHolder).
                int position = stationsViewHolder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    // The cast to HomeActivity depends on onBindViewHolder hiding this button
                    // whenever the row's context is not a HomeActivity.
                    Activity activity = (Activity) parent.getContext();
                    ((HomeActivity) activity).goToLocal(listItems.get(position).viewData);
                }
            }
        });
        // On Lollipop exactly, the heart is set from the AnimatedStateListDrawable fetched from
        // resources. Later versions load the same resource with setImageResource. Below Lollipop,
        // the image from the layout is kept.
        if (PlatformUtils.isLollipopOrHigher()) {
            if(PlatformUtils.isLollipop()) {
                AnimatedStateListDrawable animatedStateListDrawableLike = (AnimatedStateListDrawable) parent.getContext().getResources().getDrawable(R.drawable.like_heart);
                stationsViewHolder.ibLike.setImageDrawable(animatedStateListDrawableLike);
            }else{
                stationsViewHolder.ibLike.setImageResource(R.drawable.like_heart);
            }
        }
        return stationsViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only view type 2 rows are bound; ad rows get nothing from this method.
        if( getItemViewType(position) == 2){
            final StationsViewHolder stationsViewHolder = (StationsViewHolder) holder;
            StationViewData station = listItems.get(position).viewData;

            // Holders are recycled, so the subscriptions for the row's previous station are
            // cancelled first. Without this, updates for the old station would keep writing into
            // this row.
            if (stationsViewHolder.isFavoriteToken != null) {
                stationsViewHolder.isFavoriteToken.cancel();
            }

            if (stationsViewHolder.playingStateToken != null) {
                stationsViewHolder.playingStateToken.cancel();
            }

            if (stationsViewHolder.liveShowNameToken != null) {
                stationsViewHolder.liveShowNameToken.cancel();
            }

            stationsViewHolder.tvStation.setText(station.name());

            stationsViewHolder.liveShowNameToken = station.liveShowNameObservable().subscribe(new SCRATCHObservable.Callback<String>(){
                @Override
                public void onEvent(SCRATCHObservable.Token subscriptionToken, String eventData) {
                    stationsViewHolder.tvLiveShowName.setText(eventData);
                }
            }, uiThreadDispatchQueue);

            // Clearing the logo first keeps the previous station's logo from showing while the new
            // one loads.
            stationsViewHolder.ivStationLogo.setImageDrawable(null);
            GlideDrawableImageViewTarget glideDrawableImageViewTarget = new GlideDrawableImageViewTarget(stationsViewHolder.ivStationLogo) {
                @Override
                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                    super.onResourceReady(resource, animation);

                    stationsViewHolder.ivStationLogo.setImageDrawable(null);
                    stationsViewHolder.ivStationLogo.setImageDrawable(resource);
                    stationsViewHolder.ivStationLogo.invalidate();
                    stationsViewHolder.ivStationLogo.requestLayout();
                    stationsViewHolder.itemView.invalidate();
                    stationsViewHolder.itemView.requestLayout();
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    super.onLoadFailed(e, errorDrawable);
                }
            };
            // Card rows request the logo resized to 600 by 600 pixels; other rows load it at the
            // target's size. Both skip Glide's fade animation.
            if(isCard) {
                glide.load(station.logoUrl()).override(600, 600).dontAnimate().into(glideDrawableImageViewTarget);
            }else{
                glide.load(station.logoUrl()).dontAnimate().into(glideDrawableImageViewTarget);
            }
            if(isCard) {
                // On cards, a logo background equal to "#FFFFFF" (ignoring case) gets a red heart
                // and any other colour gets a white heart; non-card rows always get red.
                if (station.logoBackgroundColor().equalsIgnoreCase("#FFFFFF")) {
                    applyHeartRed(stationsViewHolder.ibLike);

                } else {
                    applyHeartWhite(stationsViewHolder.ibLike);
                }
            }else{
                applyHeartRed(stationsViewHolder.ibLike);
            }

            stationsViewHolder.ivStationLogo.invalidate();

            stationsViewHolder.isFavoriteToken = station.isFavoriteObservable().subscribe(new SCRATCHObservable.Callback<Boolean>() {
                @Override
                public void onEvent(SCRATCHObservable.Token subscriptionToken, Boolean isFavorite) {
                    stationsViewHolder.ibLike.setChecked(isFavorite);
                }
            }, uiThreadDispatchQueue);

            // The live icon starts hidden and its overlay invisible, until the playing-state
            // subscription reports a state.
            stationsViewHolder.liveIcon.setVisibility(View.GONE);
            stationsViewHolder.liveIconOverlay.setVisibility(View.INVISIBLE);

            // Unlike the other two subscriptions, this one passes no dispatch queue. It posts the
            // update through liveIconOverlay instead, so handlePlayingState runs on that view's
            // thread.
            stationsViewHolder.playingStateToken = station.playingStateObservable().subscribe(new SCRATCHObservable.Callback<StationViewData.PlayingState>() {
                @Override
                public void onEvent(SCRATCHObservable.Token subscriptionToken, final StationViewData.PlayingState eventData) {
                    stationsViewHolder.liveIconOverlay.post(new Runnable() {
                        @Override
                        public void run() {
                            StationItemHelper.handlePlayingState(stationsViewHolder.liveIcon, stationsViewHolder.liveIconOverlay, stationsViewHolder.revealAnim, eventData);
                        }
                    });

                }
            });
            // All three tokens also go to the shared manager, so dispose can cancel whatever is
            // still live.
            cancelableManager.add(stationsViewHolder.liveShowNameToken);
            cancelableManager.add(stationsViewHolder.isFavoriteToken);
            cancelableManager.add(stationsViewHolder.playingStateToken);

            // The info button is hidden for digital radio stations, in search results and outside
            // a HomeActivity, whose goToLocal it opens.
            if(station.type() == StationType.DIGITAL_RADIO || stationType == BaseStationsFragment.SEARCH_RESULT
                    || !(holder.itemView.getContext() instanceof HomeActivity))
            {
                stationsViewHolder.infoButton.setVisibility(View.GONE);
            }else{
                stationsViewHolder.infoButton.setVisibility(View.VISIBLE);
            }

        }
    }

    @Override
    public boolean shouldLoadAd() {
        return true;
    }

    @Override
    protected String getPhoneAdUnit() {
        // Ad unit ids come from the station-list unit of adsController, as either its phone value
        // or its tablet value.
        return adsController.stationListAdUnit().getPhoneValue();
    }

    @Override
    protected String getTabletAdUnit() {
        return adsController.stationListAdUnit().getTabletValue();
    }

    private void applyHeartRed(LikeButton likeButton) {
        likeButton.tintHeartRed();
    }

    private void applyHeartWhite(LikeButton likeButton) {
        likeButton.tintHeartWhite();
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }


    @Override
    protected int phoneAdPosition() {
        // Phone lists ask for the ad at position 1; tablet lists use the column count, for example
        // 3 in a three-column grid.
        return 1;
    }

    @Override
    protected int getTabletAdPosition() {
        return columnCount;
    }

    /**
     * Builds a new list on every call, so changing it does not touch the adapter. Entries marked
     * isFullWidth are skipped, and a null listItems gives an empty list.
     */
    public List<StationViewData> getData() {
        ArrayList<StationViewData> returnValue;
        if (listItems == null) {
            returnValue = new ArrayList<>();
        } else {
            returnValue = new ArrayList<>();
            for(ViewDataWrapper station: listItems) {
                if(!station.isFullWidth) {
                    returnValue.add(station.viewData);
                }
            }
        }
        return returnValue;
    }

    /**
     * Keeps the three subscription tokens of the station currently bound, so the next bind can
     * cancel them. revealAnim is passed along to StationItemHelper.handlePlayingState.
     */
    public static class StationsViewHolder extends RecyclerView.ViewHolder {

        SCRATCHObservable.Token playingStateToken;
        SCRATCHObservable.Token isFavoriteToken;
        SCRATCHObservable.Token liveShowNameToken;
        Animator revealAnim;

        @BindView(R.id.tv_station)
        TextView tvStation;

        @BindView(R.id.iv_station_logo)
        ImageView ivStationLogo;

        @BindView(R.id.tv_live_show_name)
        TextView tvLiveShowName;

        @BindView(R.id.ib_station_like)
        LikeButton ibLike;

        @BindView(R.id.live_icon)
        LiveIcon liveIcon;

        @BindView(R.id.info_button)
        ImageButton infoButton;

        @BindView(R.id.live_icon_overlay)
        View liveIconOverlay;

        public StationsViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through the view binder for this class.
            ButterKnife.bind(this, itemView);
        }
    }

    public static class AdViewHolder extends  RecyclerView.ViewHolder{
        public AdView adView;

        public AdViewHolder(View itemView) {
            super(itemView);
            // The row's root view must itself be an AdView, otherwise this cast throws
            // ClassCastException.
            adView = (AdView)itemView;
        }
    }

    public interface OnStationClickListener{
        void onStationClick(StationViewData station);
    }
}
