/*
 * Pages through a list of strings, one text page for each, styled with the asset font at 25sp with
 * a black shadow. instantiateItem inflates a page, adds it to the container and returns the view
 * itself as the page key. isViewFromObject compares that key by identity, and destroyItem removes
 * the same view.
 */
package whats.status.ads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

public final class TextPagerAdapter extends PagerAdapter {
	Context context;
	private final ArrayList<String> texts;
	/**
	 * This stays null until the first page is created and is set again on every later page.
	 */
	LayoutInflater inflater;
    public TextPagerAdapter(Context context, ArrayList<String> texts) {
        this.context = context;
        this.texts = texts;
    }
    @Override
    public final int getCount() {
    // The size is read from the caller's list each time, so changes to that list need
    // notifyDataSetChanged before the pager sees them.
    return texts.size();
    }
    @Override
    public final boolean isViewFromObject(View view, Object object) {
    return view == object;
    }
    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        TextView txt;
        // Declare inflater
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Get the page layout
        View itemView = inflater.inflate(R.layout.evpa, container, false);

        // Capture the status text view from the page layout
        txt = (TextView) itemView.findViewById(R.id.engstatus);

        // Set the font from the assets and the status text
        Typeface myTypeface = Typeface.createFromAsset(context.getAssets(),"font.ttf");
        txt.setTypeface(myTypeface);
        txt.setText(texts.get(position));

        txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
        txt.setShadowLayer(4, 2, 2, Color.parseColor("#000000"));
        txt.setTypeface(myTypeface);
        
        container.addView(itemView);
        // Returning the view itself is what makes the identity check in isViewFromObject and the
        // cast in destroyItem hold.
        return itemView;
    }
    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
