/*
 * Turns the player's cue points into the now-playing data that other code observes, looking up
 * album art over HTTP and adding a listening history entry whenever data is built. Cue point
 * events and non-playing state events both go through processCuePoint. It cancels any pending
 * lookup, then either queries album info at once, first finds the album through a track lookup, or
 * publishes null. The lookup callbacks build the result and publish it through updatePlayingData,
 * which also keeps it for playingData().
 */
package ca.zenvazo.iheartradio.service.impl;

import ca.zenvazo.iheartradio.model.CuePoint;
import ca.zenvazo.iheartradio.model.PlayedHistoryItemImpl;
import ca.zenvazo.iheartradio.model.PlayingData;
import ca.zenvazo.iheartradio.model.PlayingDataImpl;
import ca.zenvazo.iheartradio.model.Station;
import ca.zenvazo.iheartradio.model.coverapi.AlbumInfo;
import ca.zenvazo.iheartradio.model.coverapi.AlbumInfoResponse;
import ca.zenvazo.iheartradio.model.coverapi.TrackInfoResponse;
import ca.zenvazo.iheartradio.player.PlayerState;
import ca.zenvazo.iheartradio.service.CuePointHandlerService;
import ca.zenvazo.iheartradio.service.ListeningHistoryService;
import ca.zenvazo.iheartradio.service.PlayerService;
import ca.zenvazo.iheartradio.service.http.AlbumCoverHttpService;

import com.dralanor.itch.core.ItchComponent;
import com.dralanor.itch.core.ItchInject;
import com.dralanor.scratch.core.SCRATCHStringUtils;
import com.dralanor.scratch.core.event.SCRATCHObservable;
import com.dralanor.scratch.core.event.SCRATCHObservableImpl;
import com.dralanor.scratch.core.operation.SCRATCHOperation;
import com.dralanor.scratch.core.operation.SCRATCHOperationResult;

import java.util.Date;

@ItchComponent(CuePointHandlerService.class)
public class CuePointHandlerServiceImpl implements CuePointHandlerService {

    /**
     * Publishes each change of now-playing data, including null when playback stops or the cue
     * point lacks an artist and title.
     */
    private final SCRATCHObservableImpl<PlayingData> playingDataObservable = new SCRATCHObservableImpl<>(true);
    private final PlayerService playerService;
    private final AlbumCoverHttpService albumCoverHttpService;
    private final ListeningHistoryService listeningHistoryService;

    private PlayingData currentPlayingData;
    /**
     * Subscription to the one lookup whose answer is still wanted. Callbacks clear it when the
     * answer arrives, and queryAlbum replaces it, so a track lookup that chains into an album
     * lookup stays cancellable.
     */
    private SCRATCHObservable.Token coverQueryToken = null;

    @ItchInject()
    public CuePointHandlerServiceImpl(PlayerService playerService, AlbumCoverHttpService albumCoverHttpService, ListeningHistoryService listeningHistoryService) {
        this.playerService = playerService;
        this.albumCoverHttpService = albumCoverHttpService;
        this.listeningHistoryService = listeningHistoryService;
        playerService.getCuePoint().subscribe(new SCRATCHObservable.Callback<CuePoint>() {
            @Override
            public void onEvent(SCRATCHObservable.Token subscriptionToken, CuePoint cuePoint) {
                processCuePoint(cuePoint);
            }
        });

        // Any state other than PLAYING clears the now-playing data and cancels a pending lookup,
        // by the same path as a null cue point.
        playerService.getPlayerState().subscribe(new SCRATCHObservable.Callback<PlayerState>() {
            @Override
            public void onEvent(SCRATCHObservable.Token subscriptionToken, PlayerState playerState) {
                if (playerState != PlayerState.PLAYING) {
                    processCuePoint(null);
                }
            }
        });
    }

    @Override
    public SCRATCHObservable<PlayingData> getPlayingData() {
        return playingDataObservable;
    }

    @Override
    public PlayingData playingData() {
        return currentPlayingData;
    }

    private void processCuePoint(final CuePoint cuePoint) {

        // Cancel the previous lookup so a slow reply for an earlier song cannot overwrite the data
        // for this one, or publish a song after playback stopped.
        if (coverQueryToken != null) {
            coverQueryToken.cancel();
            coverQueryToken = null;
        }

        // The station is read now and captured by the callbacks, so history names the station
        // loaded when the cue point arrived. This null check lets the builders call station.id()
        // unchecked.
        final Station playingStation = playerService.getLoadedStation();
        if (cuePoint == null || playingStation == null) {
            updatePlayingData(null);
            return;
        }

        // Artist, album and title all present runs the album lookup at once, and only artist and
        // title runs a track lookup to find the album first. Anything else publishes null. For
        // example, artist A and title T with an empty album goes to getTrackInfo(A, T).
        if (SCRATCHStringUtils.isNotEmpty(cuePoint.trackArtistName()) && SCRATCHStringUtils.isNotEmpty(cuePoint.trackAlbumName()) && SCRATCHStringUtils.isNotEmpty(cuePoint.title())) {
            queryAlbum(cuePoint.trackArtistName(), cuePoint.trackAlbumName(), cuePoint.title(), playingStation);
        } else if (SCRATCHStringUtils.isNotEmpty(cuePoint.trackArtistName()) && SCRATCHStringUtils.isNotEmpty(cuePoint.title())) {
            SCRATCHOperation<TrackInfoResponse> operation = albumCoverHttpService.getTrackInfo(cuePoint.trackArtistName(), cuePoint.title());
            coverQueryToken = operation.didFinishEvent().subscribeOnce(new SCRATCHObservable.Callback<SCRATCHOperationResult<TrackInfoResponse>>() {
                @Override
                public void onEvent(SCRATCHObservable.Token subscriptionToken, SCRATCHOperationResult<TrackInfoResponse> result) {
                    coverQueryToken = null;
                    TrackInfoResponse trackInfoResponse = result.getSuccessValue();
                    // A failure, or a reply missing the album or its artist or title, falls back
                    // to data without a cover, built from the cue point's own title and artist.
                    if (!result.isSuccess() || trackInfoResponse == null || trackInfoResponse.track() == null || trackInfoResponse.track().album() == null || SCRATCHStringUtils.isNullOrEmpty(trackInfoResponse.track().album().artist()) || SCRATCHStringUtils.isNullOrEmpty(trackInfoResponse.track().album().title())) {
                        updatePlayingData(buildPlayingDataNoCover(cuePoint.title(), cuePoint.trackArtistName(), playingStation));
                        return;
                    }

                    // The album lookup uses the artist and album title from the track reply but
                    // keeps the cue point title as the song name. It stores its own token in
                    // coverQueryToken.
                    queryAlbum(trackInfoResponse.track().album().artist(), trackInfoResponse.track().album().title(), cuePoint.title(), playingStation);
                }
            });
            // The operation starts only after the callback is subscribed and its token stored, so
            // the answer has a listener and can be cancelled.
            operation.start();
        } else {
            updatePlayingData(null);
        }
    }

    private void queryAlbum(final String artistName, final String albumName, final String songName, final Station station) {
        SCRATCHOperation<AlbumInfoResponse> operation = albumCoverHttpService.getAlbumInfo(artistName, albumName);
        coverQueryToken = operation.didFinishEvent().subscribeOnce(new SCRATCHObservable.Callback<SCRATCHOperationResult<AlbumInfoResponse>>() {
            @Override
            public void onEvent(SCRATCHObservable.Token subscriptionToken, SCRATCHOperationResult<AlbumInfoResponse> operationResult) {
                coverQueryToken = null;

                if (operationResult.isSuccess()) {
                    // A successful reply whose album is null makes buildPlayingData return null,
                    // so null is published and no history entry is added.
                    updatePlayingData(buildPlayingData(songName, operationResult.getSuccessValue().album(), station));
                } else {
                    // On failure the song is still shown and recorded without a cover, under the
                    // artist name given to queryAlbum.
                    updatePlayingData(buildPlayingDataNoCover(songName, artistName, station));
                }
            }
        });
        operation.start();

    }

    /**
     * The field is set before notifying, so a listener that calls playingData() sees the new
     * value.
     */
    private void updatePlayingData(PlayingData playingData) {
        currentPlayingData = playingData;
        playingDataObservable.notifyEvent(currentPlayingData);
    }

    /**
     * Builds the history entry and the now-playing data from the same album info, so both carry
     * the album's artist rather than the cue point's, plus its best image URL. The entry is
     * stamped with the current time.
     */
    private PlayingData buildPlayingData(String songName, AlbumInfo albumInfo, Station station) {
        PlayingData playingData = null;
        if (albumInfo != null) {
            PlayedHistoryItemImpl playedHistoryItem = new PlayedHistoryItemImpl();
            playedHistoryItem.setArtistName(albumInfo.artist());
            playedHistoryItem.setSongName(songName);
            playedHistoryItem.setCoverUrl(albumInfo.getBestImageUrl());
            playedHistoryItem.setPlayedStationId(station.id());
            playedHistoryItem.setPlayedTime(new Date());
            listeningHistoryService.addPlayedHistoryItem(playedHistoryItem);

            PlayingDataImpl playingDataImpl = new PlayingDataImpl();
            playingDataImpl.setArtistName(albumInfo.artist());
            playingDataImpl.setSongTitle(songName);
            playingDataImpl.setCoverUrl(albumInfo.getBestImageUrl());

            playingData = playingDataImpl;
        }

        return playingData;
    }

    /**
     * Like buildPlayingData but with no cover URL. It adds a history entry on every call.
     */
    private PlayingData buildPlayingDataNoCover(String songName, String artistName, Station station) {
        PlayedHistoryItemImpl playedHistoryItem = new PlayedHistoryItemImpl();
        playedHistoryItem.setArtistName(artistName);
        playedHistoryItem.setSongName(songName);
        playedHistoryItem.setPlayedStationId(station.id());
        playedHistoryItem.setPlayedTime(new Date());
        listeningHistoryService.addPlayedHistoryItem(playedHistoryItem);

        PlayingDataImpl playingData = new PlayingDataImpl();
        playingData.setArtistName(artistName);
        playingData.setSongTitle(songName);

        return playingData;
    }

}
