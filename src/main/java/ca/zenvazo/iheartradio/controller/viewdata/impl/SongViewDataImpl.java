/*
 * Presents one played-history entry as a song row. Artist, title and cover come straight from the
 * wrapped item, while the elapsed-time label is built from its played time with the localized
 * string source. That string source is injected from the core scope at construction and fetched
 * again in readObject, because as a transient field it is null after deserialization.
 */
package ca.zenvazo.iheartradio.controller.viewdata.impl;

import ca.zenvazo.iheartradio.CoreScope;
import ca.zenvazo.iheartradio.controller.viewdata.SongViewData;
import ca.zenvazo.iheartradio.model.PlayedHistoryItem;
import ca.zenvazo.iheartradio.utils.DateHelper;

import com.dralanor.circumflex.LocalizedStringSource;
import com.dralanor.itch.core.ItchInject;
import com.dralanor.itch.core.ItchInjectable;

import java.io.IOException;
import java.io.ObjectInputStream;

@ItchInjectable
public class SongViewDataImpl implements SongViewData {
	private final PlayedHistoryItem playedHistoryItem;
	
	@ItchInject
	public transient LocalizedStringSource stringSource;

	public SongViewDataImpl(PlayedHistoryItem playedHistoryItem) {
		this.playedHistoryItem = playedHistoryItem;
		CoreScope.get().inject(this);
	}
	
	@Override
	public String artistName() {
		return playedHistoryItem.artistName();
	}

	@Override
	public String songName() {
		return playedHistoryItem.songName();
	}

	@Override
	public String coverUrl() {
		return playedHistoryItem.coverUrl();
	}
	
	public String playedTimeAgo() {
		String timeAgo = DateHelper.timeAgoForDate(playedHistoryItem.playedTime(), stringSource);
		// Upper-cases only the first character, so "il y a 5 minutes" becomes "Il y a 5 minutes".
		return timeAgo.substring(0, 1).toUpperCase() + timeAgo.substring(1);
	}
	
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		in.defaultReadObject();
		stringSource = CoreScope.get().get(LocalizedStringSource.class);
	}
}
