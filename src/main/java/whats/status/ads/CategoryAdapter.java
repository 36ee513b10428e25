/*
 * Renders each category name as one styled TextView row for the category fragments' ListViews. The
 * same list object is given to ArrayAdapter, so the row count it reports and the items.get lookups
 * here both index one list.
 */
package whats.status.ads;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public final class CategoryAdapter extends ArrayAdapter<String> {
	private final Activity activity;
    private final ArrayList<String> items;
    /**
     * Holds the position that getView rendered most recently, or -1 before any row has been drawn.
     */
    private int selectedPosition = -1;

    public CategoryAdapter(Activity activity, ArrayList<String> items) {
        super(activity, R.layout.a123456789, items);
        this.activity = activity;
        this.items = items;
    }

    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = activity.getLayoutInflater();
        // A fresh row is inflated on every call and convertView is not reused, so scrolling
        // creates new views.
        View view = inflater.inflate(R.layout.ecl, null, true);

        TextView txtTitle = (TextView) view.findViewById(R.id.textView2custom);

        Typeface tf = Typeface.createFromAsset(activity.getAssets(), "font.ttf");

        txtTitle.setText(items.get(position));
        txtTitle.setTypeface(Typeface.SERIF, Typeface.ITALIC);
        txtTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        txtTitle.setShadowLayer(4, 2, 2,
                Color.parseColor("#000000"));
        // This call comes last, so font.ttf from the assets is the typeface that is shown. The
        // asset is loaded again for every row.
        txtTitle.setTypeface(tf);
        selectedPosition = position;

        return view;
    }
  

}
