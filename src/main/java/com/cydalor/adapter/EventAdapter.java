/*
 * Shows events in an expandable list grouped by day. Each group is an EventAdapterBean, and its
 * event detail list supplies the child rows. The constructor fills the inflater, image loader and
 * prefs from the application graph and lists the thumbnail asset names. getGroupView builds a date
 * heading and a child count, and getChildView shows an image, title, place, start time and time
 * difference. The boolean "language" pref, true by default, picks the English names and date
 * pattern over the Portuguese ones. Rows are recycled through holders stored as view tags, so
 * every bind must reset all state it sets.
 */
package com.cydalor.adapter;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.cydalor.R;
import com.cydalor.bean.EventAdapterBean;
import com.cydalor.main.AppClass;
import com.cydalor.utils.L;
import com.cydalor.utils.Prefs;
import com.cydalor.view.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import org.apache.commons.lang3.text.WordUtils;

public class EventAdapter extends BaseExpandableListAdapter {
    Context context;
    List<EventAdapterBean> eventAdapterBeans;
    /**
     * Stays null when the asset folder cannot be listed, and isAvailable then answers false for
     * every name.
     */
    List<String> assetThumbNames = null;
    AssetManager am;

    @Inject
    LayoutInflater inflater;

    @Inject
    ImageLoader imageLoader;

    @Inject
    Prefs prefs;

    public EventAdapter(Context context, List<EventAdapterBean> eventAdapterBeans) {
        this.context = context;
        this.eventAdapterBeans = eventAdapterBeans;
        ((AppClass) context.getApplicationContext()).getApplicationGraph().inject(this);
        am = context.getResources().getAssets();

        try {
            // Arrays.asList returns a fixed-size list, so nothing can be added to or removed from
            // assetThumbNames.
            assetThumbNames = Arrays.asList(am.list("images/thumbs"));
        } catch (Exception e) {
            // A failed listing is only logged, and construction still succeeds.
            L.m("here " + Log.getStackTraceString(e));
        }
    }

    /**
     * Needs an exact file-name match inside images/thumbs.
     */
    public boolean isAvailable(String assetName) {
        return assetThumbNames != null && assetThumbNames.contains(assetName);
    }

    @Override
    public int getGroupCount() {
        return eventAdapterBeans.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose detail list is null reports zero children, so it expands to nothing.
        return eventAdapterBeans.get(groupPosition).
                getEventDetailList() != null
                ? eventAdapterBeans.get(groupPosition).
                getEventDetailList().size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return eventAdapterBeans.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Reads the detail list without a null check. The list widget asks only for child
        // positions below getChildrenCount.
        return eventAdapterBeans.get(groupPosition).
                getEventDetailList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, so a child id is unique only within its own group.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row already carries its holder as a tag, so inflating and binding happen only
        // for new rows.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.group_view, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String length;
        // The header counts the day's events, for example "3" for three details, and is blank when
        // the list is null.
        if (eventAdapterBeans.get(groupPosition).
                getEventDetailList() != null) {
            length = eventAdapterBeans.get(groupPosition)
                    .getEventDetailList().size() + "";
        } else {
            length = "";
        }

        holder.mTvLength.setText(length);
        try {
            if (!TextUtils.isEmpty(eventAdapterBeans.get(groupPosition).
                    getDate())) {
                // Only the first whitespace-separated token is parsed, so a value shaped as
                // yyyy-MM-dd followed by a time keeps just the day part.
                String[] split = eventAdapterBeans.get(groupPosition).getDate().trim().split("\\s+");

                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                // A first token that does not match yyyy-MM-dd throws ParseException, and the
                // catch below then shows the raw date string.
                Date convertedDate = dateFormat.parse(split[0]);
                SimpleDateFormat headingFormat;

                if (prefs.getBoolean("language", true)) {
                    headingFormat = new SimpleDateFormat("EEEE, d MMMM");
                } else {
                    headingFormat = new SimpleDateFormat("EEEE, d 'de' MMMM");
                }
                // WordUtils.capitalize upper-cases the first letter of every word, which turns
                // "de" into "De". The second replace puts it back in lower case, and the first one
                // cuts "-feira" from weekday names that end with it.
                holder.mTextView.setText(WordUtils.capitalize(headingFormat.format(convertedDate))
                        .replace("-feira", "").replace(" De ", " de "));
            } else {
                // No date given, show today's date
                holder.mTextView.setText(WordUtils.capitalize(L.todayDate()));
            }
        } catch (Exception e) {
            // Any failure here, including a bad date, falls back to the unformatted date text.
            L.m("here group exception "+e.getMessage());
            holder.mTextView.setText(eventAdapterBeans.get(groupPosition).getDate());
            e.printStackTrace();
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        final ChildViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.child_view, parent, false);
            holder = new ChildViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }

        // These visibilities are reset on every bind because a recycled row keeps its previous
        // state. The price view is always hidden here.
        holder.mTvPrice.setVisibility(View.GONE);
        holder.mTvFrom.setVisibility(View.VISIBLE);
        holder.progressBar.setVisibility(View.GONE);


        // Any non-zero counter shows the fixed text "1", so a counter of 4 still displays "1".
        if (eventAdapterBeans.get(groupPosition).
                getEventDetailList().get(childPosition).getNotificationCounter() != 0) {
            holder.mTvNotificationIndicator.setVisibility(View.VISIBLE);
            holder.mTvNotificationIndicator.setText("1");
        } else {
            holder.mTvNotificationIndicator.setVisibility(View.GONE);
        }

       // Only the first image's URL is loaded. Without images the logo is shown instead, and the
       // scale type is set in both branches so that a recycled row does not keep the wrong one.
       if (eventAdapterBeans.get(groupPosition).
                getEventDetailList().get(childPosition).getEventImagesList() != null
               && eventAdapterBeans.get(groupPosition).
                getEventDetailList().get(childPosition).getEventImagesList().size() > 0) {
           holder.mImageCategory.setScaleType(ImageView.ScaleType.FIT_XY);
            imageLoader.displayImage(eventAdapterBeans.get(groupPosition).
                            getEventDetailList().get(childPosition).getEventImagesList().get(0).getImageUrl(),
                    holder.mImageCategory);
        } else {
            holder.progressBar.setVisibility(View.GONE);
            holder.mImageCategory.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            holder.mImageCategory.setImageResource(R.drawable.logo);
        }
        // A non-empty address goes on a second line below the place name.
        String address = eventAdapterBeans.get(groupPosition).
                getEventDetailList().get(childPosition).getPlaceDetailBean().getAddress();
        // The English branch reads the En name fields. The else branch below does the same with
        // the Pt fields.
        if (prefs.getBoolean("language", true)) {
            if (TextUtils.isEmpty(eventAdapterBeans.get(groupPosition).
                    getEventDetailList().get(childPosition).getNameEn())) {
                holder.mTvTitle.setText("");
            } else {
                // Html.fromHtml turns the title's markup into styled text instead of showing the
                // tags.
                holder.mTvTitle.setText(Html.fromHtml(eventAdapterBeans.get(groupPosition).
                        getEventDetailList().get(childPosition).getNameEn()));
            }

            String placeNameHtml = eventAdapterBeans.get(groupPosition).
                    getEventDetailList().get(childPosition).getPlaceDetailBean().getNameEn();

            if (TextUtils.isEmpty(placeNameHtml)) {
                placeNameHtml = "";
            }
            // placeNameHtml is never null here, since a null or empty value was replaced by "".
            // Html.fromHtml strips the markup before the trimmed text is shown.
            Spanned placeName = Html.fromHtml(placeNameHtml);
            if (!TextUtils.isEmpty(address)) {
                holder.mTvDescription.setText(placeName.toString().trim() + "\n" + (address));
            } else {
                holder.mTvDescription.setText(placeName.toString().trim());
            }
        } else {
            if (TextUtils.isEmpty(eventAdapterBeans.get(groupPosition).
                    getEventDetailList().get(childPosition).getNamePt())) {
                holder.mTvTitle.setText("");
            } else {
                holder.mTvTitle.setText(Html.fromHtml(eventAdapterBeans.get(groupPosition).
                        getEventDetailList().get(childPosition).getNamePt()));
            }
            String placeNameHtml = eventAdapterBeans.get(groupPosition).
                    getEventDetailList().get(childPosition).getPlaceDetailBean().getNamePt();

            if (TextUtils.isEmpty(placeNameHtml)) {
                placeNameHtml = "";
            }
            Spanned placeName = Html.fromHtml(placeNameHtml);

            if (!TextUtils.isEmpty(address)) {
                holder.mTvDescription.setText(placeName.toString().trim() + "\n" + (address));
            } else {
                holder.mTvDescription.setText(placeName.toString().trim());
            }
        }
        // The start time comes from the second whitespace token of the main date, cut to hours and
        // minutes, so "18:30:00" shows as "18:30". A main date with no time token throws on
        // split[1], and the catch shows "N/A".
        try {
            if (!TextUtils.isEmpty(eventAdapterBeans.get(groupPosition).
                    getEventDetailList().get(childPosition).getMainDate())) {
            String[] split = eventAdapterBeans.get(groupPosition).
                    getEventDetailList().get(childPosition).getMainDate().trim().split("\\s+");

            String[] timeParts = split[1].split(":");
            holder.mTvKm.setText(timeParts[0] + ":" + timeParts[1]);

            if (!TextUtils.isEmpty(eventAdapterBeans.get(groupPosition).
                    getEventDetailList().get(childPosition).getTimeDiff())) {
                String time = eventAdapterBeans.get(groupPosition).
                        getEventDetailList().get(childPosition).getTimeDiff();
                String hr;
                // The unit is chosen by string comparison: "0" and "1" get " hr", and any other
                // text, such as "3", gives "(3 hrs)".
                if (time.equalsIgnoreCase("1") || time.equalsIgnoreCase("0")) {
                    hr = " hr";
                } else {
                    hr = " hrs";
                }
                holder.mTvFrom.setText("(" + time + hr + ")");
            } else {
                holder.mTvFrom.setText("");
            }
            } else {
                holder.mTvKm.setText("N/A");
                holder.mTvFrom.setText("");
            }
        } catch (Exception e) {
            // Any failure while formatting leaves the row showing "N/A" with an empty time
            // difference.
            L.m("here child exception "+e.getMessage());
            holder.mTvKm.setText("N/A");
            holder.mTvFrom.setText("");
            e.printStackTrace();
        }

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Holds a group header's views, bound once when its row is inflated.
     */
    class ViewHolder {
        @InjectView(R.id.textView)
        TextView mTextView;
        @InjectView(R.id.tvLength)
        TextView mTvLength;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
            // The float overload of setTextSize takes scaled pixels, so the heading is 15sp.
            mTextView.setTextSize(15);
        }
    }

    /**
     * Holds one child row's views, bound once and then reused for every event drawn into that row.
     */
    class ChildViewHolder {
        @InjectView(R.id.imageCategory)
        RoundedImageView mImageCategory;
        @InjectView(R.id.tvTitle)
        TextView mTvTitle;
        @InjectView(R.id.tvDescription)
        TextView mTvDescription;
        @InjectView(R.id.tvPrice)
        TextView mTvPrice;
        @InjectView(R.id.tvKm)
        TextView mTvKm;
        @InjectView(R.id.tvFrom)
        TextView mTvFrom;
        @InjectView(R.id.linearEnd)
        LinearLayout mLinearEnd;
        @InjectView(R.id.progressIndicator)
        ProgressBar progressBar;
        @InjectView(R.id.notificationIndicator)
        TextView mTvNotificationIndicator;

        ChildViewHolder(View view) {
            // Binding goes through EventAdapter$ChildViewHolder$$ViewInjector. It fails if the
            // child_view layout lacks any of the nine ids.
            ButterKnife.inject(this, view);
        }
    }

}
