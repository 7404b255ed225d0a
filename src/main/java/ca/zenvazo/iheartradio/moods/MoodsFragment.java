/*
 * Lists all moods in a grid. onCreateView inflates and binds the recycler view, and onViewCreated
 * sets the title and builds the adapter and grid. It then subscribes to the mood controller's
 * observable so each emitted list replaces the adapter's data. The page view is tracked each time
 * the view is created.
 */
package ca.zenvazo.iheartradio.moods;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.zenvazo.iheartradio.BaseFragment;
import ca.zenvazo.iheartradio.R;
import ca.zenvazo.iheartradio.controller.AnalyticsController;
import ca.zenvazo.iheartradio.controller.MoodController;
import ca.zenvazo.iheartradio.controller.viewdata.MoodViewData;
import ca.zenvazo.iheartradio.decorator.GridSpacingItemDecoration;

import com.dralanor.itch.core.ItchInject;
import com.dralanor.itch.core.ItchInjectable;
import com.dralanor.scratch.core.event.SCRATCHObservable;

import java.util.List;

@ItchInjectable
public class MoodsFragment extends BaseFragment {

    @BindView(R.id.rv_generic_recyclerview)
    RecyclerView rvMoods;

    /**
     * Created in setupRecyclerView, which runs before subscribe, so the adapter exists even if the
     * observable emits at once.
     */
    private MoodsAdapter moodsAdapter;

    @ItchInject
    MoodController moodController;
    @ItchInject
    AnalyticsController analyticsController;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recycler_view, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupToolbar();
        setupRecyclerView();
        // subscribe comes from the superclass. Each event hands the whole list to setMoods, which
        // replaces the data and redraws every item.
        subscribe(moodController.moodsObservable(), new SCRATCHObservable.Callback<List<MoodViewData>>() {
            @Override
            public void onEvent(SCRATCHObservable.Token subscriptionToken, List<MoodViewData> eventData) {
                moodsAdapter.setMoods(eventData);
            }
        });
        analyticsController.trackPage(AnalyticsController.Page.PERFECT_FOR, null);

    }

    private void setupToolbar() {
        getActivity().setTitle(getString(R.string.moods_title));
    }

    private void setupRecyclerView() {
        moodsAdapter = new MoodsAdapter();
        int spacing = getResources().getDimensionPixelSize(R.dimen.moods_grid_spacing);
        // The card_columns integer is read for both the layout manager and the spacing decoration,
        // so the gaps match the column count.
        rvMoods.setLayoutManager(new GridLayoutManager(getContext(), getContext().getResources().getInteger(R.integer.card_columns)));
        rvMoods.addItemDecoration(new GridSpacingItemDecoration(getContext().getResources().getInteger(R.integer.card_columns), spacing, true));
        rvMoods.setAdapter(moodsAdapter);
    }
}
