/*
 * Opens Activity_Categories for "C2", which starts with category 2's default name. The test edits
 * the name and icon and confirms with OK, then reads the result from default shared preferences
 * under keys suffixed "_c2".
 */
package preference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.GridView;

import androidx.preference.PreferenceManager;

import alarm.clock.calendar.reminder.pro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A category's name and icon are edited and stored under the keys the lists read. */
@RunWith(RobolectricTestRunner.class)
public class CategoriesTest {

    @Test
    public void nameAndIconAreSavedForTheCategory() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Activity_Categories.class)
                .putExtra("bCATEGORY", "C2");
        ActivityController<Activity_Categories> c = Robolectric.buildActivity(Activity_Categories.class, intent).setup();
        Activity_Categories a = c.get();
        EditText name = a.findViewById(R.id.editTextCategoryName);
        assertEquals(a.getString(R.string.default_catName_2), name.getText().toString());

        // The surrounding spaces are trimmed before storing, as the assertion on "Garden" shows.
        name.setText("  Garden ");
        GridView grid = a.findViewById(R.id.gvIcons);
        // Laying out the adapter's items creates the grid's children; without this, getChildAt(5)
        // would return null.
        shadowOf(grid).populateItems();
        // Clicking position 5 stores icon index 5.
        grid.performItemClick(grid.getChildAt(5), 5, 0);
        a.OnClick_OK(null);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(a);
        assertEquals("Garden", prefs.getString("K_CategoryName_c2", null));
        assertEquals(5, prefs.getInt("K_CategoryIcon_c2", -1));
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertTrue(a.isFinishing());
    }
}
