/*
 * Lists one group's channels in a RecyclerView and opens PlayerActivity when a row is tapped. Each
 * row shows the channel name, plus a logo loaded through Picasso. The click handler sends the
 * whole channel list and the tapped position, so the player receives the full list. The display
 * language is read once in the constructor.
 */
package com.Elbetra.TV.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.Elbetra.TV.Player.PlayerActivity;
import com.Elbetra.TV.R;
import com.Elbetra.TV.models.GroupsResponse;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

public class ChannelAdapter extends RecyclerView.Adapter {
    final String tag = ChannelAdapter.class.getSimpleName();
    LayoutInflater inflater;
    /**
     * This adapter's own list. The click intent also sends it.
     */
    GroupsResponse channelList;
    Context context;
    String language;

    public ChannelAdapter(Context c, GroupsResponse channels) {
        // Captured once; a later locale change does not switch the names until a new adapter is
        // created.
        language = c.getResources().getConfiguration().locale.getLanguage();
        channelList = channels;
        this.context = c;
        inflater=LayoutInflater.from(c);
    }

    @Override
    public int getItemCount() {
        // Both the row count and the click range check use this size.
        return channelList.getChannels().size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createChannelViewHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        bindChannel((ChannelViewHolder) viewHolder, i);
    }

    public void bindChannel(final ChannelViewHolder holder, int i) {
        // An Arabic locale ("ar") shows getArabicName(); any other language shows getName().
        holder.title.setText((language.equals("ar")) ? channelList.getChannels().get(i).getArabicName() : channelList.getChannels().get(i).getName());
        holder.avatar.setTag(holder);
        // Reset to visible on every bind, because a recycled holder may have had it hidden by an
        // earlier successful load.
        holder.loader.setVisibility(View.VISIBLE);
        // Only onSuccess() hides the loader; onError() leaves it visible.
        Picasso.with(context).load(channelList.getChannels().get(i).getLogo()).into(holder.avatar, new Callback() {
            @Override
            public void onSuccess() {
                holder.loader.setVisibility(View.GONE);
            }

            @Override
            public void onError() {

            }
        });
    }

//  Create ChannelViewHolder
    public ChannelViewHolder createChannelViewHolder(ViewGroup parent, int viewType) {
        final View view = inflater.inflate(R.layout.list_item_channels, parent, false);
        final ChannelViewHolder holder = new ChannelViewHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time rather than captured at creation, because holders are reused
                // for different rows.
                int position = holder.getAdapterPosition();

                // getAdapterPosition() returns -1 while a row is being laid out or removed, and a
                // stale index could exceed the list; in both cases nothing starts.
                if (position >= 0 && position < getItemCount()) {
                    Intent intent = new Intent(context, PlayerActivity.class);
                    // PlayerActivity must read these exact keys, including "channel_postion".
                    intent.putExtra("channels", channelList);
                    intent.putExtra("channel_postion", position);
                    intent.putExtra("content_type", PlayerActivity.TYPE_HLS);
                    context.startActivity(intent);
                }
            }
        });

        // Return our list item view holder
        return holder;
    }

}
