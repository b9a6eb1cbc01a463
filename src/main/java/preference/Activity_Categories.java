/*
 * Lets the user rename one of four reminder categories, C1 to C4, and pick its icon from a grid.
 * onCreate reads the category key from the launching intent and loads that category's saved name
 * and icon from default shared preferences. The grid adapter and click listener share this
 * activity, so the chosen icon lives in selectedIcon until OnClick_OK writes both values back.
 * Cancel closes without saving.
 */
package preference;

import alarm.clock.calendar.reminder.pro.R;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.GridView;

import com.google.android.gms.internal.auth.NotificationHelper;

import reminder.ui.CategoryMaps;

import androidx.appcompat.app.AppCompatActivity;

import androidx.preference.PreferenceManager;

import java.util.HashMap;

import app.settings.CategoryItemClickListener;
import app.settings.ThemeIconAdapter;

import views.ViewLayoutListener;

public class Activity_Categories extends AppCompatActivity {
    /**
     * Index given to category C1, used as the first case label when the saved values are loaded.
     */
    public static final int DEFAULT_VALUE = 0;
    public String categoryKey;
    public Activity_Categories activity;
    public final CategoryMaps iconHelper = new CategoryMaps();
    public SharedPreferences prefs;
    public EditText nameField;
    /**
     * Starts at 0 and is the fallback icon when no icon has been saved for the category.
     */
    public Integer selectedIcon = 0;

    public void OnClick_Cancel(View v) {
        this.finish();
    }

    /**
     * Saves the trimmed name and the selected icon under the keys of the current category, then
     * closes with a success result.
     */
    public void OnClick_OK(View v) {
        SharedPreferences.Editor editor = this.prefs.edit();
        String newCategoryName = this.nameField.getText().toString().trim();
        String key = this.categoryKey;
        // The hash is checked first and equals confirms it; for example, "C1" hashes to 67 * 31 +
        // 49 = 2126.
        switch (key.hashCode()) {
            case 2126:
                if (key.equals("C1")) {

                    editor.putString("K_CategoryName_c1", newCategoryName);
                    editor.putInt("K_CategoryIcon_c1", this.selectedIcon);
                }
                break;
            case 2127:
                if (key.equals("C2")) {

                    editor.putString("K_CategoryName_c2", newCategoryName);
                    editor.putInt("K_CategoryIcon_c2", this.selectedIcon);
                }
                break;
            case 2128:
                if(key.equals("C3")) {

                    editor.putString("K_CategoryName_c3", newCategoryName);
                    editor.putInt("K_CategoryIcon_c3", this.selectedIcon);
                }
                break;
            case 2129:
                if(key.equals("C4")) {

                    editor.putString("K_CategoryName_c4", newCategoryName);
                    editor.putInt("K_CategoryIcon_c4", this.selectedIcon);
                }
        }

        // commit writes synchronously, so the values are stored before the caller receives the
        // result.
        editor.commit();
        // -1 is Activity.RESULT_OK, telling the caller that a save was made.
        this.setResult(-1);
        this.finish();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // The theme is applied before super.onCreate so it takes effect when the views are
        // created.
        NotificationHelper.applyTheme(this);
        super.onCreate(bundle);
        Window window = this.getWindow();
        this.activity = this;
        this.setContentView(R.layout.preference_categories);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setFlags(201326592, 201326592);
        GridView gridView = (GridView)this.findViewById(R.id.gvIcons);
        // The window searches the same view tree as the activity, so this finds the field in the
        // layout set above.
        this.nameField = (EditText)window.findViewById(R.id.editTextCategoryName);
        this.categoryKey = this.getIntent().getExtras().getString("bCATEGORY");
        this.prefs = PreferenceManager.getDefaultSharedPreferences(this.activity);
        String catName = "";
        int catIcon = DEFAULT_VALUE;
        String key = this.categoryKey;
        // Turns the key into an index, 0 for C1 up to 3 for C4, and -1 for any other key.
        switch (key.hashCode()) {
            case 2126:
                if (key.equals("C1")) {
                    catIcon = 0;
                    break;
                }

                catIcon = -1;
                break;
            case 2127:
                if (key.equals("C2")) {
                    catIcon = 1;
                    break;
                }

                catIcon = -1;
                break;
            case 2128:
                if(key.equals("C3")) {
                    catIcon = 2;
                    break;
                }

                catIcon = -1;
                break;
            case 2129:
                if(key.equals("C4")) {
                    catIcon = 3;
                    break;
                }

                catIcon = -1;
                break;
            default:
                catIcon = -1;
        }

        // An index of -1 matches no case, which leaves the name empty and selectedIcon at 0.
        switch (catIcon) {
            case DEFAULT_VALUE:
                // When nothing has been saved, the name falls back to the default string resource
                // for that slot and the icon keeps its current value.
                catName = this.prefs.getString("K_CategoryName_c1", this.getString(R.string.default_catName_1));
                this.selectedIcon = this.prefs.getInt("K_CategoryIcon_c1", this.selectedIcon);
                break;
            case 1:
                catName = this.prefs.getString("K_CategoryName_c2", this.getString(R.string.default_catName_2));
                this.selectedIcon = this.prefs.getInt("K_CategoryIcon_c2", this.selectedIcon);
                break;
            case 2:
                catName = this.prefs.getString("K_CategoryName_c3", this.getString(R.string.default_catName_3));
                this.selectedIcon = this.prefs.getInt("K_CategoryIcon_c3", this.selectedIcon);
                break;
            case 3:
                catName = this.prefs.getString("K_CategoryName_c4", this.getString(R.string.default_catName_4));
                this.selectedIcon = this.prefs.getInt("K_CategoryIcon_c4", this.selectedIcon);
        }

        this.nameField.setText(catName);
        HashMap iconMap = CategoryMaps.CATEGORY_ICONS;
        // The grid's styling is looked up from the category key.
        Integer style = CategoryMaps.getCategoryStyle(this.categoryKey);
        Integer selected = this.selectedIcon;
        ThemeIconAdapter adapter = new ThemeIconAdapter();
        new CategoryMaps();
        adapter.activity = this;
        adapter.imageResources = iconMap;
        adapter.theme = style;
        // The adapter gets the icon saved for this category, so the grid can show which one is
        // current.
        adapter.selectedIndex = selected;
        gridView.setAdapter(adapter);
        this.findViewById(R.id.myCardView).addOnLayoutChangeListener(new ViewLayoutListener(2, gridView));
        // The click listener is given this activity and the grid so that a tap can change
        // selectedIcon.
        gridView.setOnItemClickListener(new CategoryItemClickListener(this, gridView));
    }
}
