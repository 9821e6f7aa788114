/*
 * Holds the three views of a schedule row, looked up once when the row is inflated.
 * ScheduleAdapter fills programName and logo and toggles loader through these package-private
 * fields.
 */
package com.Elbetra.TV.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.Elbetra.TV.R;
import com.wang.avi.AVLoadingIndicatorView;

public class ScheduleViewHolder extends RecyclerView.ViewHolder {
    TextView programName;
    ImageView logo;
    AVLoadingIndicatorView loader;

    public ScheduleViewHolder(View itemView) {
        super(itemView);
        this.programName = (TextView)itemView.findViewById(R.id.programname);
        this.logo = (ImageView)itemView.findViewById(R.id.logo);
        this.loader = (AVLoadingIndicatorView) itemView.findViewById(R.id.loader);
    }
}
