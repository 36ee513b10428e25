/*
 * Shows a list of strings as rows styled with a font loaded from the asset file font.ttf at 20sp
 * with a black shadow. Each row is inflated fresh and filled with the string at its position.
 */
package whats.status.ads;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public final class FontTextAdapter extends ArrayAdapter<String> {
    private final Activity activity;
    private final ArrayList<String> items;
    private int selectedPosition = -1;

    public FontTextAdapter(Activity activity, ArrayList<String> items) {
        // The layout passed to super is not the one getView inflates. ArrayAdapter still uses it
        // as the default for drop-down views.
        super(activity, R.layout.b123456789, items);
        this.activity = activity;
        this.items = items;
    }
    @Override
    public final View getView(int position, View view, ViewGroup parent) {

    	View rowView =  activity.getLayoutInflater().inflate(R.layout.ecls, null, true);
    	TextView txtTitle = (TextView) rowView.findViewById(R.id.textView2custom);
    	// The font is loaded from assets again for every row.
    	Typeface myTypeface = Typeface.createFromAsset(activity.getAssets(),"font.ttf");
    	txtTitle.setText(items.get(position));
    	
    	// The typeface set later replaces this serif italic one, so rows end up in the asset font.
    	txtTitle.setTypeface(Typeface.SERIF, Typeface.ITALIC);
    	txtTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
    	txtTitle.setShadowLayer(4, 2, 2, Color.parseColor("#000000"));
    	txtTitle.setTypeface(myTypeface);
    	// Holds the position of the most recently built row, not a choice the user made.
    	selectedPosition = position;
    	return rowView;
        }
    
    }
