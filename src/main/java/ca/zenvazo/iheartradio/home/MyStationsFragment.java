/*
 * Shows the favourite stations through BaseStationsFragment, pointed at them by stationType and
 * stationsObservable, plus a recently played list managed here. onCreateView inflates and binds
 * the layout, and onViewCreated builds the recently played adapter and enables animated size
 * changes. Each onResume subscribes to the recently played observable, whose callback toggles the
 * empty view and feeds the adapter. onPause disposes the adapter and onDestroyView disposes and
 * drops it.
 */
package ca.zenvazo.iheartradio.home;

import android.animation.LayoutTransition;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.zenvazo.iheartradio.R;
import ca.zenvazo.iheartradio.controller.viewdata.StationViewData;
import ca.zenvazo.iheartradio.player.StationsAdapter;

import com.bumptech.glide.Glide;
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;
import com.dralanor.itch.core.ItchInjectable;
import com.dralanor.scratch.core.SCRATCHCollectionUtils;
import com.dralanor.scratch.core.event.SCRATCHObservable;

import java.util.ArrayList;
import java.util.List;

@FragmentWithArgs
@ItchInjectable
public class MyStationsFragment extends BaseStationsFragment {

	@BindView(R.id.cardview_recently_played) CardView cvRecentlyPlayed;
	@BindView(R.id.empty_view_recently_played) View emptyViewRecentlyPlayed;
	@BindView(R.id.rv_recently_played) RecyclerView rvRecentlyPlayed;
	@BindView(R.id.scrollview) NestedScrollView scrollView;
	@BindView(R.id.root) LinearLayout root;
	@BindView(R.id.rv_stations_wrapper) FrameLayout rvStationWrapper;

	private StationsAdapter recentlyPlayedStationsAdapter;

	@Nullable
	@Override
	public View onCreateView(
			LayoutInflater inflater,
			@Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_my_stations, container, false);
		ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The adapter must exist before onResume subscribes, because the recently played callback
		// writes into it.
		recentlyPlayedStationsAdapter = new StationsAdapter(handleStationClick(), MY_RECENTLY_PLAYED_STATIONS, Glide.with(this));

		// With nested scrolling off, the list scrolls along with the enclosing NestedScrollView
		// instead of on its own.
		rvRecentlyPlayed.setNestedScrollingEnabled(false);
		rvRecentlyPlayed.setLayoutManager(new LinearLayoutManager(getActivity()));
		rvRecentlyPlayed.setAdapter(recentlyPlayedStationsAdapter);

		// Animate layout size changes of the root and the stations list wrapper
		LayoutTransition layoutTransition = root.getLayoutTransition();
		// getLayoutTransition returns null unless the layout declares one, so these calls rely on
		// root and the wrapper having layout transitions set.
		layoutTransition.enableTransitionType(LayoutTransition.CHANGING);
		LayoutTransition layoutTransitionWrapper = rvStationWrapper.getLayoutTransition();
		layoutTransitionWrapper.enableTransitionType(LayoutTransition.CHANGING);
	}

	@Override
	public void onPause() {
		super.onPause();
		// The adapter is disposed but not replaced, so the same object gets data again after the
		// next onResume; only onDestroyView sets it to null.
		recentlyPlayedStationsAdapter.dispose();
	}

	@Override
	public void onResume() {
		super.onResume();
		subscribe(stationController.recentlyPlayedStationsObservable(), handleRecentlyPlayed());
	}

	private SCRATCHObservable.Callback<List<StationViewData>> handleRecentlyPlayed() {
		return new SCRATCHObservable.Callback<List<StationViewData>>() {
			@Override
			public void onEvent(SCRATCHObservable.Token subscriptionToken, List<StationViewData> stations) {

				// The placeholder is visible exactly when the list holds no stations; a list of
				// three stations hides it.
				emptyViewRecentlyPlayed.setVisibility(
						SCRATCHCollectionUtils.isNotEmpty(stations) ? View.GONE : View.VISIBLE);

				// A copy is handed over so the adapter keeps its own list, separate from the list
				// object the observable emitted.
				recentlyPlayedStationsAdapter.updateData(new ArrayList<>(stations));
			}
		};
	}

	@Override
	protected int stationType() {
		// The base list shows favourites, so the type returned here and the observable below both
		// refer to favourites, not to recently played.
		return MY_FAVOURITE_STATIONS;
	}

	@Override
	protected SCRATCHObservable<List<StationViewData>> stationsObservable() {
		return stationController.favoriteStationsObservable();
	}

	@Override
	public void onDestroyView() {
		// The null check covers a view destroyed before onViewCreated created the adapter, and
		// clearing the field releases the adapter along with the view.
		if(recentlyPlayedStationsAdapter != null) {
			recentlyPlayedStationsAdapter.dispose();
			recentlyPlayedStationsAdapter = null;
		}
		super.onDestroyView();
	}
}
