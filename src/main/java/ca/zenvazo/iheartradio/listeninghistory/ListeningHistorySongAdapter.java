/*
 * Shows a list of played songs, one row each with cover art, title, artist and how long ago it
 * played. Rows are inflated in onCreateViewHolder, whose nested view holder binds its views
 * through ButterKnife. onBindViewHolder fills a row from the song at its position and loads the
 * cover through Glide with a placeholder. updateData swaps in a new list and redraws every row.
 */
package ca.zenvazo.iheartradio.listeninghistory;

import android.content.Context;
import android.support.v7.widget.AppCompatDrawableManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.zenvazo.iheartradio.R;
import ca.zenvazo.iheartradio.controller.viewdata.SongViewData;

import com.bumptech.glide.Glide;

import java.util.List;

public class ListeningHistorySongAdapter extends RecyclerView.Adapter<ListeningHistorySongAdapter.ListeningHistorySongViewHolder> {

    /**
     * Holds one row's views; binding happens once per holder, in the constructor, so rebinding a
     * recycled row only sets values.
     */
    public static class ListeningHistorySongViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_cover_album) ImageView ivCover;
        @BindView(R.id.tv_music_title) TextView tvMusicTitle;
        @BindView(R.id.tv_music_artist) TextView tvArtistName;
        @BindView(R.id.tv_music_last_time) TextView tvMusicLastTime;

        public ListeningHistorySongViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private List<SongViewData> songs;
    /**
     * Captured from the parent in onCreateViewHolder and used in onBindViewHolder, which runs only
     * after a holder has been created.
     */
    private Context context;

    public ListeningHistorySongAdapter(List<SongViewData> songs) {
        this.songs = songs;
    }

    @Override
    public ListeningHistorySongViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_song_listening_history, parent, false);
        ListeningHistorySongViewHolder viewHolder = new ListeningHistorySongViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ListeningHistorySongViewHolder holder, int position) {
        // The position indexes straight into songs, so it must match the list given by the
        // constructor or the last updateData.
        SongViewData currentSong = songs.get(position);
        // Shows the placeholder drawable until the cover loads, and while the recycled row's old
        // image is replaced.
        Glide.with(context)
                .load(currentSong.coverUrl())
                .placeholder(AppCompatDrawableManager.get().getDrawable(context, R.drawable.placeholder_no_image))
                .into(holder.ivCover);
        holder.tvArtistName.setText(currentSong.artistName());
        holder.tvMusicTitle.setText(currentSong.songName());
        holder.tvMusicLastTime.setText(currentSong.playedTimeAgo());
    }

    @Override
    public int getItemCount() {
        return songs.size();
    }

    /**
     * Replaces the reference without copying; notifyDataSetChanged rebinds all rows instead of
     * animating individual changes.
     */
    public void updateData(List<SongViewData> songs) {
        this.songs = songs;
        notifyDataSetChanged();
    }
}
