/*
 * Supplies ListView rows for a list of places, one row per PlaceDetailBean, showing image, name,
 * description, distance and price tier. The constructor first fills the image loader, inflater and
 * preferences from the application graph and lists the thumbnail asset names once. getView then
 * reuses rows through the ViewHolder kept as the view's tag and sets every field on each call, so
 * nothing left by a recycled row survives. The "language" preference, true by default, chooses the
 * English text over the Portuguese text.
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
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.cydalor.R;
import com.cydalor.bean.PlaceDetailBean;
import com.cydalor.main.AppClass;
import com.cydalor.utils.L;
import com.cydalor.utils.Prefs;
import com.cydalor.view.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

public class SearchAdapterList extends BaseAdapter {
    Context context;
    @Inject
    ImageLoader imageLoader;
    @Inject
    LayoutInflater inflater;
    @Inject
    Prefs prefs;
    AssetManager am ;
    List<String> assetThumbNames = null;
    /**
     * Stored as given, so getCount, getItem and getView always read the caller's current list.
     */
    List<PlaceDetailBean> placeDetailBeanList;

    public SearchAdapterList(Context context,List<PlaceDetailBean> placeDetailBeanList) {
        this.context=context;
        this.placeDetailBeanList=placeDetailBeanList;
        // Fills the @Inject fields (imageLoader, inflater, prefs) from the application's object
        // graph. This must run before getView, which uses all three. The application context must
        // be an AppClass or the cast throws.
        ((AppClass) context.getApplicationContext()).getApplicationGraph().inject(this);
        am  = context.getResources().getAssets();
        try {
            // Lists the file names under images/thumbs in the app assets once, here. If listing
            // throws, assetThumbNames stays null and isAvailable returns false for every name.
            assetThumbNames = Arrays.asList(am.list("images/thumbs"));
        }catch (Exception e){
            L.m("here "+Log.getStackTraceString(e));
        }
    }
    /**
     * Exact, case-sensitive match against the names listed in the constructor; for example "a.jpg"
     * does not match "A.jpg".
     */
    public boolean isAvailable(String assetName){
        if(assetThumbNames != null && assetThumbNames.contains(assetName))
            return true;
        else
            return false;
    }

    @Override
    public int getCount() {
        return placeDetailBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return placeDetailBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it follows the row's place in the list rather than the
        // place itself.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // With no view to recycle, a row is inflated and its holder is stored as the tag; later
        // calls read the holder back instead of looking the views up again.
        if(convertView==null){
            convertView= inflater.inflate(R.layout.child_view,parent,false);
            holder=new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder= (ViewHolder) convertView.getTag();
        }
        // Any nonzero counter shows the badge with the fixed text "1"; for example, a counter of 5
        // still shows "1".
        if (placeDetailBeanList.get(position).getNotificationCounter()!=0) {
            holder.mTvNotificationIndicator.setVisibility(View.VISIBLE);
            holder.mTvNotificationIndicator.setText("1");
        }
        else{
            holder.mTvNotificationIndicator.setVisibility(View.GONE);
        }
        // Only the first image of the place is loaded. With no images, the progress bar is hidden
        // and the logo is drawn centered and unscaled instead.
        if (placeDetailBeanList.get(position).getPlaceImagesBeanList().size()>0) {
            
            holder.mImageCategory.setScaleType(ImageView.ScaleType.FIT_XY);
            imageLoader.displayImage(
                    placeDetailBeanList.get(position).getPlaceImagesBeanList()
                            .get(0).getImageUrl(), holder.mImageCategory);
            
        } else {
            holder.progressBar.setVisibility(View.GONE);
            holder.mImageCategory.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            holder.mImageCategory.setImageResource(R.drawable.logo);
        }
        if (prefs.getBoolean("language",true)) {
            holder.mTvTitle.setText(placeDetailBeanList.get(position)
                    .getNameEn());
            // The HTML description is parsed and then turned back into a plain string and trimmed,
            // so its styling is dropped and only the text is shown.
            Spanned description = Html.fromHtml(placeDetailBeanList.get(position)
                    .getDescriptionEn());
            holder.mTvDescription.setText(description.toString().trim());

        } else {
            holder.mTvTitle.setText(placeDetailBeanList.get(position)
                    .getNamePt());

            Spanned description = Html.fromHtml(placeDetailBeanList.get(position)
                    .getDescriptionPt());
            holder.mTvDescription.setText(description.toString().trim());

        }
        // A distance of -1 means no distance is known. Otherwise the distance and its unit are
        // joined with one space, and the "from you" label is shown.
        if(placeDetailBeanList.get(position).getDistance()!=-1){
            holder.mTvFrom.setVisibility(View.VISIBLE);
            holder.mTvFrom.setText(R.string.from_you);
            // child_view's size, which a recycled no-position row had reduced
            holder.mTvKm.setTextSize(14);
            holder.mTvKm.setText(placeDetailBeanList.get(position).getDistance()+" "+placeDetailBeanList.get(position).getUnit());
        }
        else{
            holder.mTvFrom.setVisibility(View.GONE);
            holder.mTvKm.setTextSize(10);
            if (prefs.getBoolean("language",true))
                holder.mTvKm.setText(R.string.gps_deactive);
            else
                holder.mTvKm.setText(R.string.gps_deactive);
        }

        // The tier text goes through getPriceRange, so a row's price is redrawn on every bind like
        // the other fields.
        holder.mTvPrice.setText(getPriceRange(placeDetailBeanList.get(position).getPriceRange()));


        return convertView;
    }

    /**
     * Maps the tier text to dollar signs: "1" gives "$", "2" gives "$$", "3" gives "$$$", and null
     * or empty gives "". Any other value, such as "4", leaves price as null.
     */
    private String getPriceRange(String priceRange) {
        String price = null;
        if (TextUtils.isEmpty(priceRange)) {
            price = "";
        } else if (priceRange.equalsIgnoreCase("1")) {
            price = "$";
        } else if (priceRange.equalsIgnoreCase("2")) {
            price = "$$";
        } else if (priceRange.equalsIgnoreCase("3")) {
            price = "$$$";
        }
        return price;

    }

    /**
     * Caches the views of one row; the generated injector fills these fields by id.
     */
    class ViewHolder{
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

        /**
         * The view must come from child_view, which holds every id bound above.
         */
        ViewHolder(View view){
            ButterKnife.inject(this,view);
        }
    }

}
