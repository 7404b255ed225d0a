/*
 * Shows recently played stations in a RecyclerView, where each row has a logo, station name, live
 * program, favorite heart, live indicator, info button and a nested list of songs.
 * onCreateViewHolder builds a row and wires click listeners that look up the row's current adapter
 * position when clicked. onBindViewHolder fills the row and subscribes to the station's live show
 * name, favorite and playing state observables. Each subscription token is kept on the holder so a
 * rebind can cancel it, and is also added to a shared cancelable manager so dispose can cancel
 * them all. updateData swaps the list and applies a diff through an adapter command processor.
 */
package ca.zenvazo.iheartradio.listeninghistory;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.zenvazo.iheartradio.AndroidScope;
import ca.zenvazo.iheartradio.R;
import ca.zenvazo.iheartradio.controller.AnalyticsController;
import ca.zenvazo.iheartradio.controller.viewdata.ListeningHistoryViewData;
import ca.zenvazo.iheartradio.controller.viewdata.StationViewData;
import ca.zenvazo.iheartradio.home.HomeActivity;
import ca.zenvazo.iheartradio.model.StationType;
import ca.zenvazo.iheartradio.utils.DrawableHelper;
import ca.zenvazo.iheartradio.utils.PlatformUtils;
import ca.zenvazo.iheartradio.utils.StationItemHelper;
import ca.zenvazo.iheartradio.views.LikeButton;
import ca.zenvazo.iheartradio.views.LiveIcon;

import com.bumptech.glide.Glide;
import com.hannesdorfmann.adaptercommands.AdapterCommandProcessor;
import com.hannesdorfmann.adaptercommands.command.AdapterCommand;
import com.hannesdorfmann.adaptercommands.command.DiffCommandsCalculator;
import com.dralanor.itch.core.ItchInject;
import com.dralanor.itch.core.ItchInjectable;
import com.dralanor.scratch.core.SCRATCHCollectionUtils;
import com.dralanor.scratch.core.event.SCRATCHCancelableManager;
import com.dralanor.scratch.core.event.SCRATCHObservable;
import com.dralanor.scratch.core.operation.UiThreadDispatchQueue;

import java.util.List;

@ItchInjectable
public class ListeningHistoryStationAdapter extends RecyclerView.Adapter<ListeningHistoryStationAdapter.ListeningHistoryViewHolder> {

    /**
     * Gathers every subscription token created while binding, so dispose can cancel them together;
     * tokens are only ever added to it.
     */
    private final SCRATCHCancelableManager cancelableManager = new SCRATCHCancelableManager();
    @ItchInject
    UiThreadDispatchQueue uiThreadDispatchQueue;
    @ItchInject
    AnalyticsController analyticsController;
    /**
     * diff is called with only the new list, so the calculator must keep the previous list between
     * calls.
     */
    private final DiffCommandsCalculator<ListeningHistoryViewData> commandsCalculator = new DiffCommandsCalculator<>();
    /**
     * This is set from the parent in onCreateViewHolder and then used by binding and by the info
     * click, so a row must be created before any binding reads it.
     */
    private Context context;
    private List<ListeningHistoryViewData> listeningHistoryViewDatas;
    /**
     * The placeholder and info drawables are created once, on the first row creation, and shared
     * by every row.
     */
    private VectorDrawableCompat placeholder;
    private final ListeningHistoryStationAdapter.OnStationClickListener onStationClickListener;
    private VectorDrawableCompat infoButtonDrawable;
    private final AdapterCommandProcessor commandProcessor;

    public ListeningHistoryStationAdapter(List<ListeningHistoryViewData> listeningHistoryViewDatas, ListeningHistoryStationAdapter.OnStationClickListener onStationClickListener) {
        this.listeningHistoryViewDatas = listeningHistoryViewDatas;
        this.onStationClickListener = onStationClickListener;
        // Injection fills uiThreadDispatchQueue and analyticsController, and it must run before
        // any bind passes the queue to subscribe.
        AndroidScope.get().inject(this);
        // The processor turns the commands built in updateData into change notifications on this
        // adapter.
        commandProcessor = new AdapterCommandProcessor(this);
    }

    @Override
    public ListeningHistoryStationAdapter.ListeningHistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();

        if (infoButtonDrawable == null) {
            infoButtonDrawable = VectorDrawableCompat.create(parent.getResources(), R.drawable.ic_plus_local, null);
        }

        if (placeholder == null) {
            placeholder = VectorDrawableCompat.create(context.getResources(), R.drawable.placeholder_no_image, null);
        }

        View listeningHistoryView = LayoutInflater.from(context).inflate(R.layout.item_listening_history, parent, false);
        final ListeningHistoryStationAdapter.ListeningHistoryViewHolder listeningHistoryViewHolder = new ListeningHistoryStationAdapter.ListeningHistoryViewHolder(listeningHistoryView);

        listeningHistoryViewHolder.ibLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition returns -1 (NO_POSITION) while the holder has no valid
                // position, for example during a removal, and the check ignores those clicks.
                int position = listeningHistoryViewHolder.getAdapterPosition();
                if (position > -1) {
                    ListeningHistoryViewData listeningHistoryViewData = listeningHistoryViewDatas.get(position);
                    StationViewData stationViewData = listeningHistoryViewData.stationViewData();
                    // A checked heart means the station is shown as a favorite, so a click removes
                    // it; an unchecked heart means a click adds it.
                    if (listeningHistoryViewHolder.ibLike.isChecked()) {
                        stationViewData.removeFromFavorite();
                    } else {
                        stationViewData.addToFavorite();
                    }
                }
            }
        });

        listeningHistoryViewHolder.stationRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = listeningHistoryViewHolder.getAdapterPosition();
                if (position > -1) {
                    onStationClickListener.onStationClick(listeningHistoryViewDatas.get(position).stationViewData());
                }
            }
        });

        // On Lollipop or newer the heart drawable resource is used; older versions keep the
        // current image and have it tinted red instead.
        if (PlatformUtils.isLollipopOrHigher()) {
            listeningHistoryViewHolder.ibLike.setImageResource(R.drawable.like_heart);
        } else {
            listeningHistoryViewHolder.ibLike.tintHeartRed();
        }

        listeningHistoryViewHolder.infoButton.setImageDrawable(infoButtonDrawable);
        listeningHistoryViewHolder.infoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = listeningHistoryViewHolder.getAdapterPosition();
                if (position > -1) {
                    // The row's context must be a HomeActivity, because the cast on the next line
                    // depends on it.
                    Activity activity = (Activity) context;
                    ((HomeActivity) activity).goToLocal(listeningHistoryViewDatas.get(position).stationViewData());
                }
            }
        });

        return listeningHistoryViewHolder;
    }

    @Override
    public void onBindViewHolder(final ListeningHistoryStationAdapter.ListeningHistoryViewHolder holder, int position) {
        final StationViewData currentStationViewData = listeningHistoryViewDatas.get(position).stationViewData();

        //Create image in holder
        Glide.with(context)
                .load(currentStationViewData.logoUrl())
                .placeholder(placeholder)
                .centerCrop()
                .override(600, 600)
                .into(holder.ivCover);

        //Make sure every token is canceled so we can generate a new one
        if (holder.liveShowNameToken != null) {
            // Cancelling the old tokens first stops a recycled holder from still receiving updates
            // for the station it showed before.
            holder.liveShowNameToken.cancel();
        }

        if (holder.isFavoriteToken != null) {
            holder.isFavoriteToken.cancel();
        }

        if (holder.playingStateToken != null) {
            holder.playingStateToken.cancel();
        }

        // The comparison ignores case, so both "#FFFFFF" and "#ffffff" get the app's default
        // background. Any other value, such as "#1A2B3C", is parsed as a color.
        if (currentStationViewData.logoBackgroundColor().equalsIgnoreCase("#FFFFFF")) {
            holder.layout.setBackgroundColor(context.getResources().getColor(R.color.listenin_history_default_background));
        } else {
            holder.layout.setBackgroundColor(DrawableHelper.parseColor(currentStationViewData.logoBackgroundColor()));
        }

        //Set the station title on holder
        holder.tvStationTitle.setText(currentStationViewData.name());

        //Set playing program
        holder.liveShowNameToken = currentStationViewData.liveShowNameObservable().subscribe(new SCRATCHObservable.Callback<String>() {
            @Override
            public void onEvent(SCRATCHObservable.Token subscriptionToken, String eventData) {
                // The callback is given uiThreadDispatchQueue, so this text update runs on the UI
                // thread.
                holder.tvProgramName.setText(eventData);
            }
        }, uiThreadDispatchQueue);

        // When the songs list is empty, the nested list is hidden. Otherwise a new layout manager
        // and a new song adapter are created on every bind.
        if (SCRATCHCollectionUtils.isNotEmpty(listeningHistoryViewDatas.get(position).songs())) {
            holder.rvListeningHistory.setVisibility(View.VISIBLE);

            // Listening history
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            holder.rvListeningHistory.setLayoutManager(linearLayoutManager);
            holder.rvListeningHistory.setAdapter(new ListeningHistorySongAdapter(listeningHistoryViewDatas.get(position).songs()));
        } else {
            holder.rvListeningHistory.setVisibility(View.GONE);
        }

        //Set the favorite status on holder
        holder.isFavoriteToken = currentStationViewData.isFavoriteObservable().subscribe(new SCRATCHObservable.Callback<Boolean>() {
            @Override
            public void onEvent(SCRATCHObservable.Token subscriptionToken, Boolean eventData) {
                holder.ibLike.setChecked(eventData);
            }
        }, uiThreadDispatchQueue);

        // Both live views are reset before the new playing-state subscription, so a recycled row
        // does not show the previous station's state before the first event arrives.
        holder.liveIcon.setVisibility(View.GONE);

        holder.liveIconOverlay.setVisibility(View.INVISIBLE);

        // Removing the pending runnable before posting a new one means a fast rebind never
        // subscribes to the playing state of the station the row used to show.
        holder.liveIconOverlay.removeCallbacks(holder.playingStateRunnable);
        holder.playingStateRunnable = new Runnable() {
            @Override
            public void run() {
                //Set playing state
                holder.playingStateToken = currentStationViewData.playingStateObservable().subscribe(new SCRATCHObservable.Callback<StationViewData.PlayingState>() {
                    @Override
                    public void onEvent(SCRATCHObservable.Token subscriptionToken, StationViewData.PlayingState eventData) {
                        StationItemHelper.handlePlayingState(holder.liveIcon, holder.liveIconOverlay, holder.revealAnim, eventData);
                    }
                });
                // This token is registered only when the posted runnable actually runs, not at
                // bind time.
                cancelableManager.add(holder.playingStateToken);
            }
        };
        // Posting to the overlay delays the playing-state subscription until the view's message
        // queue runs it.
        holder.liveIconOverlay.post(holder.playingStateRunnable);

        //Add the tokens to the cancelable manager
        cancelableManager.add(holder.liveShowNameToken);
        // Tokens are added on every bind, so the manager keeps growing with each rebind until
        // dispose is called.
        cancelableManager.add(holder.isFavoriteToken);

        // Hide info button if digital radio
        if (currentStationViewData.type() != StationType.DIGITAL_RADIO) {
            // Every station type except DIGITAL_RADIO shows the info button.
            holder.infoButton.setVisibility(View.VISIBLE);
        } else {
            holder.infoButton.setVisibility(View.GONE);
        }
    }

    /**
     * The field is replaced before the commands run because the resulting notifications can lead
     * to getItemCount and onBindViewHolder, which read this field.
     */
    public void updateData(List<ListeningHistoryViewData> newListeningHistoryViewDatas) {
        this.listeningHistoryViewDatas = newListeningHistoryViewDatas;
        List<AdapterCommand> commands = commandsCalculator.diff(newListeningHistoryViewDatas);
        commandProcessor.execute(commands);
    }

    @Override
    public int getItemCount() {
        return listeningHistoryViewDatas.size();
    }

    /**
     * Cancels every token registered so far, which stops all row updates until the rows are bound
     * again.
     */
    public void dispose() {
        cancelableManager.cancelAll();
    }

    public interface OnStationClickListener {
        void onStationClick(StationViewData stationViewData);
    }

    public static class ListeningHistoryViewHolder extends RecyclerView.ViewHolder {

        /**
         * Each holder keeps its own tokens and pending runnable so that binding can cancel or
         * remove them when the row is reused.
         */
        SCRATCHObservable.Token liveShowNameToken;
        SCRATCHObservable.Token isFavoriteToken;
        SCRATCHObservable.Token playingStateToken;
        Runnable playingStateRunnable;
        @BindView(R.id.rv_listening_history_songs)
        RecyclerView rvListeningHistory;
        @BindView(R.id.iv_cover_album)
        ImageView ivCover;
        @BindView(R.id.tv_station_name)
        TextView tvStationTitle;
        @BindView(R.id.tv_program_name)
        TextView tvProgramName;
        @BindView(R.id.ib_station_like)
        LikeButton ibLike;
        @BindView(R.id.layout_station)
        View layout;
        @BindView(R.id.live_icon)
        LiveIcon liveIcon;
        @BindView(R.id.live_icon_overlay)
        View liveIconOverlay;
        @BindView(R.id.constraintLayout3)
        View stationRoot;
        /**
         * This field has no binding annotation; it is only passed to the playing-state helper.
         */
        Animator revealAnim;
        @BindView(R.id.info_button)
        ImageView infoButton;

        public ListeningHistoryViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated view fields through the companion view binder.
            ButterKnife.bind(this, itemView);
        }
    }
}
