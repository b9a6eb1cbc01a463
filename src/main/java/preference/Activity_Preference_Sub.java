/*
 * Hosts one of seven preference screens, picked by the "bSCREEN" string extra of the launching
 * intent. onCreate compares that key with resource key strings, sets the title and an optional
 * subheader, and adds the matching nested fragment to content_wrapper. Each fragment inflates its
 * XML and runs its refresh method, onSharedPreferenceChanged, once. It registers that method as a
 * SharedPreferences listener in onResume and unregisters it in onPause, so every stored change
 * recomputes titles, summaries and icons while the screen is visible. Category names under
 * K_CategoryName_* and icon indexes under K_CategoryIcon_* are shared data that most screens read
 * for row titles and icons.
 */
package preference;

import app.dispatch.CallbackAdapter;
import app.background.Dispatcher;
import clicks.ViewClickAdapter;
import androidx.appcompat.app.AppCompatActivity;
import dispatch.ClickDispatcher;
import androidx.appcompat.content.res.AppCompatResources;
import util.InsetsUtils;
import alarm.notify.NotificationChannelSetup;
import androidx.preference.PreferenceManager;
import prefs.SettingsFragment;
import app.settings.FlashNotificationHandler;
import app.settings.TransportContextLoader;
import reminder.ui.CategoryMaps;
import reminder.ui.DateFormatter;

import alarm.clock.calendar.reminder.pro.R;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.TextView;

import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.preference.EditTextPreference;
import androidx.preference.ListPreference;
import androidx.preference.Preference;

import com.google.android.gms.internal.auth.NotificationHelper;

import java.time.DayOfWeek;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * One activity serves every sub-screen. The screen key decides the fragment, so adding a screen
 * means adding a branch in onCreate plus a fragment class.
 */
public class Activity_Preference_Sub extends AppCompatActivity {
    /**
     * A single shared instance that the popup, aggressive, quiet-time and snooze fragments use to
     * call getCategoryStyle. The ringtone fragment calls the same method through the class name
     * instead.
     */
    public static final CategoryMaps themeHelper = new CategoryMaps();
    /**
     * Only the ringtone branch of onCreate writes this flag, and it only ever sets it to true. It
     * is never cleared in this class, so once set it stays true for the life of the process unless
     * other code resets it.
     */
    public static boolean notificationPermissionDenied;
    /**
     * Holds the raw "bSCREEN" extra. If it matches none of the seven keys, no fragment is added
     * and the activity shows only its toolbar.
     */
    public String screenKey;
    /**
     * Assigned only in the ringtone branch, so it stays null on every other screen.
     */
    public ActivityResultLauncher<Intent> permissionLauncher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and setContentView, so whatever theme it applies is already
        // in place when the layout inflates.
        NotificationHelper.applyTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.preference_activity);
        Toolbar toolbar = findViewById(R.id.toolbar);
        View root = findViewById(R.id.rootLayout);
        // Insets go on the toolbar and the root before the toolbar becomes the action bar. The
        // layout then respects system bars from its first draw.
        InsetsUtils.applyToolbarInsets(toolbar);
        InsetsUtils.applyRootInsets(root);
        setSupportActionBar(toolbar);

        // Turns on the up arrow only when an action bar exists, which avoids a null dereference if
        // the theme provides none.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // The subheader stays in its layout-defined visibility unless a branch below makes it
        // visible. The date/time branch never touches it.
        final TextView subheader = findViewById(R.id.txt_subheader);
        // Precondition: the intent must carry a "bSCREEN" string. If the extras bundle or that key
        // is missing, the equals call below throws.
        Bundle bundle = getIntent().getExtras();
        screenKey = bundle.getString("bSCREEN");
        FragmentManager fragmentManager;
        // Keys come from string resources, so the caller must send exactly the same resource
        // string for its branch to match.
        if (screenKey.equals(getString(R.string.key_ringtone))) {
            //設定鈴聲與震動
            setTitle(R.string.settings_ringtone);
            subheader.setVisibility(View.VISIBLE);
            subheader.setText(getString(R.string.settings_add_custom_sounds));
            // Adds the underline flag to the existing paint flags instead of replacing them, so
            // the subheader looks like a link while keeping its other flags.
            subheader.setPaintFlags(subheader.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            subheader.setTextColor(Color.parseColor("#CCFFEB3B"));
            // The result launcher must be registered during onCreate, before the activity is
            // started, or the activity result API throws. That is why it is created here and not
            // inside the click handler.
            permissionLauncher = registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    new Dispatcher(6, this)
            );
            // Tapping the underlined subheader is handled by a ViewClickAdapter that receives this
            // activity, so it can reach permissionLauncher.
            subheader.setOnClickListener(new ViewClickAdapter(3, this));

            // The POST_NOTIFICATIONS runtime permission only exists from API 33 on. Older releases
            // skip the check and leave the flag untouched.
            if (Build.VERSION.SDK_INT >= 33) {
                if (checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS)
                        != PackageManager.PERMISSION_GRANTED) {
                    notificationPermissionDenied = true;
                }
            }
            fragmentManager = getSupportFragmentManager();
            // add puts the ringtone fragment into content_wrapper. The same add pattern is used
            // for five of the other screens.
            fragmentManager.beginTransaction().add(R.id.content_wrapper, new RingtoneSettingsFragment()).commit();
        } else if (screenKey.equals(getString(R.string.key_aggressive_notify))) {
            //設定主動鬧鐘
            setTitle(R.string.settings_aggressive_notify);
            subheader.setVisibility(View.VISIBLE);
            subheader.setText(R.string.settings_aggressive_notify_desc);

            fragmentManager = getSupportFragmentManager();
            // Each of these branches follows the same steps: title, visible subheader with a
            // description, then add the screen's fragment.
            fragmentManager.beginTransaction().add(R.id.content_wrapper, new AggressiveNotifyFragment()).commit();
        } else if (screenKey.equals(getString(R.string.key_snoozeLength))) {
            //設定預設貪睡時間
            setTitle(R.string.settings_default_snooze);
            subheader.setVisibility(View.VISIBLE);
            subheader.setText(R.string.settings_default_snooze_desc);

            fragmentManager = getSupportFragmentManager();
            fragmentManager.beginTransaction().add(R.id.content_wrapper, new SnoozeLengthFragment()).commit();
        } else if (screenKey.equals(getString(R.string.key_categoryNames))) {
            //設定各項類別名稱
            setTitle(R.string.settings_category_names);
            subheader.setVisibility(View.VISIBLE);
            subheader.setText(R.string.settings_category_names_desc);
            fragmentManager = getSupportFragmentManager();
            // The category-name screen is the one that edits the K_CategoryName_* and
            // K_CategoryIcon_* values that the other screens read for titles and icons.
            fragmentManager.beginTransaction().add(R.id.content_wrapper, new CategoryNamesFragment()).commit();
        } else if (screenKey.equals(getString(R.string.key_popupNotification))) {
            //設定快綜通知
            setTitle(R.string.settings_popup);
            subheader.setVisibility(View.VISIBLE);
            subheader.setText(R.string.settings_popup_desc);

            fragmentManager = getSupportFragmentManager();
            fragmentManager.beginTransaction().add(R.id.content_wrapper, new PopupNotificationFragment()).commit();
        } else if (screenKey.equals(getString(R.string.key_quietTime))) {
            //設定靜音時段
            setTitle(R.string.settings_quiet_hourly_hours);
            subheader.setVisibility(View.VISIBLE);
            subheader.setText(R.string.settings_quiet_hours_desc);

            fragmentManager = getSupportFragmentManager();
            // Quiet-time summaries depend on the date and time formats picked on the date/time
            // screen. QuietTimeFragment therefore refreshes on resume as well.
            fragmentManager.beginTransaction().add(R.id.content_wrapper, new QuietTimeFragment()).commit();
        } else if (screenKey.equals(getString(R.string.key_datetimeStyle))) {
            setTitle(R.string.settings_datetime);

            fragmentManager = getSupportFragmentManager();
            // Unlike the other branches this uses replace, which removes any fragment already in
            // content_wrapper before adding the new one.
            fragmentManager.beginTransaction().replace(R.id.content_wrapper, new DateTimeStyleFragment()).commit();
        }
    }

    /**
     * Shows one ringtone row per category plus an "all" row. Row titles come from stored category
     * names and icons from stored icon indexes.
     */
    public static class RingtoneSettingsFragment extends SettingsFragment implements OnSharedPreferenceChangeListener {
        /**
         * Listener registration is paired with onPause, so stored changes reach this fragment only
         * while it is resumed.
         */
        @Override
        public void onResume() {
            super.onResume();
            getPreferenceManager().getSharedPreferences()
                    .registerOnSharedPreferenceChangeListener(this);
        }

        @Override
        public void onPause() {
            super.onPause();
            getPreferenceManager().getSharedPreferences()
                    .unregisterOnSharedPreferenceChangeListener(this);
        }

        @Override
        public void onCreatePreferences(String rootKey) {
            // Inflates the ringtone XML first, because the refresh and the findPreference calls
            // below all need the inflated rows.
            setPreferencesFromResource(rootKey, R.xml.pref_rt_vib);
            // 動態更新列表
            onSharedPreferenceChanged(null, "");
            // The fallback name applies only when a key is absent. A stored empty string gives an
            // empty title, since getString returns what is stored.
            SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(getContext());
            // Rows are looked up by resource keys, while their titles come from the literal
            // K_CategoryName_* keys that CategoryNamesFragment writes.
            Preference prefDefault = findPreference(getString(R.string.key_ringtone_default));
            Preference pref1 = findPreference(getString(R.string.key_ringtone_c1));
            Preference pref2 = findPreference(getString(R.string.key_ringtone_c2));
            Preference pref3 = findPreference(getString(R.string.key_ringtone_c3));
            Preference pref4 = findPreference(getString(R.string.key_ringtone_c4));

            prefDefault.setTitle(sharedPrefs.getString("K_CategoryName_default",
                    getString(R.string.default_catName_na)));
            pref1.setTitle(sharedPrefs.getString("K_CategoryName_c1",
                    getString(R.string.default_catName_1)));
            pref2.setTitle(sharedPrefs.getString("K_CategoryName_c2",
                    getString(R.string.default_catName_2)));
            pref3.setTitle(sharedPrefs.getString("K_CategoryName_c3",
                    getString(R.string.default_catName_3)));
            pref4.setTitle(sharedPrefs.getString("K_CategoryName_c4",
                    getString(R.string.default_catName_4)));
        }

        /**
         * Attaches a click listener built with the channel id to the row, then styles its icon for
         * the four category channels. Example: "CHANNEL_30" applies style "C2", then sets the icon
         * for the int stored under K_CategoryIcon_c2, or index 0 if none is stored.
         */
        public void updateCategory(String key, String channelId) {
            // Precondition: the key must exist in the inflated XML, or the next line throws on a
            // null row.
            Preference preference = findPreference(key);
            // 自定義監聽器
            preference.setOnPreferenceClickListener(new CallbackAdapter(this, 3, channelId));

            // 根據選項改變文字顏色與圖示
            Context context = preference.getContext();
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

            // "CHANNEL_10" and "CHANNEL_60" match no case. Those two rows get the click listener
            // but keep the icon defined in the XML.
            switch (channelId) {
                case "CHANNEL_20":
                    context.setTheme(CategoryMaps.getCategoryStyle("C1"));
                    preference.setIcon(CategoryMaps.getCategoryIcon(
                            prefs.getInt("K_CategoryIcon_c1", 0)));
                    break;
                case "CHANNEL_30":
                    context.setTheme(CategoryMaps.getCategoryStyle("C2"));
                    preference.setIcon(CategoryMaps.getCategoryIcon(
                            prefs.getInt("K_CategoryIcon_c2", 0)));
                    break;
                case "CHANNEL_40":
                    context.setTheme(CategoryMaps.getCategoryStyle("C3"));
                    preference.setIcon(CategoryMaps.getCategoryIcon(
                            prefs.getInt("K_CategoryIcon_c3", 0)));
                    break;
                case "CHANNEL_50":
                    context.setTheme(CategoryMaps.getCategoryStyle("C4"));
                    preference.setIcon(CategoryMaps.getCategoryIcon(
                            prefs.getInt("K_CategoryIcon_c4", 0)));
                    break;
            }
        }

        /**
         * Both arguments are ignored and all rows are redone on every call. That is why callers
         * can pass (null, "") to force a full refresh.
         */
        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            // Channel ids step by ten from the default row through the four categories to the SR
            // row. Each row is tied to one id here.
            updateCategory(getString(R.string.key_ringtone_default),
                    "CHANNEL_10");
            updateCategory(getString(R.string.key_ringtone_c1),
                    "CHANNEL_20");
            updateCategory(getString(R.string.key_ringtone_c2),
                    "CHANNEL_30");
            updateCategory(getString(R.string.key_ringtone_c3),
                    "CHANNEL_40");
            updateCategory(getString(R.string.key_ringtone_c4),
                    "CHANNEL_50");
            updateCategory(getString(R.string.key_ringtone_SR),
                    "CHANNEL_60");
            // 批量改所有類別
            Preference prefAll = findPreference(getString(R.string.key_ringtone_all));
            // 自定義監聽器
            prefAll.setOnPreferenceClickListener(new FlashNotificationHandler(this, 1));

            // The flash-notification row becomes visible and clickable only when the lowercased
            // manufacturer string equals one specific value and the isTablet resource is false.
            // Everywhere else it keeps the visibility set in the XML and has no listener.
            String timer = getString(R.string.key_flash_notification);
            if ("samsung".equals(Build.MANUFACTURER.toLowerCase())
                    && !getResources().getBoolean(R.bool.isTablet)) {
                Preference prefTimer = findPreference(timer);
                // 顯示閃爍通知設定並刷新列表
                prefTimer.setVisible(true);
                // 自定義監聽器
                prefTimer.setOnPreferenceClickListener(new FlashNotificationHandler(this, 0));
            }
        }
    }

    /**
     * Builds labels for the date and time format lists at runtime from the device locale. It also
     * keeps each list's summary equal to the label of the stored value.
     */
    public static class DateTimeStyleFragment extends SettingsFragment implements OnSharedPreferenceChangeListener {

        @Override
        public void onResume() {
            super.onResume();
            getPreferenceManager().getSharedPreferences()
                    .registerOnSharedPreferenceChangeListener(this);
        }

        @Override
        public void onPause() {
            super.onPause();
            getPreferenceManager().getSharedPreferences()
                    .unregisterOnSharedPreferenceChangeListener(this);
        }

        @Override
        public void onCreatePreferences(String rootKey) {
            // Entries are rewritten after inflation, so they replace any labels given in the XML.
            setPreferencesFromResource(rootKey, R.xml.pref_date_time_style);
            // Weekday names use the locale from the showing_language resource. The date and time
            // samples further down use Locale.getDefault().
            Locale locale = Locale.forLanguageTag(getString(R.string.showing_language));

            // 日期選擇器顯示啟始星期
            ListPreference prefDP_WKSTART =
                    (ListPreference) findPreference(getString(R.string.key_datePickerWeekStart));
            ListPreference prefDP_DateFormat =
                    (ListPreference) findPreference(getString(R.string.key_dateFormat));
            ListPreference prefDP_TimeFormat =
                    (ListPreference) findPreference(getString(R.string.key_timeFormat));

            // The region-language row is shown only when showing_language is exactly "en". The
            // title is the device default locale's display name.
            if ("en".equals(getString(R.string.showing_language))) {
                Preference prefRegion = findPreference(getString(R.string.key_regionLanguage));
                prefRegion.setTitle(Locale.getDefault().getDisplayName());
                // 顯示地區語言設定並刷新列表
                prefRegion.setVisible(true);
            }
            // Labels and values pair up in order: Sunday with "1", Monday with "2", Saturday with
            // "7". These match the java.util.Calendar constants SUNDAY=1, MONDAY=2 and SATURDAY=7.
            prefDP_WKSTART.setEntries(new CharSequence[]{
                    DayOfWeek.SUNDAY.getDisplayName(TextStyle.FULL, locale),
                    DayOfWeek.MONDAY.getDisplayName(TextStyle.FULL, locale),
                    DayOfWeek.SATURDAY.getDisplayName(TextStyle.FULL, locale)});
            // The values arrays must stay the same length and order as the labels, because
            // findIndexOfValue maps a stored value to the label at the same index.
            prefDP_WKSTART.setEntryValues(new CharSequence[]{"1", "2", "7"});

            // 動態更新List
            // 日期格式列表_DateFormat
            // 將日期格式動態化
            Calendar tmpCal = Calendar.getInstance();
            // Calendar months are 0-based, so 11 is December. December 31 at 13:00 in the current
            // year gives a two-digit day and month, and an hour that looks different in 12-hour
            // and 24-hour form.
            tmpCal.set(Calendar.MONTH, 11);     //月 0 ~ 11
            tmpCal.set(Calendar.DAY_OF_MONTH, 31);
            tmpCal.set(Calendar.HOUR_OF_DAY, 13);
            tmpCal.set(Calendar.MINUTE, 0);
            // Seconds and milliseconds keep their current values. They do not matter because the
            // patterns below show only hours and minutes.
            long mDateTime = tmpCal.getTimeInMillis();
            ArrayList<CharSequence> dateFormatList = new ArrayList<>();
            // Each entry value is a skeleton. The locale's best pattern for it formats the sample
            // date into that entry's label. The values themselves are not changed, so the stored
            // preference keeps holding the skeleton.
            for (CharSequence df : prefDP_DateFormat.getEntryValues()) {
                String rawDateFormat =
                        DateFormat.getBestDateTimePattern(Locale.getDefault(), df.toString());
                dateFormatList.add(DateFormat.format(rawDateFormat, mDateTime));
            }
            // The toArray size matches the values count, so label i still lines up with value i.
            prefDP_DateFormat.setEntries(
                    dateFormatList.toArray(new CharSequence[dateFormatList.size()]));

            // 時間格式列表_TimeFormat
            // 將時間格式動態化
            prefDP_TimeFormat.setEntryValues(new CharSequence[]{"hm", "Hm"});
            String time12Format =
                    DateFormat.getBestDateTimePattern(Locale.getDefault(), "hm");
            String time24Format =
                    DateFormat.getBestDateTimePattern(Locale.getDefault(), "Hm");
            // With the 13:00 sample, the first label shows the afternoon hour in 12-hour form and
            // the second shows 13, so the two choices differ on screen.
            prefDP_TimeFormat.setEntries(new CharSequence[]{
                    DateFormat.format(time12Format, mDateTime),
                    DateFormat.format(time24Format, mDateTime)});

            // The refresh runs last, after the entries are rebuilt, so summaries pick up the new
            // runtime labels and not the XML ones.
            onSharedPreferenceChanged(null, "");
        }

        /**
         * Sets the summary to the label whose value equals the stored value. Precondition: the
         * stored value must be one of the entry values. findIndexOfValue returns -1 for null or
         * unknown values, and indexing with -1 throws.
         */
        public void updateListSummary(String key) {
            ListPreference prefDP_DS =
                    (ListPreference) findPreference(key);
            CharSequence[] dspArr = prefDP_DS.getEntries();
            // Example: if the week start is stored as "2", the index is 1 and the summary becomes
            // the Monday label built above.
            prefDP_DS.setSummary(dspArr[prefDP_DS.findIndexOfValue(prefDP_DS.getValue())]);
        }

        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            // 日期與時間設定 _ 日期選擇器樣式
            updateListSummary(getString(R.string.key_datePickerMode));

            // 日期與時間設定 _ 時間選擇器樣式
            updateListSummary(getString(R.string.key_timePickerMode));

            // 日期與時間設定 _ 日期選擇器顯示啟始星期
            updateListSummary(getString(R.string.key_datePickerWeekStart));

            // 日期與時間設定 _ 日期格式
            ListPreference prefDateFormat = (ListPreference) findPreference(getString(R.string.key_dateFormat));
            // The date format gets its own guarded lookup because its labels depend on values that
            // may not match a stored skeleton.
            CharSequence[] dspArr = prefDateFormat.getEntries();
            try {
                // If the stored skeleton is not among the entry values, the index is -1 and the
                // array access throws. That case is handled by the catch below.
                prefDateFormat.setSummary(dspArr[prefDateFormat.findIndexOfValue(prefDateFormat.getValue())]);
            } catch (Exception e) {
                // 格式無法對應時 重設為預設格式
                prefDateFormat.setValue("d MM yyyy");
                prefDateFormat.setSummary(dspArr[prefDateFormat.findIndexOfValue(prefDateFormat.getValue())]);
            }


            // 日期與時間設定 _ 時間格式
            ListPreference prefTimeFormat = (ListPreference) findPreference(getString(R.string.key_timeFormat));
            // The time-format lookup reuses the same dspArr variable, now holding the 12/24-hour
            // labels.
            dspArr = prefTimeFormat.getEntries();
            // An unset time format is filled from the system clock setting. The 24-hour setting
            // selects ev[1] ("Hm"), otherwise ev[0] ("hm"). After this, the summary lookup always
            // finds a value.
            if (TextUtils.isEmpty(prefTimeFormat.getValue())) {
                // During onCreatePreferences the listener is not registered yet, because onResume
                // comes later. A setValue written here therefore does not fire this method again.
                boolean is24Mode = DateFormat.is24HourFormat(prefTimeFormat.getContext());

                CharSequence[] ev = prefTimeFormat.getEntryValues();
                if (is24Mode) {
                    prefTimeFormat.setValue(ev[1].toString());
                } else {
                    prefTimeFormat.setValue(ev[0].toString());
                }
            }
            prefTimeFormat.setSummary(dspArr[prefTimeFormat.findIndexOfValue(prefTimeFormat.getValue())]);

            // The region row's click listener is reattached on every refresh, using a Dispatcher
            // built with 7 and this fragment.
            Preference prefReg = findPreference(getString(R.string.key_regionLanguage));
            prefReg.setOnPreferenceClickListener(new Dispatcher(7, this));
        }
    }

    /**
     * Shows the category name preferences.
     */
    public static class CategoryNamesFragment extends SettingsFragment
            implements OnSharedPreferenceChangeListener {
        /**
         * Besides registering, onResume refreshes right away, so names and icons changed while
         * this screen was paused show up when it returns.
         */
        @Override
        public void onResume() {
            super.onResume();
            getPreferenceManager().getSharedPreferences()
                    .registerOnSharedPreferenceChangeListener(this);
            onSharedPreferenceChanged(null, "");
        }

        @Override
        public void onPause() {
            super.onPause();
            getPreferenceManager().getSharedPreferences()
                    .unregisterOnSharedPreferenceChangeListener(this);
        }

        @Override
        public void onCreatePreferences(String rootKey) {
            // Inflation comes first, so the refresh and the lookups below find these rows.
            setPreferencesFromResource(rootKey, R.xml.pref_category_names);
            // 動態更新列表
            onSharedPreferenceChanged(null, "");
            Preference prefCatName1 = findPreference("K_CategoryName_c1");
            // Each category row gets a ClickDispatcher with the row, its style key "C1" to "C4",
            // and 1. The default row gets no such listener.
            prefCatName1.setOnPreferenceClickListener(new ClickDispatcher(this, prefCatName1, "C1", 1));

            Preference prefCatName2 = findPreference("K_CategoryName_c2");
            prefCatName2.setOnPreferenceClickListener(new ClickDispatcher(this, prefCatName2, "C2", 1));

            Preference prefCatName3 = findPreference("K_CategoryName_c3");
            prefCatName3.setOnPreferenceClickListener(new ClickDispatcher(this, prefCatName3, "C3", 1));

            Preference prefCatName4 = findPreference("K_CategoryName_c4");
            prefCatName4.setOnPreferenceClickListener(new ClickDispatcher(this, prefCatName4, "C4", 1));
        }


        /**
         * Puts the stored name into the summary, or defaultName when the key is absent. The icon
         * is resolved through a ContextThemeWrapper with the category style, so unlike the other
         * fragments the row's own context is never re-themed.
         */
        public void updateCategoryName(String key, String defaultName,
                                       String iconKey, String style) {
            Preference preference = findPreference(key);
            // 由於EditTextPreference的預設值"設定為空"
            // 讀取後自動修改內容
            SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(preference.getContext());
            // The summary comes from storage, not from the row's text. An empty stored name
            // therefore shows an empty summary, and the channel-name step below treats that as
            // "use the default".
            preference.setSummary(sharedPrefs.getString(key, defaultName));
            // 選單標題icon
            Integer categoryIcon = sharedPrefs.getInt(iconKey, 0);
            Context context = preference.getContext();
            // Example: style "C3" with stored icon 2 gives the drawable for getCategoryIcon(2),
            // resolved inside the C3 style.
            Drawable res = AppCompatResources.getDrawable(
                    new ContextThemeWrapper(
                            context,
                            CategoryMaps.getCategoryStyle(style)),
                    CategoryMaps.getCategoryIcon(categoryIcon));

            preference.setIcon(res);
        }

        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            // The default category is an EditTextPreference whose stored text may be empty. An
            // empty value is replaced by the default name and saved, so the summary and the
            // channel name are never blank.
            String defaultCatName = getString(R.string.default_catName_na);
            Preference prefDefault = findPreference(
                    "K_CategoryName_default");
            //由於EditTextPreference的預設值"設定為空"
            //讀取後自動修改內容
            if (((EditTextPreference) prefDefault).getText().isEmpty())
                ((EditTextPreference) prefDefault)
                        .setText(defaultCatName);
            // The summary is set after the possible setText, so it shows the repaired name.
            prefDefault.setSummary(((EditTextPreference) prefDefault).getText());

            updateCategoryName(
                    "K_CategoryName_c1",
                    getString(R.string.default_catName_1),
                    "K_CategoryIcon_c1",
                    "C1");

            updateCategoryName(
                    "K_CategoryName_c2",
                    getString(R.string.default_catName_2),
                    "K_CategoryIcon_c2",
                    "C2");

            updateCategoryName(
                    "K_CategoryName_c3",
                    getString(R.string.default_catName_3),
                    "K_CategoryIcon_c3",
                    "C3");

            updateCategoryName(
                    "K_CategoryName_c4",
                    getString(R.string.default_catName_4),
                    "K_CategoryIcon_c4",
                    "C4");

            // Builds the channel name for each category, falling back to its default name when the
            // value is empty. Any exception here is caught and logged, so a failure cannot break
            // the summary refresh above.
            try {
                prefDefault = findPreference("K_CategoryName_default");
                // 更新
                EditTextPreference editTextPreference =
                        (EditTextPreference) prefDefault;

                Preference prefName1 = findPreference("K_CategoryName_c1");
                Preference prefName2 = findPreference("K_CategoryName_c2");
                Preference prefName3 = findPreference("K_CategoryName_c3");
                Preference prefName4 = findPreference("K_CategoryName_c4");

                // Example: an empty default text gives default_catName_na. Any other text is used
                // as it is.
                String channelName_default = !editTextPreference.getText()
                        .isEmpty() ? editTextPreference.getText() : getString(R.string.default_catName_na);

                // The category summaries were set from strings in updateCategoryName, which is
                // what the String cast here depends on.
                String channelName_c1 = !prefName1.getSummary().equals("") ?
                        (String) prefName1.getSummary() : getString(R.string.default_catName_1);
                String channelName_c2 = !prefName2.getSummary().equals("") ?
                        (String) prefName2.getSummary() : getString(R.string.default_catName_2);
                String channelName_c3 = !prefName3.getSummary().equals("") ?
                        (String) prefName3.getSummary() : getString(R.string.default_catName_3);
                String channelName_c4 = !prefName4.getSummary().equals("") ?
                        (String) prefName4.getSummary() : getString(R.string.default_catName_4);
                //更新通道名稱
                new NotificationChannelSetup(
                        CategoryNamesFragment.this.requireContext(), channelName_default,
                        channelName_c1, channelName_c2,
                        channelName_c3, channelName_c4);

            } catch (Exception e) {
                // Only logs the message with a suffix. The exception is not rethrown.
                Log.d("rarara", e.getMessage() + "g");
            }    //CHANNEL ERROR
        }
    }

    /**
     * Shows the popup notification preferences.
     */
    public static class PopupNotificationFragment extends SettingsFragment
            implements OnSharedPreferenceChangeListener {
        /**
         * Registration is paired with onPause, so stored changes refresh this screen only while it
         * is resumed.
         */
        @Override
        public void onResume() {
            super.onResume();
            getPreferenceManager().getSharedPreferences()
                    .registerOnSharedPreferenceChangeListener(this);
        }

        @Override
        public void onPause() {
            super.onPause();
            getPreferenceManager().getSharedPreferences()
                    .unregisterOnSharedPreferenceChangeListener(this);
        }

        @Override
        public void onCreatePreferences(String rootKey) {
            // Inflates the XML first; the refresh and the casts below need the rows to exist.
            setPreferencesFromResource(rootKey, R.xml.pref_notifi_popup);
            // 動態更新列表
            onSharedPreferenceChanged(null, "");

            SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(getContext());
            // Each row is cast to ListPreference, so the XML must declare these keys as list
            // preferences or the cast throws.
            Preference prefDefault = (ListPreference) findPreference("K_popupNotificationV2_default");
            Preference pref1 = (ListPreference) findPreference("K_popupNotificationV2_c1");
            Preference pref2 = (ListPreference) findPreference("K_popupNotificationV2_c2");
            Preference pref3 = (ListPreference) findPreference("K_popupNotificationV2_c3");
            Preference pref4 = (ListPreference) findPreference("K_popupNotificationV2_c4");
            ListPreference prefAll = (ListPreference) findPreference("K_popupNotificationV2_all");
            // The "all" dialog title joins the screen title and the all-categories label with " -
            // ".
            prefAll.setDialogTitle(getString(R.string.settings_popup) +
                    " - " + getString(R.string.settings_all_categories));

            prefDefault.setTitle(sharedPrefs.getString("K_CategoryName_default",
                    getString(R.string.default_catName_na)));
            pref1.setTitle(sharedPrefs.getString("K_CategoryName_c1",
                    getString(R.string.default_catName_1)));
            pref2.setTitle(sharedPrefs.getString("K_CategoryName_c2",
                    getString(R.string.default_catName_2)));
            pref3.setTitle(sharedPrefs.getString("K_CategoryName_c3",
                    getString(R.string.default_catName_3)));
            pref4.setTitle(sharedPrefs.getString("K_CategoryName_c4",
                    getString(R.string.default_catName_4)));

            // An unset icon key gives index 0 for that category.
            Integer categoryIcon1 = sharedPrefs.getInt("K_CategoryIcon_c1", 0);
            Integer categoryIcon2 = sharedPrefs.getInt("K_CategoryIcon_c2", 0);
            Integer categoryIcon3 = sharedPrefs.getInt("K_CategoryIcon_c3", 0);
            Integer categoryIcon4 = sharedPrefs.getInt("K_CategoryIcon_c4", 0);
            // The style is set on the row's context just before its setIcon, so each icon is
            // resolved after its category style is applied.
            pref1.getContext().setTheme(themeHelper.getCategoryStyle("C1"));
            pref1.setIcon(CategoryMaps.getCategoryIcon(categoryIcon1));
            pref2.getContext().setTheme(themeHelper.getCategoryStyle("C2"));
            pref2.setIcon(CategoryMaps.getCategoryIcon(categoryIcon2));
            pref3.getContext().setTheme(themeHelper.getCategoryStyle("C3"));
            pref3.setIcon(CategoryMaps.getCategoryIcon(categoryIcon3));
            pref4.getContext().setTheme(themeHelper.getCategoryStyle("C4"));
            pref4.setIcon(CategoryMaps.getCategoryIcon(categoryIcon4));
        }


        /**
         * With an empty value this only refreshes the summary. A non-empty value is written first,
         * so the summary shows the new choice. Precondition: the final value must be in the entry
         * values, or the -1 index throws.
         */
        public void updatePopupPreference(String key, String value) {
            Preference preference = findPreference(key);
            ListPreference listPreference = (ListPreference) preference;
            CharSequence entries[] = listPreference.getEntries();
            // 有指定值時先寫入 再更新摘要
            if (!value.isEmpty()) {
                listPreference.setValue(value);
            }
            // Example: a value at entry index 2 makes the summary the third label of the list.
            listPreference.setSummary(entries[listPreference.findIndexOfValue(listPreference.getValue())]);
        }

        /**
         * Arguments are ignored; every row is resummarized each time, and then the "all" list is
         * checked.
         */
        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            updatePopupPreference("K_popupNotificationV2_default", "");

            updatePopupPreference("K_popupNotificationV2_c1", "");
            updatePopupPreference("K_popupNotificationV2_c2", "");
            updatePopupPreference("K_popupNotificationV2_c3", "");
            updatePopupPreference("K_popupNotificationV2_c4", "");
            updatePopupPreference("K_popupNotificationV2_SR", "");

            // 批量改所有類別
            ListPreference prefAll = (ListPreference) findPreference("K_popupNotificationV2_all");
            // This method runs on every change, including the writes it makes itself. The "all"
            // row therefore needs a non-empty value here to be treated as a pending bulk change.
            String allValue = prefAll.getValue();
            // A non-empty "all" value is copied to the default, four category and SR rows, then
            // cleared. This makes it a one-shot command: the next refresh sees "" and leaves the
            // per-row values alone.
            if (!allValue.isEmpty()) {
                updatePopupPreference("K_popupNotificationV2_default",
                        allValue);
                updatePopupPreference("K_popupNotificationV2_c1",
                        allValue);
                updatePopupPreference("K_popupNotificationV2_c2",
                        allValue);
                updatePopupPreference("K_popupNotificationV2_c3",
                        allValue);
                updatePopupPreference("K_popupNotificationV2_c4",
                        allValue);
                updatePopupPreference("K_popupNotificationV2_SR",
                        allValue);

                // Clearing only after all six copies keeps the value available until every row has
                // been written.
                prefAll.setValue("");
            }
        }
    }

    /**
     * Shows the aggressive notification preferences.
     */
    public static class AggressiveNotifyFragment extends SettingsFragment
            implements OnSharedPreferenceChangeListener {
        /**
         * Like the other screens, stored changes refresh this one only between onResume and
         * onPause.
         */
        @Override
        public void onResume() {
            super.onResume();
            getPreferenceManager().getSharedPreferences()
                    .registerOnSharedPreferenceChangeListener(this);
        }

        @Override
        public void onPause() {
            super.onPause();
            getPreferenceManager().getSharedPreferences()
                    .unregisterOnSharedPreferenceChangeListener(this);
        }

        @Override
        public void onCreatePreferences(String rootKey) {
            // Inflation has to come before the initial refresh and the lookups.
            setPreferencesFromResource(rootKey, R.xml.pref_aggressive_notify);
            // 動態更新列表
            onSharedPreferenceChanged(null, "");

            SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(getContext());
            Preference prefDefault = (ListPreference) findPreference("K_AggressiveNotify_default");
            Preference pref1 = (ListPreference) findPreference("K_AggressiveNotify_c1");
            Preference pref2 = (ListPreference) findPreference("K_AggressiveNotify_c2");
            Preference pref3 = (ListPreference) findPreference("K_AggressiveNotify_c3");
            Preference pref4 = (ListPreference) findPreference("K_AggressiveNotify_c4");
            // The "all" row is looked up as a plain Preference and cast only for the dialog title,
            // so it must be a ListPreference in the XML.
            Preference prefAll = findPreference("K_AggressiveNotify_all");
            ((ListPreference) prefAll).setDialogTitle(getString(R.string.settings_aggressive_notify) + " - " + getString(R.string.settings_all_categories));

            // Row titles follow the stored category names, falling back to defaults only when a
            // name key is absent.
            prefDefault.setTitle(sharedPrefs.getString("K_CategoryName_default",
                    getString(R.string.default_catName_na)));
            pref1.setTitle(sharedPrefs.getString("K_CategoryName_c1",
                    getString(R.string.default_catName_1)));
            pref2.setTitle(sharedPrefs.getString("K_CategoryName_c2",
                    getString(R.string.default_catName_2)));
            pref3.setTitle(sharedPrefs.getString("K_CategoryName_c3",
                    getString(R.string.default_catName_3)));
            pref4.setTitle(sharedPrefs.getString("K_CategoryName_c4",
                    getString(R.string.default_catName_4)));

            // An unset icon key defaults to index 0.
            Integer categoryIcon1 = sharedPrefs.getInt("K_CategoryIcon_c1", 0);
            Integer categoryIcon2 = sharedPrefs.getInt("K_CategoryIcon_c2", 0);
            Integer categoryIcon3 = sharedPrefs.getInt("K_CategoryIcon_c3", 0);
            Integer categoryIcon4 = sharedPrefs.getInt("K_CategoryIcon_c4", 0);
            // Style goes on each row's context before its icon is set.
            pref1.getContext().setTheme(themeHelper.getCategoryStyle("C1"));
            pref1.setIcon(CategoryMaps.getCategoryIcon(categoryIcon1));
            pref2.getContext().setTheme(themeHelper.getCategoryStyle("C2"));
            pref2.setIcon(CategoryMaps.getCategoryIcon(categoryIcon2));
            pref3.getContext().setTheme(themeHelper.getCategoryStyle("C3"));
            pref3.setIcon(CategoryMaps.getCategoryIcon(categoryIcon3));
            pref4.getContext().setTheme(themeHelper.getCategoryStyle("C4"));
            pref4.setIcon(CategoryMaps.getCategoryIcon(categoryIcon4));
        }

        /**
         * An empty value only refreshes the summary from the stored value. A non-empty value is
         * written first. Either way, the final value must be among the entry values or the lookup
         * index is -1.
         */
        public void updateListPreference(String key, String value) {
            Preference preference = findPreference(key);
            ListPreference listPreference = (ListPreference) preference;
            CharSequence entries[] = listPreference.getEntries();
            // 有指定值時先寫入 再更新摘要
            if (!value.isEmpty()) {
                listPreference.setValue(value);
            }
            // The summary is the entry label at the stored value's index in the values array.
            listPreference.setSummary(entries[listPreference.findIndexOfValue(listPreference.getValue())]);
        }

        /**
         * Refreshes all six summaries, then applies any pending "all" choice.
         */
        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            updateListPreference("K_AggressiveNotify_default", "");

            updateListPreference("K_AggressiveNotify_c1", "");
            updateListPreference("K_AggressiveNotify_c2", "");
            updateListPreference("K_AggressiveNotify_c3", "");
            updateListPreference("K_AggressiveNotify_c4", "");
            updateListPreference("K_AggressiveNotify_SR", "");

            // 批量改所有類別
            ListPreference prefAll = (ListPreference) findPreference("K_AggressiveNotify_all");
            // A non-empty value means the user just picked a choice for all categories.
            String allValue = prefAll.getValue();
            // The picked value goes to the default, four category and SR rows. It is then cleared
            // back to "" so later refreshes do not apply it again.
            if (!allValue.isEmpty()) {
                updateListPreference("K_AggressiveNotify_default",
                        allValue);
                updateListPreference("K_AggressiveNotify_c1",
                        allValue);
                updateListPreference("K_AggressiveNotify_c2",
                        allValue);
                updateListPreference("K_AggressiveNotify_c3",
                        allValue);
                updateListPreference("K_AggressiveNotify_c4",
                        allValue);
                updateListPreference("K_AggressiveNotify_SR",
                        allValue);

                // After this reset the "all" list holds no value until the user picks again.
                prefAll.setValue("");
            }
        }
    }

    /**
     * Shows the quiet time preferences.
     */
    public static class QuietTimeFragment extends SettingsFragment
            implements OnSharedPreferenceChangeListener {
        /**
         * Refreshing on resume picks up date or time format changes made on the date/time screen,
         * because the summaries are built from those stored formats.
         */
        @Override
        public void onResume() {
            super.onResume();
            getPreferenceManager().getSharedPreferences()
                    .registerOnSharedPreferenceChangeListener(this);
            onSharedPreferenceChanged(null, "");
        }

        @Override
        public void onPause() {
            super.onPause();
            getPreferenceManager().getSharedPreferences()
                    .unregisterOnSharedPreferenceChangeListener(this);
        }

        @Override
        public void onCreatePreferences(String rootKey) {
            // Inflate before the refresh and the listener setup, both of which look rows up by
            // key.
            setPreferencesFromResource(rootKey, R.xml.pref_quiet_time);
            // 動態更新列表
            onSharedPreferenceChanged(null, "");

            // All six rows, including "all", get a click listener. Only the first five have
            // summaries computed in the refresh.
            setQuietTimeListener("K_quietTime_default");
            setQuietTimeListener("K_quietTime_c1");
            setQuietTimeListener("K_quietTime_c2");
            setQuietTimeListener("K_quietTime_c3");
            setQuietTimeListener("K_quietTime_c4");
            setQuietTimeListener("K_quietTime_all");

            SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(getContext());
            // Row titles come from stored category names; an absent key uses the default name.
            Preference prefDefault = findPreference("K_quietTime_default");
            Preference pref1 = findPreference("K_quietTime_c1");
            Preference pref2 = findPreference("K_quietTime_c2");
            Preference pref3 = findPreference("K_quietTime_c3");
            Preference pref4 = findPreference("K_quietTime_c4");

            prefDefault.setTitle(sharedPrefs.getString("K_CategoryName_default",
                    getString(R.string.default_catName_na)));
            pref1.setTitle(sharedPrefs.getString("K_CategoryName_c1",
                    getString(R.string.default_catName_1)));
            pref2.setTitle(sharedPrefs.getString("K_CategoryName_c2",
                    getString(R.string.default_catName_2)));
            pref3.setTitle(sharedPrefs.getString("K_CategoryName_c3",
                    getString(R.string.default_catName_3)));
            pref4.setTitle(sharedPrefs.getString("K_CategoryName_c4",
                    getString(R.string.default_catName_4)));

            // An absent icon key gives index 0.
            Integer categoryIcon1 = sharedPrefs.getInt("K_CategoryIcon_c1", 0);
            Integer categoryIcon2 = sharedPrefs.getInt("K_CategoryIcon_c2", 0);
            Integer categoryIcon3 = sharedPrefs.getInt("K_CategoryIcon_c3", 0);
            Integer categoryIcon4 = sharedPrefs.getInt("K_CategoryIcon_c4", 0);
            // The style is applied to the row's context before its icon is set.
            pref1.getContext().setTheme(themeHelper.getCategoryStyle("C1"));
            pref1.setIcon(CategoryMaps.getCategoryIcon(categoryIcon1));
            pref2.getContext().setTheme(themeHelper.getCategoryStyle("C2"));
            pref2.setIcon(CategoryMaps.getCategoryIcon(categoryIcon2));
            pref3.getContext().setTheme(themeHelper.getCategoryStyle("C3"));
            pref3.setIcon(CategoryMaps.getCategoryIcon(categoryIcon3));
            pref4.getContext().setTheme(themeHelper.getCategoryStyle("C4"));
            pref4.setIcon(CategoryMaps.getCategoryIcon(categoryIcon4));
        }


        /**
         * Precondition: the key must exist in the XML. The listener is a ClickDispatcher with the
         * row, its key and 2.
         */
        public void setQuietTimeListener(final String key) {
            Preference preference = findPreference(key);
            // 自定義監聽器
            preference.setOnPreferenceClickListener(new ClickDispatcher(this, preference, key, 2));
        }

        /**
         * Reads a stored "H:M-H:M" string and shows it as a formatted range. The end time gets the
         * next-day label when the range crosses midnight. An absent key reads as "-", which means
         * disabled.
         */
        public void updateQuietTimeSummary(String key) {
            Preference preference = findPreference(key);

            SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(preference.getContext());

            // The date pattern and the 12/24-hour choice from the date/time screen go to
            // DateFormatter. An absent value reaches it as "".
            String datePattern = sharedPrefs.getString(
                    getString(R.string.key_dateFormat), "");
            String amPmPattern = sharedPrefs.getString(
                    getString(R.string.key_timeFormat), "");

            // Any value other than exactly "-" is parsed as a range. It must contain "-" and a ":"
            // in each half, with integers on both sides of each ":", or split indexing or parseInt
            // throws.
            String quietTime = sharedPrefs.getString(key, "-");

            if (quietTime.equals("-")) {
                preference.setSummary(
                        preference.getContext().getString(R.string.disabled));
            } else {
                DateFormatter df =
                        new DateFormatter(preference.getContext(), datePattern, amPmPattern);
                // Example: "22:30-07:00" gives start 22 and 30, end 7 and 0.
                String startTime = quietTime.split("-")[0];
                String endTime = quietTime.split("-")[1];
                int startHour = Integer.parseInt(startTime.split(":")[0]);
                int startMinute = Integer.parseInt(startTime.split(":")[1]);
                int endHour = Integer.parseInt(endTime.split(":")[0]);
                int endMinute = Integer.parseInt(endTime.split(":")[1]);
                // The builder starts with the separator " ~ ", and the next-day label may be
                // appended before the end time.
                StringBuilder sb = new StringBuilder(" ~ ");

                // Example: 22:30 to 07:00 has an end hour lower than the start hour, so the
                // next-day label is added.
                if (endHour < startHour) {
                    sb.append(getString(R.string.next_day) + " ");
                } else if (endHour == startHour) {
                    // With equal hours, an end minute at or before the start minute also means the
                    // next day. 08:15-08:15 is a full day and gets the label; 08:15-08:45 does
                    // not.
                    if (endMinute <= startMinute) {
                        sb.append(getString(R.string.next_day) + " ");
                    }
                }
                // Both ends go through the same DateFormatter, so they follow the chosen
                // 12/24-hour style.
                preference.setSummary(df.formatTime(startHour, startMinute) +
                        sb + df.formatTime(endHour, endMinute));
            }
        }

        /**
         * Refreshes only the five category rows; K_quietTime_all has no summary update here.
         */
        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            updateQuietTimeSummary("K_quietTime_default");
            updateQuietTimeSummary("K_quietTime_c1");
            updateQuietTimeSummary("K_quietTime_c2");
            updateQuietTimeSummary("K_quietTime_c3");
            updateQuietTimeSummary("K_quietTime_c4");
        }
    }

    /**
     * Shows the snooze length preferences.
     */
    public static class SnoozeLengthFragment extends SettingsFragment
            implements OnSharedPreferenceChangeListener {
        /**
         * Stored changes trigger the refresh only while this fragment is resumed.
         */
        @Override
        public void onResume() {
            super.onResume();
            getPreferenceManager().getSharedPreferences()
                    .registerOnSharedPreferenceChangeListener(this);
        }

        @Override
        public void onPause() {
            super.onPause();
            getPreferenceManager().getSharedPreferences()
                    .unregisterOnSharedPreferenceChangeListener(this);
        }

        @Override
        public void onCreatePreferences(String rootKey) {
            // Inflate first so the refresh and the casts find the rows.
            setPreferencesFromResource(rootKey, R.xml.pref_snooze_length);
            // 動態更新列表
            onSharedPreferenceChanged(null, "");

            SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(getContext());
            // These keys must be EditTextPreference in the XML or the casts throw.
            EditTextPreference prefDefault =
                    (EditTextPreference) findPreference("K_SnoozeLength_default");
            EditTextPreference pref1 =
                    (EditTextPreference) findPreference("K_SnoozeLength_c1");
            EditTextPreference pref2 =
                    (EditTextPreference) findPreference("K_SnoozeLength_c2");
            EditTextPreference pref3 =
                    (EditTextPreference) findPreference("K_SnoozeLength_c3");
            EditTextPreference pref4 =
                    (EditTextPreference) findPreference("K_SnoozeLength_c4");
            EditTextPreference prefAll =
                    (EditTextPreference) findPreference("K_SnoozeLength_all");

            // Every per-category dialog shares one title: screen title plus minutes in
            // parentheses.
            final String dialogTitle = getString(R.string.settings_default_snooze)
                    + " (" + getString(R.string.minutes) + ")";
            prefDefault.setDialogTitle(dialogTitle);
            pref1.setDialogTitle(dialogTitle);
            pref2.setDialogTitle(dialogTitle);
            pref3.setDialogTitle(dialogTitle);
            pref4.setDialogTitle(dialogTitle);
            // The "all" dialog adds a new line and the all-categories label to the shared title.
            prefAll.setDialogTitle(new StringBuilder(dialogTitle)
                    .append("\n- ")
                    .append(getString(R.string.settings_all_categories))
                    .toString());

            // Titles use stored category names, with defaults only when the key is absent.
            prefDefault.setTitle(sharedPrefs.getString("K_CategoryName_default",
                    getString(R.string.default_catName_na)));
            pref1.setTitle(sharedPrefs.getString("K_CategoryName_c1",
                    getString(R.string.default_catName_1)));
            pref2.setTitle(sharedPrefs.getString("K_CategoryName_c2",
                    getString(R.string.default_catName_2)));
            pref3.setTitle(sharedPrefs.getString("K_CategoryName_c3",
                    getString(R.string.default_catName_3)));
            pref4.setTitle(sharedPrefs.getString("K_CategoryName_c4",
                    getString(R.string.default_catName_4)));

            // Absent icon keys default to index 0.
            Integer categoryIcon1 = sharedPrefs.getInt("K_CategoryIcon_c1", 0);
            Integer categoryIcon2 = sharedPrefs.getInt("K_CategoryIcon_c2", 0);
            Integer categoryIcon3 = sharedPrefs.getInt("K_CategoryIcon_c3", 0);
            Integer categoryIcon4 = sharedPrefs.getInt("K_CategoryIcon_c4", 0);
            // Each row's context is re-themed before its icon is set.
            pref1.getContext().setTheme(themeHelper.getCategoryStyle("C1"));
            pref1.setIcon(CategoryMaps.getCategoryIcon(categoryIcon1));
            pref2.getContext().setTheme(themeHelper.getCategoryStyle("C2"));
            pref2.setIcon(CategoryMaps.getCategoryIcon(categoryIcon2));
            pref3.getContext().setTheme(themeHelper.getCategoryStyle("C3"));
            pref3.setIcon(CategoryMaps.getCategoryIcon(categoryIcon3));
            pref4.getContext().setTheme(themeHelper.getCategoryStyle("C4"));
            pref4.setIcon(CategoryMaps.getCategoryIcon(categoryIcon4));

            //設定輸入格式
            prefDefault.setOnBindEditTextListener(new TransportContextLoader(0));
            // Every row, including the one above and "all", gets its own TransportContextLoader
            // built with 0 as its bind listener.
            pref1.setOnBindEditTextListener(new TransportContextLoader(0));
            pref2.setOnBindEditTextListener(new TransportContextLoader(0));
            pref3.setOnBindEditTextListener(new TransportContextLoader(0));
            pref4.setOnBindEditTextListener(new TransportContextLoader(0));
            prefAll.setOnBindEditTextListener(new TransportContextLoader(0));
        }

        /**
         * With an empty value, the stored text is cut down to digits only and at most five
         * characters, then saved. A non-empty value is saved as given. Example: "12 min" becomes
         * "12", and "1234567" becomes "12345".
         */
        public void updateSnoozeLength(String key, String value) {
            EditTextPreference preference =
                    (EditTextPreference) findPreference(key);

            // 未指定值時 只保留數字 最多5位
            if (value.isEmpty()) {
                String result = preference.getText().replaceAll("[^0-9]", "");
                // On this path, the five-digit cap keeps the number at most 99999, well within int
                // range for the parseInt below.
                if (result.length() > 5) {
                    result = result.substring(0, 5);
                }
                preference.setText(result);
            } else {
                preference.setText(value);
            }

            // 防呆
            if (preference.getText().isEmpty() | preference.getText().equals("0")) {
                preference.setText("0");
            }

            // The count both picks the plural form and fills the format. For example 1 and 5 can
            // use different plural forms of duration_minutes.
            preference.setSummary(
                    getResources()
                            .getQuantityString(R.plurals.duration_minutes,
                                    Integer.parseInt(preference.getText()),
                                    Integer.parseInt(preference.getText())));
        }

        /**
         * Sanitizes and summarizes the five category rows on every change, then checks the "all"
         * field.
         */
        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            updateSnoozeLength("K_SnoozeLength_default", "");

            updateSnoozeLength("K_SnoozeLength_c1", "");
            updateSnoozeLength("K_SnoozeLength_c2", "");
            updateSnoozeLength("K_SnoozeLength_c3", "");
            updateSnoozeLength("K_SnoozeLength_c4", "");

            // The "all" text is reduced to digits and saved as "" before being applied, so it
            // works as a one-shot input. Any exception in this block is caught and logged.
            try {  // 批量改所有類別
                EditTextPreference prefAll =
                        (EditTextPreference) findPreference("K_SnoozeLength_all");

                // 只取字串中的數字
                String result = prefAll.getText().replaceAll("[^0-9]", "");
                prefAll.setText("");
                // Only a non-empty digit string is copied. For example, "15" typed into "all" sets
                // all five rows to "15".
                if (!TextUtils.isEmpty(result)) {
                    updateSnoozeLength("K_SnoozeLength_default", result);
                    updateSnoozeLength("K_SnoozeLength_c1", result);
                    updateSnoozeLength("K_SnoozeLength_c2", result);
                    updateSnoozeLength("K_SnoozeLength_c3", result);
                    updateSnoozeLength("K_SnoozeLength_c4", result);
                }
            } catch (Exception e) {
                // Logs only the exception message; the refresh carries on without the bulk update.
                Log.d("srsr", e.getMessage());
            }
        }
    }
}
