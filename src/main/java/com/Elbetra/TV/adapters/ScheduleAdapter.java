/*
 * Shows a channel's schedule entries in a RecyclerView, one row per entry, each with a three-line
 * text and a logo loaded through Picasso. The language is read once in the constructor to choose
 * between Arabic and default names. Rows have no click handling.
 */
package com.Elbetra.TV.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.Elbetra.TV.R;
import com.Elbetra.TV.models.ChannelSchedule;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

public class ScheduleAdapter extends RecyclerView.Adapter {
    final String tag = ScheduleAdapter.class.getSimpleName();
    LayoutInflater inflater;
    ChannelSchedule scheduleList;
    Context context;
    String language;

    public ScheduleAdapter(Context c, ChannelSchedule schedule) {
        this.context = c;
        language = c.getResources().getConfiguration().locale.getLanguage();
        inflater=LayoutInflater.from(c);
        scheduleList = schedule;
    }

    @Override
    public int getItemCount() {
        // The schedule list's size drives the row count, and bindSchedule indexes the same list.
        return scheduleList.getSchedules().size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createScheduleViewHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindSchedule((ScheduleViewHolder) viewHolder, i);
    }

    public void bindSchedule(final ScheduleViewHolder holder, int i) {
        Log.i(tag, "the size is: " + scheduleList.getSchedules().size());
        // The text is time, date and name on separate lines; for example, time T, date D and name
        // N give T\nD\nN. The Arabic name is used only when the language is "ar".
        holder.programName.setText(scheduleList.getSchedules().get(i).getTime()+"\n"+scheduleList.getSchedules().get(i).getDate()+"\n"+((language.equals("ar")) ? scheduleList.getSchedules().get(i).getArabicName() : scheduleList.getSchedules().get(i).getName()));
        // Made visible on each bind, because a recycled holder may carry a loader hidden by an
        // earlier row.
        holder.loader.setVisibility(View.VISIBLE);
        // Only onSuccess() hides the loader; onError() leaves it visible.
        Picasso.with(context).load(scheduleList.getSchedules().get(i).getLogo()).into(holder.logo, new Callback() {
            @Override
            public void onSuccess() {
                holder.loader.setVisibility(View.GONE);
            }

            @Override
            public void onError() {

            }
        });

    }

    public ScheduleViewHolder createScheduleViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot set to false, so RecyclerView can attach the row itself.
        final View view = inflater.inflate(R.layout.list_item_schedule, parent, false);
        // Returning our ScheduleViewHolder
        return new ScheduleViewHolder(view);
    }
}
