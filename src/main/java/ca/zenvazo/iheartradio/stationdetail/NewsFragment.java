/*
 * Shows a station's local news list on top of the shared station-detail screen. onCreate fills
 * stationViewData from the fragment's arguments. Each onResume asks localController for that
 * station's news and subscribes to the result. The callback either shows the no-news message or
 * passes the list to createAdapterAndAnimate. The controller and the views used here
 * (loadingIndicator, recyclerView, noItemMessage) are inherited.
 */
package ca.zenvazo.iheartradio.stationdetail;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import ca.zenvazo.iheartradio.R;
import ca.zenvazo.iheartradio.controller.viewdata.LocalNewsViewData;
import ca.zenvazo.iheartradio.controller.viewdata.StationViewData;
import ca.zenvazo.iheartradio.service.OperationResult;

import com.hannesdorfmann.fragmentargs.FragmentArgs;
import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;
import com.dralanor.itch.core.ItchInjectable;
import com.dralanor.scratch.core.event.SCRATCHObservable;

import java.util.List;

@FragmentWithArgs
@ItchInjectable
public class NewsFragment extends BaseStationDetailFragment {

    @Arg
    StationViewData stationViewData;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads stationViewData back from the arguments bundle under the key "stationViewData". It
        // must run before onResume, which passes that field to the controller.
        FragmentArgs.inject(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetching on every resume, not once in onCreate, means the list is requested again each
        // time the fragment comes back into view.
        updateDataForFragment();
    }

    void updateDataForFragment() {
        subscribeOnce(localController.getNews(stationViewData), new SCRATCHObservable.Callback<OperationResult<List<LocalNewsViewData>>>() {
            @Override
            public void onEvent(SCRATCHObservable.Token subscriptionToken,
                                OperationResult<List<LocalNewsViewData>> eventData) {
                // A null success value and an empty list are handled the same way, so
                // createAdapterAndAnimate only ever receives at least one item.
                if(eventData.getSuccessValue() == null || eventData.getSuccessValue().size() <= 0) {
                    displayNoItemMessage();
                } else {
                    createAdapterAndAnimate(eventData.getSuccessValue());
                }
            }
        });
    }

    @Override
    StationViewData getStationViewData() {
        return stationViewData;
    }

    @Override
    void displayNoItemMessage() {
        // Both the spinner and the list are hidden so that only the message remains, which then
        // fades to full opacity over 250 ms.
        loadingIndicator.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        noItemMessage.setText(getResources().getString(R.string.local_no_news));
        noItemMessage.setVisibility(View.VISIBLE);
        noItemMessage.animate().alpha(1).setDuration(250);
    }
}
