/*
 * Caches the four views of a channel row once per inflated view, so binding avoids repeated
 * lookups. The fields are package-private so ChannelAdapter can use title, avatar and loader.
 */
package com.Elbetra.TV.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.Elbetra.TV.R;
import com.wang.avi.AVLoadingIndicatorView;

public class ChannelViewHolder extends RecyclerView.ViewHolder {
    TextView title;
    ImageView avatar;
    ImageView star;
    AVLoadingIndicatorView loader;

    public ChannelViewHolder(View view) {
        super(view);
        this.title = (TextView)view.findViewById(R.id.list_title);
        this.avatar = (ImageView)view.findViewById(R.id.list_avatar);
        this.loader = (AVLoadingIndicatorView) view.findViewById(R.id.loader);
        this.star = (ImageView) view.findViewById(R.id.star);
    }
}
