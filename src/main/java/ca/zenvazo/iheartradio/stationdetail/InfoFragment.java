/*
 * Shows one station's description and web address from its StationViewData argument. onCreate
 * fills the argument field through FragmentArgs, and onCreateView, which runs after it, reads the
 * field to fill the two text views. The address view is hidden when the station has no address;
 * otherwise a tap hands the address to whichever app accepts it.
 */
package ca.zenvazo.iheartradio.stationdetail;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import ca.zenvazo.iheartradio.BaseFragment;
import ca.zenvazo.iheartradio.R;
import ca.zenvazo.iheartradio.controller.viewdata.StationViewData;

import com.dralanor.itch.core.ItchInjectable;
import com.dralanor.scratch.core.SCRATCHStringUtils;
import com.hannesdorfmann.fragmentargs.FragmentArgs;
import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;

/**
 * The station's description and its web site, which a tap opens in the browser.
 */
@FragmentWithArgs
@ItchInjectable
public class InfoFragment extends BaseFragment {
    /**
     * Null until FragmentArgs.inject in onCreate fills it from the fragment's arguments.
     */
    @Arg
    StationViewData stationViewData;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before onCreateView, which dereferences stationViewData.
        FragmentArgs.inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_station_info, container, false);
        ((TextView) view.findViewById(R.id.tv_station_description)).setText(stationViewData.description());
        TextView website = (TextView) view.findViewById(R.id.tv_station_website);
        final String url = stationViewData.url();
        // A null address and an empty one both hide the view, and then no click listener is set.
        if (SCRATCHStringUtils.isNullOrEmpty(url)) {
            website.setVisibility(View.GONE);
        } else {
            website.setText(url);
            website.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Uri.parse does not check the text, so opening depends on some app
                        // accepting ACTION_VIEW for it; when none does, the toast below replaces a
                        // crash.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getContext(), R.string.no_app_found, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
        return view;
    }
}
