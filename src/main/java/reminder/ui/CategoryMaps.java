/*
 * Maps category codes to style resources and list positions to category icon drawables through two
 * static HashMaps that the static getters read directly. Because the maps are shared, one
 * constructed instance fills them for every caller.
 */
package reminder.ui;

import alarm.clock.calendar.reminder.pro.R;

import java.util.HashMap;

public final class CategoryMaps {

    // Fills the shared lookup tables; they stay empty until an instance is created.
    public CategoryMaps() {
        CATEGORY_STYLES.put("NA", R.style.category_hide);
        CATEGORY_STYLES.put("C1", R.style.category_red);
        CATEGORY_STYLES.put("C2", R.style.category_blue);
        CATEGORY_STYLES.put("C3", R.style.category_green);
        CATEGORY_STYLES.put("C4", R.style.category_yellow);

        CATEGORY_ICONS.put(0, R.drawable.category_star);
        CATEGORY_ICONS.put(1, R.drawable.category_tag);
        CATEGORY_ICONS.put(2, R.drawable.category_favorite);
        CATEGORY_ICONS.put(3, R.drawable.category_health);
        CATEGORY_ICONS.put(4, R.drawable.category_grocery);
        CATEGORY_ICONS.put(5, R.drawable.category_cake);
        CATEGORY_ICONS.put(6, R.drawable.category_flag);
        CATEGORY_ICONS.put(7, R.drawable.category_pin);
        CATEGORY_ICONS.put(8, R.drawable.category_folder);
        CATEGORY_ICONS.put(9, R.drawable.category_cash);
        CATEGORY_ICONS.put(10, R.drawable.category_book);
        CATEGORY_ICONS.put(11, R.drawable.category_exercise);
        CATEGORY_ICONS.put(12, R.drawable.category_food);
        CATEGORY_ICONS.put(13, R.drawable.category_pill);
    }

    /**
     * Returns null for any code other than NA and C1 to C4, and for every code before an instance
     * has been constructed.
     */
    public static Integer getCategoryStyle(String category) {
        return CATEGORY_STYLES.get(category);
    }

    /**
     * Shared by all instances. Constructing again only overwrites the same five keys with the same
     * values, so repeat construction adds no entries.
     */
    public static final HashMap<String, Integer> CATEGORY_STYLES = new HashMap<>();

    /**
     * Keys are the positions 0 to 13, each paired with exactly one drawable.
     */
    public static final HashMap<Integer, Integer> CATEGORY_ICONS = new HashMap<>();

    /**
     * Returns null for any position outside 0 to 13, or when no instance has filled the map yet.
     */
    public static Integer getCategoryIcon(Integer position) {
        return CATEGORY_ICONS.get(position);
    }
}
