/*
 * Feeds a grid-style list with AppUtils.ICON_SIZE icons, mapping each position to a drawable
 * through AppUtils.getIcon and tinting it with the one color given at construction.
 */
package eu.teltanex.getposition.adapters;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import eu.teltanex.getposition.utils.AppUtils;

public class IconsAdapter extends BaseAdapter {

    private Context context;
    /**
     * Color filter applied to every icon, so all cells share this tint.
     */
    private int color;

    // Constructor
    public IconsAdapter(Context context, int color){
        this.context = context;
        this.color = color;
    }

    public int getCount() {
        return AppUtils.ICON_SIZE;
    }

    public Object getItem(int position) {
        return AppUtils.getIcon(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView;
        if (convertView == null) {
            imageView = new ImageView(context);
            // Converts 40 dp to pixels for this screen, for example 80 px at a density of 2.0; the
            // cast truncates the float result.
            int size = (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 40, context.getResources().getDisplayMetrics()
            );
            imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else {
            // A recycled cell keeps its size and scale type, so only the image and the tint are
            // reset below.
            imageView = (ImageView) convertView;
        }

        int icon = AppUtils.getIcon(position);

        imageView.setImageResource(icon);
        imageView.setColorFilter(color);

        return imageView;
    }
}
