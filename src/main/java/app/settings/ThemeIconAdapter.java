/*
 * Supplies the icon grid of Activity_Categories, one fixed-size ImageView per entry of
 * imageResources, with the entry at selectedIndex drawn on a green background.
 */
package app.settings;

import alarm.clock.calendar.reminder.pro.R;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.HashMap;

import preference.Activity_Categories;

/**
 * Grid adapter showing the icon choices of Activity_Categories.
 * The selected position is highlighted with a green background.
 */
public final class ThemeIconAdapter extends BaseAdapter {
    public Activity_Categories activity;
    /**
     * This raw map is expected to hold Integer keys 0 up to size minus 1, each mapped to a
     * drawable resource id. get(position) boxes the int, so a missing key yields null and fails
     * the Integer cast's unboxing in getView.
     */
    public HashMap imageResources;
    public Integer theme;
    public Integer selectedIndex;

    @Override
    public int getCount() {
        return imageResources.size();
    }

    @Override
    public Object getItem(int position) {
        return imageResources.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new view is built on every call, and convertView is never reused.
        ImageView imageView = new ImageView(activity);
        imageView.setImageResource((Integer) imageResources.get(position));
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The sizes are raw pixels: 145 by 145 with 32 of padding on each side leaves 81 pixels
        // for the image.
        imageView.setLayoutParams(new AbsListView.LayoutParams(145, 145));
        imageView.setPadding(32, 32, 32, 32);
        imageView.getContext().setTheme(theme);
        // The comparison unboxes selectedIndex, so it must be set before the grid draws.
        if (selectedIndex == position) {
            imageView.setBackgroundColor(activity.getColor(R.color.green_50));
        }
        return imageView;
    }
}
