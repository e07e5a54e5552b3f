/*
 * Supplies a list adapter of admin events, one row per EventDetail. Each row shows the first image
 * or a logo, the title and an HTML-stripped description in the preferred language, and a status
 * label. Rows are recycled through ViewHolder, whose delete image carries the row position in its
 * tag and forwards taps to the hosting context, which must implement DeleteListener. Dagger
 * injection in the constructor supplies inflater, imageLoader and prefs before any row is built.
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
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.cydalor.R;
import com.cydalor.bean.EventDetail;
import com.cydalor.main.AppClass;
import com.cydalor.utils.L;
import com.cydalor.utils.Prefs;
import com.cydalor.view.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

public class AdminEventAdapter extends BaseAdapter {

    @Inject
    LayoutInflater inflater;
    @Inject
    ImageLoader imageLoader;
    @Inject
    Prefs prefs;
    List<String> assetThumbNames = null;
    Context context;
    List<EventDetail> eventDetails;
    AssetManager am;

    DeleteListener listener;

    /**
     * The cast throws ClassCastException when the context does not implement DeleteListener;
     * injection must follow so inflater, imageLoader and prefs are set before getView runs.
     */
    public AdminEventAdapter(Context context, List<EventDetail> eventDetails) {
        this.context = context;
        this.eventDetails = eventDetails;
        this.listener = (DeleteListener) context;
        ((AppClass) context.getApplicationContext()).getApplicationGraph().inject(this);
        am = context.getResources().getAssets();

        // If listing fails, assetThumbNames stays null and isAvailable returns false for every name.
        try {
            assetThumbNames = Arrays.asList(am.list("images/thumbs"));
        } catch (Exception e) {
            L.m("here " + Log.getStackTraceString(e));
        }
    }

    public boolean isAvailable(String assetName) {
        return (assetThumbNames != null && assetThumbNames.contains(assetName));
    }

    @Override
    public int getCount() {
        return eventDetails.size();
    }

    @Override
    public Object getItem(int position) {
        return eventDetails.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are the positions themselves, so they shift when the list changes.
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // A fresh row is inflated and its ViewHolder stored in the tag only when no recycled view
        // is offered; otherwise the holder is read back from the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.admin_event_inflater, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.progressBar.setVisibility(View.VISIBLE);
        holder.progressBar.setVisibility(View.GONE);

        // Only the first image's URL is shown; a null or empty image list shows the bundled logo
        // scaled CENTER_INSIDE instead of FIT_XY.
        if (eventDetails.get(position).getEventImagesList() != null &&
                eventDetails.get(position).getEventImagesList().size() > 0) {
            holder.mImageCategory.setScaleType(ImageView.ScaleType.FIT_XY);
            imageLoader.displayImage(eventDetails.get(position).getEventImagesList()
                    .get(0).getImageUrl(), holder.mImageCategory);
        } else {
            holder.progressBar.setVisibility(View.GONE);
            holder.mImageCategory.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            holder.mImageCategory.setImageResource(R.drawable.logo);
        }

        // Set on every bind, since a recycled row may have served another position; onEventDelete
        // reads this tag.
        holder.mImageDelete.setTag(Integer.valueOf(position));

        // A missing language preference counts as true and shows the English fields; Html.fromHtml
        // drops the markup and trim removes the whitespace left at its ends.
        if (prefs.getBoolean("language", true)) {
            holder.mTvTitle.setText(eventDetails.get(position).getNameEn());
            Spanned description = Html.fromHtml(eventDetails.get(position).getDescriptionEn());
            holder.mTvDescription.setText(description.toString().trim());
        } else {
            holder.mTvTitle.setText(eventDetails.get(position).getNamePt());
            Spanned description = Html.fromHtml(eventDetails.get(position).getDescriptionPt());
            holder.mTvDescription.setText(description.toString().trim());
        }

        String eventStatus = eventDetails.get(position).getEventStatusType();

        // For example, status "In Progress" matches case-insensitively and shows
        // progress_status_in, and any other non-empty value apart from published shows the pending
        // text. A null or empty status shows progress_status in upper case.
        if (!TextUtils.isEmpty(eventStatus)) {
            if (eventStatus.equalsIgnoreCase("published")) {
                holder.mTvProgress.setText(context.getResources().getString(R.string.progress_status));
            } else if (eventStatus.equalsIgnoreCase("in progress")) {
                holder.mTvProgress.setText(context.getResources().getString(R.string.progress_status_in));
            } else {
                holder.mTvProgress.setText(context.getResources().getString(R.string.progress_status_pending));
            }
        } else {
            holder.mTvProgress.setText(context.getResources().getString(R.string.progress_status).toUpperCase());
        }

        return convertView;
    }

    /**
     * Field names and ids here must match the generated ViewInjector, which fills and clears them.
     */
    class ViewHolder {
        @InjectView(R.id.imageCategory)
        RoundedImageView mImageCategory;
        @InjectView(R.id.tvTitle)
        TextView mTvTitle;
        @InjectView(R.id.tvDescription)
        TextView mTvDescription;
        @InjectView(R.id.tvProgress)
        TextView mTvProgress;
        @InjectView(R.id.imageDelete)
        ImageView mImageDelete;
        @InjectView(R.id.progressIndicator)
        ProgressBar progressBar;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }

        @OnClick(R.id.imageDelete)
        public void onEventDelete(View view) {
            // The position comes from the tag set in getView, so the listener learns which row's
            // delete was tapped.
            listener.onDelete(view, ((Integer) view.getTag()).intValue());
        }
    }

    /**
     * Implemented by the context passed to the constructor.
     */
    public interface DeleteListener {
        public void onDelete(View view, int position);
    }
}
