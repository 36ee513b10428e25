/*
 * Supplies rows for the navigation drawer's list: getView inflates a drawer_list_item row, puts
 * the item's title in its drawerItemTitle view and sets that text's typeface from the asset path
 * held in fontName.
 */
package whats.ui.drawer;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import whats.status.ads.R;

/**
 * Drawer rows, each showing its item's text in the asset font named by the caller.
 */
public final class DrawerAdapter extends ArrayAdapter<DrawerItem> {

    private final Context context;
    private final String fontName;

    public DrawerAdapter(Context context, List<DrawerItem> items, String fontName) {
        super(context, R.layout.drawer_list_item, items);
        this.context = context;
        this.fontName = fontName;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // convertView is never reused, so every call inflates a new row, and the font is loaded
        // from assets again on each call.
        View row = LayoutInflater.from(context).inflate(R.layout.drawer_list_item, parent, false);
        TextView title = (TextView) row.findViewById(R.id.drawerItemTitle);
        title.setText(getItem(position).getTitle());
        title.setTypeface(Typeface.createFromAsset(context.getAssets(), fontName));
        return row;
    }
}
