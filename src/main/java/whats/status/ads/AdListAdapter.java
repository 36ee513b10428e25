/*
 * Shows ad entries as list rows, with each row's app name, icon and rating image taken from an
 * AdItem. Glide fetches the icon and the rating image from the item's URLs and shows a local
 * drawable while loading or on failure. When the icon arrives, the row's icon view plays a bounce
 * animation shaped by the nested interpolator. Every row is inflated fresh, and the adapter reads
 * the caller's list directly, so later changes to that list show up on the next getCount or
 * getView.
 */
package whats.status.ads;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;

public final class AdListAdapter extends BaseAdapter {
    Context context;
    private ArrayList<AdItem> ads;

    /**
     * Groups a row's three views. A new holder is built for every row, and icon listener callbacks
     * reach the icon view through it.
     */
    static final class AdViewHolder {
        TextView appName;
        ImageView icon, rating;
    }
    
    public AdListAdapter(Context context, ArrayList<AdItem> items) {
        this.context = context;
        ads = items;
    }
    @Override
    public final int getCount() {
        return ads.size();
    }

    @Override
    public final long getItemId(int position) {
        // Every id is 0 and getItem returns null, so callers must look ads up in their own list by
        // position.
        return 0;
    }

    @Override
    public final Object getItem(int position) {
        return null;
    }
    
    
    @SuppressLint("ViewHolder") 
    @Override
    public final View getView(int index, View convertView, ViewGroup parent) {
        AdItem ad = ads.get(index);
        // The recycled convertView is ignored and a new row is inflated on each call, which is why
        // the ViewHolder lint warning is suppressed.
        final AdViewHolder holder = new AdViewHolder();
        convertView = LayoutInflater.from(context).inflate(R.layout.exit_toptrending_ads_list_item,null);
        holder.appName = (TextView) convertView.findViewById(R.id.tvAppName);
        holder.appName.setSelected(true);
        holder.icon = (ImageView) convertView.findViewById(R.id.ivIcon);
        holder.rating = (ImageView) convertView.findViewById(R.id.ivAppRating);
        // Surrounding whitespace is trimmed from both the name and the URLs before they are used.
        holder.appName.setText(ad.appName.toString().trim());
        // Bounce the icon once it has been loaded
        Glide.with(context).load(ad.iconUrl.toString().trim()).listener(new RequestListener<String, GlideDrawable>() {
			@Override
			public final boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
				// Returning false lets Glide carry on with its own handling, so the error drawable
				// is still shown.
				return false;
			}
			@Override
			public final boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
				// This runs whenever Glide delivers the icon, including from its memory cache, so
				// scrolling back to a row bounces it again.
				Animation bounce = AnimationUtils.loadAnimation(context, R.anim.bounce);
				bounce.setInterpolator(new BounceInterpolator());
				holder.icon.startAnimation(bounce);
				// Returning false leaves setting the drawable, with its cross-fade, to Glide.
				return false;
			}
		})
		.placeholder(R.drawable.temp_ad_icon)
		.error(R.drawable.temp_ad_icon)
		.crossFade().into(holder.icon);  
		Glide.with(context).load(ad.ratingImageUrl.toString().trim())
		.placeholder(R.drawable.s1)
		.error(R.drawable.s1)
            .into(holder.rating);
        // The tag is written but never read here, because convertView is never reused.
        convertView.setTag(holder);
        return convertView;
    }
    
    /**
     * Computes 1 - e^(-t/a)·cos(f·t), which starts at 0, overshoots 1 and settles towards it. With
     * a = 0.20 and f = 20, t = π/20 ≈ 0.157 gives 1 + e^-0.785 ≈ 1.456, and t = 1 gives about
     * 0.997.
     */
    final class BounceInterpolator implements Interpolator {
        private double mAmplitude = 1;
        private double mFrequency = 10;

        /**
         * These values replace the field defaults, so every instance uses amplitude 0.20 and
         * frequency 20.
         */
        BounceInterpolator() {
            mAmplitude = 0.20;
            mFrequency = 20;
        }
        @Override
        public final float getInterpolation(float time) {
            return (float) (-1 * Math.pow(Math.E, -time / mAmplitude) *
                    Math.cos(mFrequency * time) + 1);
        }
    }
    
}
