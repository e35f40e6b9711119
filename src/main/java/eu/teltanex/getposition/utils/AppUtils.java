package eu.teltanex.getposition.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;

import java.util.Date;

import eu.teltanex.getposition.R;

/**
 * Tracker icons by index, the current time, and map marker icons drawn from drawables.
 */
public class AppUtils {
    private static final int[] ICONS = {R.drawable.car1, R.drawable.car2, R.drawable.car3, R.drawable.car4,
            R.drawable.car5, R.drawable.car6, R.drawable.car7, R.drawable.car8};
    public static final int ICON_SIZE = ICONS.length;

    /**
     * The icon at a 0-based index; an index out of range gives the first icon.
     */
    @DrawableRes
    public static int getIcon(int index) {
        return index >= 0 && index < ICON_SIZE ? ICONS[index] : ICONS[0];
    }

    /**
     * Dates from the server are read as UTC instants, so they compare with the current instant.
     */
    public static Date getCurrentUTCTime() {
        return new Date();
    }

    /**
     * Draws the drawable into a bitmap, tinted with color unless it is null, and turned by
     * rotation degrees when rotate is true. Id 0 (no tracker known) gives the default marker.
     */
    public static BitmapDescriptor vectorToBitmap(Context context, @DrawableRes int id, Integer color, float rotation, boolean rotate) {
        if (id == 0) {
            return BitmapDescriptorFactory.defaultMarker();
        }
        Drawable drawable = ContextCompat.getDrawable(context, id).mutate();
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        if (rotate) {
            canvas.rotate(rotation, width / 2f, height / 2f);
        }
        drawable.setBounds(0, 0, width, height);
        if (color != null) {
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
        drawable.draw(canvas);
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }
}
