/*
 * Lists a station's local news, events or contests with ads mixed in through BaseStationsAdapter.
 * View type 2 gets a content row built from listItems' localViewData; every other type gets an ad
 * holder. Clicking an event opens a modal dialog, and clicking another item that has a URL asks
 * the listener to open a browser. adapterType chooses which of the station's ad-unit pairs and
 * which phone ad position apply. context is taken from the parent when a content row is created,
 * and later binding and the popup depend on it.
 */
package ca.zenvazo.iheartradio.stationdetail;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.zenvazo.iheartradio.BaseStationsAdapter;
import ca.zenvazo.iheartradio.R;
import ca.zenvazo.iheartradio.controller.PhoneTabletPair;
import ca.zenvazo.iheartradio.controller.viewdata.LocalContestViewData;
import ca.zenvazo.iheartradio.controller.viewdata.LocalEventViewData;
import ca.zenvazo.iheartradio.controller.viewdata.LocalNewsViewData;
import ca.zenvazo.iheartradio.controller.viewdata.StationViewData;
import ca.zenvazo.iheartradio.controller.viewdata.impl.BaseLocalViewData;
import ca.zenvazo.iheartradio.player.StationsAdapter;
import ca.zenvazo.iheartradio.utils.PlatformUtils;
import ca.zenvazo.iheartradio.views.ViewDataWrapper;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.dralanor.itch.core.ItchInjectable;
import com.dralanor.scratch.core.SCRATCHStringUtils;
import com.squareup.picasso.Picasso;

import java.util.List;

@ItchInjectable
public class StationDetailAdapter extends BaseStationsAdapter {

    /**
     * Null until createLocalViewHolder runs. Binding and the popup only happen for content rows,
     * which are created after it is set.
     */
    private Context context;
    private StationViewData stationViewData;
    private StationDetailItemClickedListener stationDetailItemClickedListener;
    private AdapterType adapterType;

    /**
     * columnCount is inherited. Every instance turns ads on here.
     */
    public StationDetailAdapter(final int columnCount,
                                final StationViewData stationViewData,
                                final AdapterType adapterType) {
        this.columnCount = columnCount;
        this.stationViewData = stationViewData;
        this.adapterType = adapterType;
        setShouldHaveAds(true);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only type 2 is a content row. The ad holder comes from the base class.
        return viewType == 2 ? createLocalViewHolder(parent)
                : super.createAdViewHolder(parent);
    }

    @NonNull
    private ViewHolder createLocalViewHolder(ViewGroup parent) {
        context = parent.getContext();
        View view;
        // The tablet card layout and the phone row layout must both provide the image, title and
        // date ids that ViewHolder binds.
        if(PlatformUtils.isTablet(context)) {
            view = LayoutInflater.from(context).inflate(R.layout.item_station_detail_card, parent, false);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.item_station_detail, parent, false);
        }

        final ViewHolder holder = new ViewHolder(view);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = holder.getAdapterPosition();
                // NO_POSITION (-1) appears when the item is gone or a layout is pending. Returning
                // early avoids listItems.get(-1).
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                BaseLocalViewData viewData = listItems.get(position).localViewData;
                // With no listener set, a click does nothing, even on events whose popup needs no
                // URL.
                if(stationDetailItemClickedListener != null) {
                    // Events always open the popup, even when they have a URL. Other types
                    // navigate only when their URL is non-empty.
                    if (viewData instanceof LocalEventViewData) {
                        LocalEventViewData eventViewData = (LocalEventViewData)viewData;
                        displayEventPopup(eventViewData);
                    } else if(SCRATCHStringUtils.isNotEmpty(viewData.url())
                            && stationDetailItemClickedListener != null) {
                        stationDetailItemClickedListener.navigateWithBrowser(viewData.url());
                    }
                }
            }
        });

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 2) {
            ViewHolder viewHolder = (ViewHolder) holder;
            BaseLocalViewData viewData = listItems.get(position).localViewData;
            if (viewData != null) {
                // Loading the placeholder explicitly in the else branch replaces any image left in
                // the recycled view from an earlier binding.
                if(SCRATCHStringUtils.isNotEmpty(viewData.imageUrl())) {
                    Glide.with(context)
                            .load(viewData.imageUrl())
                            .placeholder(R.drawable.placeholder)
                            .into(viewHolder.image);
                } else {
                    Glide.with(context)
                            .load(R.drawable.placeholder)
                            .into(viewHolder.image);
                }
                viewHolder.title.setText(viewData.title());
                // The date column depends on the subtype: contests show their end date, events
                // their event date, news its publication date. Any other subtype leaves the text
                // unchanged.
                if (viewData instanceof LocalContestViewData) {
                    viewHolder.date.setText(((LocalContestViewData)viewData).endDate());
                } else if (viewData instanceof LocalEventViewData) {
                    viewHolder.date.setText(((LocalEventViewData)viewData).eventDate());
                } else if (viewData instanceof LocalNewsViewData) {
                    viewHolder.date.setText(((LocalNewsViewData)viewData).publicationDate());
                }
            }
        } else {
            ((StationsAdapter.AdViewHolder) holder).adView.setVisibility(View.VISIBLE);
            ((StationsAdapter.AdViewHolder) holder).adView.invalidate();
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as 0 items, so nothing is bound before data arrives.
        return listItems == null ? 0 : listItems.size();
    }

    public void setStationDetailItemClickedListener(StationDetailItemClickedListener stationDetailItemClickedListener) {
        this.stationDetailItemClickedListener = stationDetailItemClickedListener;
    }


    class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.image) ImageView image;
        @BindView(R.id.title) TextView title;
        @BindView(R.id.date) TextView date;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    protected int getTabletAdPosition() {
        // Places the tablet ad after three rows of cards; for example, columnCount 2 gives 6.
        return columnCount * 3;
    }

    private void displayEventPopup(LocalEventViewData eventViewData) {
        // The positive button tracks the event URL with analyticsController and opens it through
        // the listener. If the URL is empty, it skips both and still dismisses the dialog.
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context)
                .customView(R.layout.modal_event, false)
                .positiveText(R.string.show_more)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        if(stationDetailItemClickedListener != null) {
                            if(SCRATCHStringUtils.isNotEmpty(eventViewData.url())) {
                                analyticsController.trackLocalLinkClick(eventViewData.url());
                                stationDetailItemClickedListener.navigateWithBrowser(eventViewData.url());
                            }
                            dialog.dismiss();
                        }
                    }
                })
                .positiveColor(context.getResources().getColor(R.color.colorPrimary))
                .negativeText(R.string.close_modal)
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                })
                .negativeColor(context.getResources().getColor(R.color.black));

        // The dialog is built before show so that getCustomView returns the inflated modal_event
        // view to bind into.
        final MaterialDialog dialog = builder.build();
        View customView = dialog.getCustomView();
        EventModalViewHolder modalViewHolder = new EventModalViewHolder(customView);

        // The header image is loaded only for a non-empty URL; otherwise it keeps whatever the
        // layout shows.
        if(SCRATCHStringUtils.isNotEmpty(eventViewData.imageUrl())) {
            Picasso.with(context).load(eventViewData.imageUrl()).into(modalViewHolder.headerImageView);
        }
        // Html.fromHtml renders markup in the title, date and description instead of showing raw
        // tags.
        modalViewHolder.title.setText(Html.fromHtml(eventViewData.title()));
        modalViewHolder.date.setText(Html.fromHtml(eventViewData.eventDate()));
        modalViewHolder.description.setText(Html.fromHtml(eventViewData.description()));

        dialog.show();
    }

    /**
     * Returns the same list object the adapter reads its rows from.
     */
    public List<ViewDataWrapper> getData(){
        return listItems;
    }

    @Override
    protected String getPhoneAdUnit() {
        // Without a station or a type, no ad unit can be chosen, so the result is an empty string.
        // The same happens when the station has no pair for the type.
        if(stationViewData == null || adapterType == null) {
            return "";
        }

        String adUnit = "";
        PhoneTabletPair info = getPhoneTabletPair();
        if(info != null) {
            adUnit = info.getPhoneValue();
        }
        return adUnit;
    }

    @Override
    protected String getTabletAdUnit() {
        if(stationViewData == null || adapterType == null) {
            return "";
        }
        String adUnit = "";
        PhoneTabletPair info = getPhoneTabletPair();
        if(info != null) {
            adUnit = info.getTabletValue();
        }
        return adUnit;
    }

    @Override
    protected int phoneAdPosition() {
        // EVENTS keeps the default of 1; CONTESTS uses 3 and NEWS uses 2.
        int adPosition = 1;
        switch (adapterType){
            case CONTESTS:
                adPosition = 3;
                break;
            case EVENTS:
                break;
            case NEWS:
                adPosition = 2;
                break;
        }
        return adPosition;
    }

    @Override
    public boolean shouldLoadAd() {
        // Returns the inherited flag that loadCurrentAd sets.
        return shouldLoadAd;
    }

    public void loadCurrentAd() {
        // The flag is set before loadAd, so any shouldLoadAd check during loading already sees
        // true.
        shouldLoadAd = true;
        super.loadAd();
    }

    /**
     * Maps the adapter type to the station's matching ad-unit pair. The result is null when the
     * station returns none for that type.
     */
    private PhoneTabletPair getPhoneTabletPair() {
        PhoneTabletPair info = null;
        switch (adapterType) {
            case CONTESTS:
                info = stationViewData.localContestAdUnit();
                break;
            case EVENTS:
                info = stationViewData.localEventsAdUnit();
                break;
            case NEWS:
                info = stationViewData.localNewsAdUnit();
                break;
        }
        return info;
    }

    /**
     * Holds the views of the event dialog's custom layout. ButterKnife fills them in the
     * constructor.
     */
    class EventModalViewHolder {
        @BindView(R.id.event_header_image) ImageView headerImageView;
        @BindView(R.id.event_title) TextView title;
        @BindView(R.id.event_date) TextView date;
        @BindView(R.id.event_description) TextView description;

        public EventModalViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Lets the host open item URLs. Click handling and the popup's positive button do nothing
     * without it.
     */
    public interface StationDetailItemClickedListener {
        void navigateWithBrowser(String url);
    }

    /**
     * Selects which station ad units and phone ad position the adapter uses.
     */
    public enum AdapterType {
        NEWS,
        EVENTS,
        CONTESTS
    }
}
