/*
 * Station detail tab for contests. It reads the station from its arguments and fetches that
 * station's contests each time it resumes. A non-empty result goes to the base list setup; a null
 * or empty result shows a contest-specific empty message. The station argument must be supplied
 * through ContestFragmentBuilder.
 */
package ca.zenvazo.iheartradio.stationdetail;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import ca.zenvazo.iheartradio.R;
import ca.zenvazo.iheartradio.controller.viewdata.LocalContestViewData;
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
public class ContestFragment extends BaseStationDetailFragment {
    @Arg
    StationViewData stationViewData;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Comes after super.onCreate, which injects localController; this fills stationViewData
        // from the arguments set by ContestFragmentBuilder.
        FragmentArgs.inject(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches on every resume, so the list is rebuilt with a new adapter each time the
        // fragment returns to the foreground.
        updateDataForFragment();
    }

    void updateDataForFragment() {
        // subscribeOnce delivers a single result to the callback below.
        subscribeOnce(localController.getContests(stationViewData), new SCRATCHObservable.Callback<OperationResult<List<LocalContestViewData>>>() {
            @Override
            public void onEvent(SCRATCHObservable.Token subscriptionToken, OperationResult<List<LocalContestViewData>> listOperationResult) {
                // A null success value and an empty list both lead to the empty message.
                if (listOperationResult.getSuccessValue() != null && listOperationResult.getSuccessValue().size() > 0) {
                    createAdapterAndAnimate(listOperationResult.getSuccessValue());
                } else {
                    displayNoItemMessage();
                }
            }
        });
    }

    @Override
    void displayNoItemMessage() {
        // Hides the spinner and the list, then fades the no-contest text in over 250 ms.
        loadingIndicator.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        noItemMessage.setText(getResources().getString(R.string.local_no_contest));
        noItemMessage.setVisibility(View.VISIBLE);
        noItemMessage.animate().alpha(1).setDuration(250);
    }

    @Override
    StationViewData getStationViewData() {
        return stationViewData;
    }
}
