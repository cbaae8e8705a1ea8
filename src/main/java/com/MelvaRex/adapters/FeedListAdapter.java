package com.MelvaRex.adapters;

import android.app.Activity;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.MelvaRex.R;
import com.MelvaRex.holders.FeedHomeHolder;
import com.MelvaRex.models.FeedItem;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * Feed posts as list rows: picture, message and how long ago it was posted. The row's
 * FeedHomeHolder shows the picture and play mark and opens the post on a tap.
 */
public class FeedListAdapter extends BaseAdapter {

    private final List<FeedItem> feedItems;
    private final LayoutInflater inflater;

    public FeedListAdapter(Activity activity, List<FeedItem> feedItems) {
        this.feedItems = feedItems;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        return feedItems.size();
    }

    @Override
    public Object getItem(int position) {
        return feedItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.feed_list_row, parent, false);
            convertView.setTag(new FeedHomeHolder(convertView));
        }
        FeedItem item = feedItems.get(position);
        ((FeedHomeHolder) convertView.getTag()).onBind(position, item);
        ((TextView) convertView.findViewById(R.id.feed_message)).setText(item.getStatus());
        ((TextView) convertView.findViewById(R.id.feed_time)).setText(getTimeAgo(item.getTimeStamp()));
        return convertView;
    }

    /**
     * The page's created_time, e.g. "2016-08-10T12:00:00+0000", as "2 hours ago"; any other text
     * is shown as it is.
     */
    private CharSequence getTimeAgo(String timeStamp) {
        try {
            long time = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US).parse(timeStamp).getTime();
            return DateUtils.getRelativeTimeSpanString(time, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS);
        } catch (ParseException e) {
            return timeStamp;
        }
    }
}
