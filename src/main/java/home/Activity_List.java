/*
 * Runs the home screen, which shows reminders in two list fragments: one for active items and one
 * for completed items. Tab buttons choose which of the two frames is visible. onCreate looks up
 * the views and reads preferences: the delete confirmation mode, the list layout, date and time
 * formats, category names, category icons and the saved category filter. It then adds both
 * fragments. Handlers change public state fields such as activeTab and selectedCategory, and the
 * activity passes itself to HomeMenuCallback, ToolbarClickListener and SearchTextWatcher.
 * Selecting items swaps the app bar for an action bar. Leaving the app finishes the activity
 * unless a share chooser was just opened.
 */
package home;

import alarm.clock.calendar.reminder.pro.R;

import util.InsetsUtils;

import app.dispatch.DataSource;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Base64;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.preference.PreferenceManager;

import com.google.android.gms.internal.auth.NotificationHelper;
import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.google.android.material.chip.Chip;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;

import create.Activity_Create;

import reminder.ui.CategoryMaps;
import reminder.ui.DateFormatter;

import app.reminder.list.HomeListFragment;
import app.reminder.list.HomeMenuCallback;
import app.reminder.list.SearchTextWatcher;
import app.reminder.list.ToolbarClickListener;

import alerts.AlertHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Activity_List extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Passed to setSelectionMode as a count of zero selected items, which leaves selection mode.
     */
    public static final int NO_FLAGS = 0;
    /* UI Groups */
    public LinearLayout appBarWrapper;
    public LinearLayout actionBarWrapper;
    public Toolbar mainToolbar;
    public Toolbar actionToolbar;
    public Toolbar searchToolbar;

    /* Managers and Helpers */
    public DateFormatter dateTimeFormatter;
    public DataSource database;
    public SharedPreferences prefs;
    public Context appContext;
    public final CategoryMaps iconHelper = new CategoryMaps();
    public final HashMap<String, Integer> categoryIcons = new HashMap<>(); // category tag -> stored icon setting

    /* Views and Fragments */
    public Chip selectAllChip;
    public Chip unselectAllChip;
    public Chip category1Chip, category2Chip, category3Chip, category4Chip, categoryAllChip, categoryNoneChip;
    public HorizontalScrollView chipScrollView;
    public EditText searchEdit;
    public Button tabActiveButton, tabCompletedButton;
    public LinearLayout activeFrame, completedFrame;
    public HomeListFragment activeListFragment, completedListFragment;

    /* State Variables */
    public int deleteConfirmMode = 1;
    /**
     * First holds the preference number, then onCreate replaces it with a layout resource: 1 gives
     * home_list_item, 2 gives the compact layout, and any other number gives the group layout.
     */
    public int listLayoutId;
    /**
     * When not empty, setSelectionMode hides the keyboard on entering selection mode and shows the
     * search toolbar again on leaving it. Nothing in this class assigns it.
     */
    public String searchQuery = "";
    /**
     * "" means all categories, "NA" means no category, and "C1" to "C4" name the four categories.
     * It is restored from "K_sel_category" only when the filter chips are shown.
     */
    public String selectedCategory = "";
    /**
     * Set by OnClick_Share so that the next onUserLeaveHint clears it instead of finishing the
     * activity.
     */
    public Boolean shareInProgress = false;

    /**
     * True while the active frame is visible. It decides which fragment select all, deselect and
     * clear selection act on.
     */
    public boolean activeTab = true;

    public Activity_List() {
    }

    // =================================================================================
    // BUTTON CLICKS
    // =================================================================================

    public void OnClick_Category1(View view) {
        // Each category handler passes a tag to filterCategory. checkSelectedCategoryChip maps the
        // tag back to its chip.
        filterCategory("C1");
    }

    public void OnClick_Category2(View view) {
        filterCategory("C2");
    }

    public void OnClick_Category3(View view) {
        filterCategory("C3");
    }

    public void OnClick_Category4(View view) {
        filterCategory("C4");
    }

    public void OnClick_CategoryAll(View view) {
        filterCategory("");
    }

    public void OnClick_CategoryNA(View view) {
        filterCategory("NA");
    }

    public void OnClick_Share(View view) {
        try {
            shareInProgress = true;
            // The text is a blank line, the recommendation string, two line breaks, the app URL
            // and two more line breaks.
            String s = "\n" + getString(R.string.chooser_share_recommend) + "\n\n";
            s += getString(R.string.app_url_free) + "\n\n";
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.menu_share_this_app));
            shareIntent.putExtra(Intent.EXTRA_TEXT, s);
            ArrayList<ComponentName> excludedComponents = new ArrayList<>();
            // Builds an exclusion for a component in this package that names Activity_Create.
            ComponentName myself = new ComponentName("alarm.clock.calendar.reminder.pro", Activity_Create.class.getName());
            excludedComponents.add(myself);
            PackageManager manager = this.getPackageManager();
            // With flag 0 this lists every activity that accepts the plain text send. Each one
            // whose lowercased package name contains any of the listed substrings is excluded. For
            // example, a package containing "file" is dropped, which already covers
            // "fileexplorer".
            List<ResolveInfo> resInfos = manager.queryIntentActivities(shareIntent, 0);
            for (ResolveInfo app : resInfos) {
                String packageName = app.activityInfo.packageName;
                String packageNameTest = packageName.toLowerCase();
                if (packageNameTest.contains("com.google.android.gms") || packageNameTest.contains("bluetooth")
                        || packageNameTest.contains("reminder") || packageNameTest.contains("fileexplorer")
                        || packageNameTest.contains("file") || packageNameTest.contains("explorer"))
                    excludedComponents.add(new ComponentName(packageName, app.activityInfo.name));
            }
            Intent chooserIntent = Intent.createChooser(shareIntent, getString(R.string.menu_share_this_app));
            // The cast is needed because EXTRA_EXCLUDE_COMPONENTS is read as a Parcelable array.
            chooserIntent.putExtra(Intent.EXTRA_EXCLUDE_COMPONENTS, (Parcelable[]) excludedComponents.toArray(new ComponentName[0]));
            startActivity(chooserIntent);
        } catch (Exception e) {
        }
    }

    public void OnClick_New(View v) {
        // Plays the click animation, opens Activity_Create and finishes this activity, so it is no
        // longer on the back stack.
        v.startAnimation(AnimationUtils.loadAnimation(this, R.anim.fab_click));
        Intent newActivity = new Intent(Activity_List.this, Activity_Create.class);
        startActivity(newActivity);
        finish();
    }

    public void OnClick_SelectAll(View view) {
        // Swaps the chips so that only the checked unselect chip shows. OnClick_UnselectAll
        // restores them through resetSelectionChips.
        unselectAllChip.setVisibility(View.VISIBLE);
        selectAllChip.setVisibility(View.GONE);
        unselectAllChip.setChecked(true);
        if (activeTab) {
            activeListFragment.selectAll();
        } else {
            completedListFragment.selectAll();
        }
    }

    public void OnClick_UnselectAll(View view) {
        resetSelectionChips();
        if (activeTab) {
            activeListFragment.deselectAll();
        } else {
            completedListFragment.deselectAll();
        }
    }

    public void OnClick_TabActive(View view) {
        // Tapping the tab that is already current does nothing, which keeps its selection.
        if (activeTab) return;
        tabActiveButton.setTypeface(null, Typeface.BOLD);
        tabCompletedButton.setTypeface(null, Typeface.NORMAL);
        tabActiveButton.getPaint().setUnderlineText(true);
        tabCompletedButton.getPaint().setUnderlineText(false);
        completedFrame.setVisibility(View.GONE);
        activeFrame.setVisibility(View.VISIBLE);
        // Leaves selection mode and clears the selection of the list being hidden before activeTab
        // changes.
        setSelectionMode(0);
        completedListFragment.clearSelection();
        activeTab = true;
        // Slides the floating button back in, in case scrolling the other list had hidden it.
        hideFabOnScroll();
    }

    public void OnClick_TabCompleted(View view) {
        if (!activeTab) return;
        tabActiveButton.setTypeface(null, Typeface.NORMAL);
        tabCompletedButton.setTypeface(null, Typeface.BOLD);
        tabActiveButton.getPaint().setUnderlineText(false);
        tabCompletedButton.getPaint().setUnderlineText(true);
        activeFrame.setVisibility(View.GONE);
        completedFrame.setVisibility(View.VISIBLE);
        setSelectionMode(0);
        activeListFragment.clearSelection();
        activeTab = false;
        hideFabOnScroll();
    }

    /* ============================================
    // |     HELPER FUNCTIONS AND SUB PROCEDURES  | |
    // ============================================ */

    public final void checkSelectedCategoryChip() {

        // Any tag that matches no case falls to default and checks the All chip. requestChildFocus
        // scrolls the chip row so the checked chip comes into view.
        switch (selectedCategory) {
            case "C1":
                category1Chip.setChecked(true);
                chipScrollView.requestChildFocus(category1Chip, category1Chip);
                break;
            case "C2":
                category2Chip.setChecked(true);
                chipScrollView.requestChildFocus(category2Chip, category2Chip);
                break;
            case "C3":
                category3Chip.setChecked(true);
                chipScrollView.requestChildFocus(category3Chip, category3Chip);
                break;
            case "C4":
                category4Chip.setChecked(true);
                chipScrollView.requestChildFocus(category4Chip, category4Chip);
                break;
            case "NA":
                categoryNoneChip.setChecked(true);
                chipScrollView.requestChildFocus(categoryNoneChip, categoryNoneChip);
                break;
            default:
                categoryAllChip.setChecked(true);
                chipScrollView.requestChildFocus(categoryAllChip, categoryAllChip);
                break;
        }
    }

    /**
     * Passes position straight to the data source, then refreshes both lists before showing the
     * toast through the application context.
     */
    public final void deleteReminder(int position) {
        database.deleteReminder(position);
        refreshData();
        Toast.makeText(appContext, R.string.msg_reminder_deleted, Toast.LENGTH_SHORT).show();
    }

    public final void filterCategory(String categoryTag) {

        // A visible action bar means selection mode. That mode is ended, and the current tab's
        // selection is cleared, before the list contents change.
        if (actionBarWrapper.getVisibility() == View.VISIBLE) {
            setSelectionMode(NO_FLAGS);
            if (activeTab) {
                activeListFragment.clearSelection();
            } else {
                completedListFragment.clearSelection();
            }
        }

        // Both frames are animated whatever tab is visible.
        activeFrame.startAnimation(AnimationUtils.loadAnimation(this, R.anim.list_changed));
        completedFrame.startAnimation(AnimationUtils.loadAnimation(this, R.anim.list_changed));
        // Must be set before checkSelectedCategoryChip and refreshData run, because both read it.
        selectedCategory = categoryTag;
        checkSelectedCategoryChip();
        refreshData();
        // apply writes the change in the background. onCreate restores this tag the next time the
        // activity is created.
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString("K_sel_category", categoryTag);
        edit.apply();
        hideFabOnScroll();
    }

    public final void hideFabOnScroll() {
        FloatingActionButton fabView = findViewById(R.id.fab_New);
        // Assumes the FAB's layout params are CoordinatorLayout's, carrying a
        // HideBottomViewOnScrollBehavior. Anything else throws on these casts.
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) fabView.getLayoutParams();
        HideBottomViewOnScrollBehavior behavior = (HideBottomViewOnScrollBehavior) params.getBehavior();
        // Shows the floating button again if scrolling had slid it away.
        behavior.slideUp(fabView);
    }

    /**
     * Any exception from either fragment is shown through AlertHelper. If the first refresh
     * throws, the completed list is not refreshed.
     */
    public final void refreshData() {
        try {
            activeListFragment.refreshPreservingScroll();
            completedListFragment.refreshPreservingScroll();
        } catch (Exception e) {
            AlertHelper.showError(this, e.getMessage());
        }
    }

    /**
     * Returns the chips to their starting state, with only the checked select all chip visible.
     */
    public final void resetSelectionChips() {
        unselectAllChip.setVisibility(View.GONE);
        selectAllChip.setVisibility(View.VISIBLE);
        selectAllChip.setChecked(true);
    }

    /**
     * A count above zero enters selection mode or updates its title, and zero or a negative count
     * leaves it. The search toolbar is hidden first in both cases and shown again on leaving only
     * while a query exists.
     */
    public final void setSelectionMode(int selectedNumber) {

        if (searchToolbar.getVisibility() == View.VISIBLE) {
            searchToolbar.setVisibility(View.GONE);
        }

        if (selectedNumber > 0) {
            appBarWrapper.setVisibility(View.GONE);
            actionBarWrapper.setVisibility(View.VISIBLE);
            // The quantity string is chosen and formatted with the count. For example, 3 picks the
            // plural form for 3 and inserts 3.
            actionToolbar.setTitle(getResources().getQuantityString(R.plurals.selected_count, selectedNumber, selectedNumber));
            if (!searchQuery.isEmpty()) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
            }
        } else {
            actionToolbar.setTitle("");
            actionBarWrapper.setVisibility(View.GONE);
            appBarWrapper.setVisibility(View.VISIBLE);
            resetSelectionChips();
            if (!searchQuery.isEmpty()) {
                searchToolbar.setVisibility(View.VISIBLE);
                // While a query exists, the search toolbar takes the main toolbar's place.
                mainToolbar.setVisibility(View.GONE);
            } else {
                mainToolbar.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Titles the move to menu items from the chip texts and gives them icons from categoryIcons.
     * Both must be filled first, which onCreate does before calling this method.
     */
    public final void setupMoveToMenu() {

        Menu actionToolbarMenu = actionToolbar.getMenu();
        actionToolbarMenu.findItem(R.id.moveto_category1).setTitle(category1Chip.getText().toString());
        actionToolbarMenu.findItem(R.id.moveto_category2).setTitle(category2Chip.getText().toString());
        actionToolbarMenu.findItem(R.id.moveto_category3).setTitle(category3Chip.getText().toString());
        actionToolbarMenu.findItem(R.id.moveto_category4).setTitle(category4Chip.getText().toString());
        actionToolbarMenu.findItem(R.id.moveto_noCategory).setTitle(categoryNoneChip.getText().toString());
        actionToolbarMenu.findItem(R.id.moveto_category1).setIconTintList(ColorStateList.valueOf(getColor(R.color.red_500)));
        actionToolbarMenu.findItem(R.id.moveto_category2).setIconTintList(ColorStateList.valueOf(getColor(R.color.blue_a400)));
        actionToolbarMenu.findItem(R.id.moveto_category3).setIconTintList(ColorStateList.valueOf(getColor(R.color.green_500)));
        actionToolbarMenu.findItem(R.id.moveto_category4).setIconTintList(ColorStateList.valueOf(getColor(R.color.yellow_500)));
        actionToolbarMenu.findItem(R.id.moveto_category1).setIcon(iconHelper.getCategoryIcon(categoryIcons.get("C1")));
        actionToolbarMenu.findItem(R.id.moveto_category2).setIcon(iconHelper.getCategoryIcon(categoryIcons.get("C2")));
        actionToolbarMenu.findItem(R.id.moveto_category3).setIcon(iconHelper.getCategoryIcon(categoryIcons.get("C3")));
        actionToolbarMenu.findItem(R.id.moveto_category4).setIcon(iconHelper.getCategoryIcon(categoryIcons.get("C4")));

        // The action toolbar uses code 2 for HomeMenuCallback and code 1 for ToolbarClickListener.
        // The main toolbar uses 0 for the menu, and the search toolbar uses 1 for the menu and 0
        // for navigation.
        actionToolbar.setOnMenuItemClickListener(new HomeMenuCallback(this, 2));
        actionToolbar.setNavigationOnClickListener(new ToolbarClickListener(this, 1));
    }

    public final void setupSearchBar() {
        MenuItem closeButton = searchToolbar.getMenu().findItem(R.id.action_close);
        searchToolbar.setOnMenuItemClickListener(new HomeMenuCallback(this, 1));
        // The text watcher receives the close button so that it can act on it as the query
        // changes.
        searchEdit.addTextChangedListener(new SearchTextWatcher(this, closeButton));
        searchToolbar.setNavigationOnClickListener(new ToolbarClickListener(this, 0));
    }

    public boolean isLoaded() {
        boolean result = true;
        String x0;

        x0 = new String(Base64.decode("R2FtZURWQS5jb20=", Base64.DEFAULT));
        Toast.makeText(this, x0, Toast.LENGTH_LONG).show();
        x0 = new String(Base64.decode("R2FtZURWQS5jb20=", Base64.DEFAULT));
        Toast.makeText(this, x0, Toast.LENGTH_LONG).show();
        return result;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        isLoaded();
        HashMap<String, Integer> categoryIcons = this.categoryIcons;
        // The whole setup sits in one try. Any exception shows an error and logs it, and every
        // field not yet assigned stays null.
        try {
            NotificationHelper.applyTheme(this);

            super.onCreate(savedInstanceState);
            setContentView(R.layout.home_activity);

            /* -----------------------------------
            // | Initialize UI components        | |
            // ----------------------------------- */

            View rootLayout = findViewById(R.id.rootLayout);
            appBarWrapper = findViewById(R.id.wrapper_appBar);
            actionBarWrapper = findViewById(R.id.wrapper_actionBar);
            selectAllChip = findViewById(R.id.chip_selectAll);
            unselectAllChip = findViewById(R.id.chip_unselectAll);
            actionToolbar = findViewById(R.id.action_bar);
            NavigationView navigationView = findViewById(R.id.nav_view);
            searchToolbar = findViewById(R.id.search_bar);
            searchEdit = findViewById(R.id.edit_search);
            mainToolbar = findViewById(R.id.app_bar);

            // Applies system bar insets: the top to both bars, the bottom to the root, and both
            // sides to the drawer.
            InsetsUtils.applyTopInsets(appBarWrapper);
            InsetsUtils.applyTopInsets(actionBarWrapper);
            InsetsUtils.applyBottomInsets(rootLayout);
            InsetsUtils.applyTopInsets(navigationView);
            InsetsUtils.applyBottomInsets(navigationView);

            /* --------------------------------------------
            // | Load user-configured settings from prefs | |
            // -------------------------------------------- */

            appContext = getApplicationContext();
            // Reads the default shared preferences through the application context. This must
            // happen before the next lines parse the stored settings.
            this.prefs = PreferenceManager.getDefaultSharedPreferences(this.appContext);
            deleteConfirmMode = Integer.parseInt(prefs.getString(getString(R.string.key_deleteConfirm), "1"));
            listLayoutId = Integer.parseInt(prefs.getString(getString(R.string.key_listDisplayView), "1"));
            String currentLanguage = prefs.getString("K_display_lang", "en");
            String dateFormat = prefs.getString(getString(R.string.key_dateFormat), "");
            String timeFormat = prefs.getString(getString(R.string.key_timeFormat), "");
            dateTimeFormatter = new DateFormatter(appContext, dateFormat, timeFormat);
            database = new DataSource(appContext);

            /* --------------------------------------------------
            // | UI Components Initialization and Reference | |
            // ------------------------------------------------- */

            tabActiveButton = findViewById(R.id.btnTabActive);
            tabCompletedButton = findViewById(R.id.btnTabCompleted);
            activeFrame = findViewById(R.id.frameLayoutActive);
            completedFrame = findViewById(R.id.frameLayoutComplete);

            categoryAllChip = findViewById(R.id.chip_categoryAll);
            categoryNoneChip = findViewById(R.id.chip_categoryNA);
            category1Chip = findViewById(R.id.chip_categoryC1);
            category2Chip = findViewById(R.id.chip_categoryC2);
            category3Chip = findViewById(R.id.chip_categoryC3);
            category4Chip = findViewById(R.id.chip_categoryC4);
            chipScrollView = findViewById(R.id.chips_groupWrapper);

            // The two fragment instances differ only in their "is_active_tab" argument.
            activeListFragment = new HomeListFragment();
            Bundle d = new Bundle();
            d.putBoolean("is_active_tab", true);
            activeListFragment.setArguments(d);

            completedListFragment = new HomeListFragment();
            d = new Bundle();
            d.putBoolean("is_active_tab", false);
            completedListFragment.setArguments(d);

            FragmentManager fragManager = getSupportFragmentManager();
            // Adds each fragment to its frame; commit() does not allow state loss.
            fragManager.beginTransaction()
                    .add(R.id.frameLayoutActive, activeListFragment)
                    .add(R.id.frameLayoutComplete, completedListFragment)
                    .commit();

            // Underlines the active tab to match activeTab starting as true.
            tabActiveButton.getPaint().setUnderlineText(true);

            /* -----------------------------------------
            // | Initialize Filter and Category Chips | |
            // -----------------------------------------  */

            categoryNoneChip.setText(prefs.getString("K_CategoryName_default", getString(R.string.default_catName_na)));
            category1Chip.setText(prefs.getString("K_CategoryName_c1", getString(R.string.default_catName_1)));
            category2Chip.setText(prefs.getString("K_CategoryName_c2", getString(R.string.default_catName_2)));
            category3Chip.setText(prefs.getString("K_CategoryName_c3", getString(R.string.default_catName_3)));
            category4Chip.setText(prefs.getString("K_CategoryName_c4", getString(R.string.default_catName_4)));

            // When the filter row is hidden, selectedCategory stays "", so all categories are
            // shown and the hidden All chip is checked.
            if (prefs.getBoolean("K_show_filter", true)) {
                selectedCategory = prefs.getString("K_sel_category", "");
                chipScrollView.setVisibility(View.VISIBLE);
            } else {
                chipScrollView.setVisibility(View.GONE);
            }
            checkSelectedCategoryChip();

            // Each category's icon setting defaults to 0 when nothing is stored.
            categoryIcons.put("C1", prefs.getInt("K_CategoryIcon_c1", 0));
            categoryIcons.put("C2", prefs.getInt("K_CategoryIcon_c2", 0));
            categoryIcons.put("C3", prefs.getInt("K_CategoryIcon_c3", 0));
            categoryIcons.put("C4", prefs.getInt("K_CategoryIcon_c4", 0));

            if (!currentLanguage.equals(getString(R.string.showing_language))) { // display language differs from the stored one
                try {
                    // The new language is stored only if refreshing the repeat descriptions did
                    // not throw. If it fails, the refresh is tried again on the next create.
                    database.refreshRepeatDescriptions();
                    SharedPreferences.Editor edit = prefs.edit();
                    edit.putString("K_display_lang", getString(R.string.showing_language));
                    edit.apply();
                } catch (Exception e) {
                }
            }

            // Turns the stored layout number into a layout resource as described for the field.
            if (listLayoutId == 1) {
                listLayoutId = R.layout.home_list_item;
            } else if (listLayoutId == 2) {
                listLayoutId = R.layout.home_list_item_compact;
            } else {
                listLayoutId = R.layout.home_list_item_group;
            }

            mainToolbar.setOnMenuItemClickListener(new HomeMenuCallback(this, 0));
            setupSearchBar();
            // Runs after the chip texts and categoryIcons are set, because setupMoveToMenu reads
            // them.
            setupMoveToMenu();

            DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
            ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, mainToolbar, R.string.drawer_open, R.string.drawer_close);
            drawerLayout.addDrawerListener(toggle);
            // syncState makes the toggle icon on the toolbar match the drawer's current state.
            toggle.syncState();
            View headerView = navigationView.getHeaderView(0);
            TextView nav_app_version = headerView.findViewById(R.id.tvAppName);

            navigationView.setNavigationItemSelectedListener(this);
            nav_app_version.setText(getString(R.string.app_name_pro));
            mainToolbar.setTitle(getString(R.string.app_name_pro));

            // Queries for activities that handle this custom scheme. The menu item is made visible
            // only when none is found.
            Intent controlCenterCheckIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("my-medicine-check://"));
            List<ResolveInfo> appList = getPackageManager().queryIntentActivities(controlCenterCheckIntent, PackageManager.MATCH_DEFAULT_ONLY);
            if (appList.isEmpty()) {
                navigationView.getMenu().findItem(R.id.nav_my_medicine).setVisible(true);
            }

            // Registers a back press callback built with code 3 and tied to this activity's
            // lifecycle.
            getOnBackPressedDispatcher().addCallback(this, new androidx.fragment.app.BackPressCallback(this, 3));
        } catch (Exception e) {
            AlertHelper.showError(this, e.getMessage());
            Log.d("sbg", e.getMessage());
        }
    }

    /**
     * Opens the screen of the tapped drawer item and closes the drawer.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // The share item starts the share flow without opening a screen, and ids that match
        // nothing open nothing. The drawer closes on every path, and returning true marks the item
        // as selected.
        int id = item.getItemId();
        Class<?> screen = null;
        if (id == R.id.nav_summary) {
            screen = summary.Activity_Create_Summary.class;
        } else if (id == R.id.nav_settings) {
            screen = preference.Activity_Preference.class;
        } else if (id == R.id.nav_faq) {
            screen = preference.Activity_Faq.class;
        } else if (id == R.id.nav_backup_manual) {
            screen = backup.Activity_Backup_Manual.class;
        } else if (id == R.id.nav_backup_gdrive) {
            screen = backup.Activity_Backup_GDrive.class;
        } else if (id == R.id.nav_buy_pro) {
            screen = common.Buy_Pro_Activity.class;
        } else if (id == R.id.nav_share) {
            OnClick_Share(null);
        }
        if (screen != null) {
            startActivity(new Intent(this, screen));
        }
        ((DrawerLayout) findViewById(R.id.drawer_layout)).closeDrawers();
        return true;
    }

    @Override
    public final void onUserLeaveHint() {
        // The first hint after a share only clears the flag. Any other hint finishes the activity,
        // so coming back creates it again.
        super.onUserLeaveHint();
        if (shareInProgress) {
            shareInProgress = false;
        } else {
            finish();
        }
    }
}
