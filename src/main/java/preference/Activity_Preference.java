/*
 * Hosts the settings screen: onCreate sets up the toolbar and places SettingsFragment in the
 * content container, and a donate button starts a Play Billing purchase flow. The fragment builds
 * its preferences from XML, wires click handlers and keeps the list preferences' summaries
 * current. It listens for preference changes only while started. If the theme value differs from
 * the one read at creation, it restarts the activity so the new theme applies.
 */
package preference;

import alarm.clock.calendar.reminder.pro.R;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import app.settings.PermissionPreferenceHandler;
import app.settings.PreferenceOpenHandler;
import app.settings.TransportContextLoader;

import androidx.appcompat.widget.Toolbar;
import com.android.billingclient.api.BillingClient;
import androidx.fragment.app.BackPressCallback;
import androidx.fragment.app.FragmentManager;
import androidx.preference.ListPreference;
import androidx.preference.Preference;

import com.google.android.gms.internal.auth.NotificationHelper;

import androidx.appcompat.app.AppCompatActivity;

import androidx.preference.PreferenceFragmentCompat;

import home.Activity_List;

import util.InsetsUtils;

import listeners.DeleteConfirmListener;

import com.android.billingclient.api.PendingPurchasesParams;

import fenrerix.BackupManualHelper;


public class Activity_Preference extends AppCompatActivity {
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void onCreate(Bundle bundle) {
        NotificationHelper.applyTheme(this);
        super.onCreate(bundle);
        this.setContentView(R.layout.preference_activity);
        Toolbar toolbar = (Toolbar)this.findViewById(R.id.toolbar);
        View toolbarRoot = this.findViewById(R.id.rootLayout);

        InsetsUtils.applyToolbarInsets(toolbar);
        InsetsUtils.applyRootInsets(toolbarRoot);

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.getClass();
        SettingsFragment settingsFragment = new SettingsFragment();
        // replace leaves only the settings fragment in content_wrapper, even when the activity is
        // created again.
        fragmentManager.beginTransaction().replace(R.id.content_wrapper, settingsFragment).commit();

        getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(this, 7));
        // The donate button is turned visible here from code.
        this.findViewById(R.id.btn_donate).setVisibility(View.VISIBLE);
    }

    /**
     * Builds a billing client with a listener, enables pending purchases for one-time products,
     * and connects. The connection listener holds the same listener object that received the
     * client.
     */
    public void onDonateClicked(View view) {
        DeleteConfirmListener deleteConfirmListener = new DeleteConfirmListener(19);
        deleteConfirmListener.activity = this;

        BillingClient.Builder billingHelper = BillingClient.newBuilder(this);
        billingHelper.setListener(deleteConfirmListener);

        // One-time products must be enabled in these params before they are passed to the builder.
        PendingPurchasesParams builder = PendingPurchasesParams.newBuilder().enableOneTimeProducts().build();
        billingHelper.enablePendingPurchases(builder);

        //build billing
        builder.getClass();
        BillingClient purchaseFlow = billingHelper.build();

        // The client is stored on the listener before the connection starts, so its callbacks can
        // reach it.
        deleteConfirmListener.billingClient = purchaseFlow;

        BackupManualHelper clientReadyListener = new BackupManualHelper(21, deleteConfirmListener);
        purchaseFlow.startConnection(clientReadyListener);

        // start is called right after startConnection, without waiting for the connection to be
        // set up.
        deleteConfirmListener.start();
    }

    @Override
    public final boolean onSupportNavigateUp() {
        this.startActivity(new Intent(this, Activity_List.class));
        this.finish();
        return super.onSupportNavigateUp();
    }

    public static class SettingsFragment extends PreferenceFragmentCompat implements SharedPreferences.OnSharedPreferenceChangeListener {
        /**
         * Theme value parsed when the preferences were created. A value of 0 turns off the restart
         * check.
         */
        public int themeAtCreate;

        @Override
        public final void onStart() {
            super.onStart();
            getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
        }

        @Override
        public final void onStop() {
            super.onStop();
            getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
        }

        @Override
        public final void onCreatePreferences(Bundle bundle, String rootKey) {
            this.setPreferencesFromResource(R.xml.preferences, rootKey);
            // Runs once to fill in the summaries. themeAtCreate is still 0 at this point, so the
            // restart branch is skipped.
            this.onSharedPreferenceChanged(null, "");
            ListPreference themePreference = (ListPreference)this.findPreference(this.getString(R.string.key_theme));
            String themeValue = themePreference.getValue();
            // The theme value must be a numeric string, or parseInt throws.
            this.themeAtCreate = Integer.parseInt(themeValue);
            Preference preference = this.findPreference(this.getString(R.string.key_appPermissions));
            // The permissions and quick-reminders entries share one handler class, distinguished
            // by 0 and 1.
            preference.setOnPreferenceClickListener(new PermissionPreferenceHandler(this, preference, 0));
            Preference widgetPreference = this.findPreference(this.getString(R.string.key_widget));
            widgetPreference.setOnPreferenceClickListener(new WidgetPreferenceListener(this, widgetPreference));
            Preference quickPreference = this.findPreference(this.getString(R.string.key_quickReminders));
            quickPreference.setOnPreferenceClickListener(new PermissionPreferenceHandler(this, quickPreference, 1));
            this.bindListener(this.getString(R.string.key_datetimeStyle));
            this.bindListener(this.getString(R.string.key_categoryNames));
            this.bindListener(this.getString(R.string.key_popupNotification));
            this.bindListener(this.getString(R.string.key_quietTime));
            this.bindListener(this.getString(R.string.key_snoozeLength));
            String key = getString(R.string.key_ringtone);
            Preference ringtonePreference = findPreference(key);
            // The ringtone preference uses mode 0 of the open handler; entries wired through
            // bindListener use mode 1.
            ringtonePreference.setOnPreferenceClickListener(new PreferenceOpenHandler(this, ringtonePreference, key, 0));
            this.bindListener(this.getString(R.string.key_aggressive_notify));
        }

        /**
         * Sets a click handler on the preference with the given key, using mode 1 of the shared
         * open handler.
         */
        public final void bindListener(String key) {
            Preference prefs = findPreference(key);
            prefs.setOnPreferenceClickListener(new PreferenceOpenHandler(this, prefs, key, 1));
        }

        @Override
        public final void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
            ListPreference listPreference = (ListPreference)this.findPreference(this.getString(R.string.key_theme));
            String value = listPreference.getValue();
            CharSequence[] entries = listPreference.getEntries();
            CharSequence summary = entries[listPreference.findIndexOfValue(value)];
            listPreference.setSummary(summary);
            int initialTheme = this.themeAtCreate;
            // For example, if the screen opened with theme 2 and the value is now 3, the activity
            // finishes and starts again with its own intent.
            if (initialTheme != 0 && initialTheme != Integer.parseInt(listPreference.getValue())) {
                this.requireActivity().finish();
                // The custom animation is set right after finish so it applies to the restart
                // transition.
                this.requireActivity().overridePendingTransition(R.anim.theme_change, 0);
                this.startActivity(this.requireActivity().getIntent());
            }

            listPreference = (ListPreference)this.findPreference(this.getString(R.string.key_listDisplayView));
            entries = listPreference.getEntries();
            summary = entries[listPreference.findIndexOfValue(listPreference.getValue())];
            listPreference.setSummary(summary);
            listPreference = (ListPreference)this.findPreference(this.getString(R.string.key_deleteConfirm));
            entries = listPreference.getEntries();
            summary = entries[listPreference.findIndexOfValue(listPreference.getValue())];
            listPreference.setSummary(summary);
            listPreference = (ListPreference)this.findPreference(this.getString(R.string.key_showKeyboard));
            entries = listPreference.getEntries();
            summary = entries[listPreference.findIndexOfValue(listPreference.getValue())];
            listPreference.setSummary(summary);
        }
    }
}
