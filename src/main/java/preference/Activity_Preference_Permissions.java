/*
 * Builds a settings screen whose help rows depend on the device manufacturer string, for keeping
 * the app running in the background. onCreate lowercases Build.MANUFACTURER and walks an else-if
 * chain. The matching branch calls one per-manufacturer tip method per type ("AUTO_START",
 * "BATTERY_SAVER", "OTHERS") or fills a listener inline. Each tip method returns a
 * DeleteConfirmListener carrying an intent, instruction text, or both. Settings-screen intents
 * come from resolveIntent, which keeps the first component the package manager can resolve and
 * yields null when none exists on the device. The auto-start and battery-saver rows are wired only
 * when their listener got an intent or text, while the other rows are always wired.
 */
package preference;

import alarm.clock.calendar.reminder.pro.R;

import util.InsetsUtils;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Locale;

import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.internal.auth.NotificationHelper;

import androidx.appcompat.app.AppCompatActivity;

import listeners.DeleteConfirmListener;

import app.settings.BatteryOptimizationClickListener;
import app.settings.PermissionIntentClickListener;

/**
 * Tip methods that call getString or resolveIntent need the activity's resources and package
 * manager, so they are instance methods. The few that use only string literals and platform
 * constructors are static.
 */
public class Activity_Preference_Permissions extends AppCompatActivity {

    public final static int NONE = 0;

    /**
     * Handles only "OTHERS" and "BATTERY_SAVER". Any other type, "AUTO_START" included, falls
     * through the switch and returns the listener as its constructor built it. A null type throws
     * NullPointerException, because a String switch dereferences its argument.
     */
    public final DeleteConfirmListener getSamsungTip(String type) {
        // Every call builds a new listener, so the three listeners onCreate collects are always
        // distinct objects and never share fields.
        DeleteConfirmListener proInfo = new DeleteConfirmListener(20);

        switch (type) {
            case "OTHERS":
                // A web-page intent is stored without any resolution check, unlike the settings
                // cases, which all go through resolveIntent.
                proInfo.intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://dontkillmyapp.com/samsung#user-solution"));
                break;
            case "BATTERY_SAVER":
                // The four candidates are tried in array order, so when several resolve the first
                // one wins, and reordering changes which screen opens. If none resolves, intent is
                // null and no instructions are set here, so onCreate's visibility test for this
                // row rests on the constructor's instructions value alone.
                proInfo.intent = resolveIntent(new ComponentName[]{
                    new ComponentName("com.samsung.android.lool", "com.samsung.android.sm.battery.ui.BatteryActivity"),
                    new ComponentName("com.samsung.android.lool", "com.samsung.android.sm.battery.ui.usage.CheckableAppListActivity"),
                    new ComponentName("com.samsung.android.lool", "com.samsung.android.sm.ui.battery.BatteryActivity"),
                    new ComponentName("com.samsung.android.sm", "com.samsung.android.sm.ui.battery.BatteryActivity"),
                });
                break;
        }

        return proInfo;
    }

    /**
     * Covers "OTHERS" and "AUTO_START" only; there is no battery-saver case, and onCreate never
     * asks for one.
     */
    public final DeleteConfirmListener getHonorTip(String type) {
        DeleteConfirmListener proInfo = new DeleteConfirmListener(20);

        switch (type) {
            case "OTHERS":
                proInfo.intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://dontkillmyapp.com/huawei#user-solution"));
                break;
            case "AUTO_START":
                // The text comes from a string resource and is set alongside the intent, so the
                // row can still be shown from the text when the single component does not resolve.
                proInfo.instructions = getString(R.string.autostart_honor);
                proInfo.intent = resolveIntent(new ComponentName[]{
                    new ComponentName("com.hihonor.systemmanager", "com.hihonor.systemmanager.startupmgr.ui.StartupNormalAppListActivity"),
                });
                break;
        }

        return proInfo;
    }

    // Returns an intent for the first component that resolves to an activity, or null if none does.
    public final Intent resolveIntent(ComponentName[] componentNames) {
        // The try wraps the whole loop, so an exception on any candidate also ends the search over
        // all later ones and returns null. A null array lands in the catch too, because the
        // for-each throws NullPointerException. An empty array skips the loop and returns null.
        try {
            for (ComponentName componentName : componentNames) {
                // The intent carries only an explicit component, with no action or data. Callers
                // that need extras or categories add them to the returned object afterward.
                Intent intent = new Intent().setComponent(componentName);
                // A non-empty result means the component exists on this device. Example: with
                // three candidates where only the second is installed, the first query returns an
                // empty list and the second returns one entry. That second intent is returned, and
                // the third is never queried.
                if (getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0) {
                    return intent;
                }
            }
        } catch (Exception e) {
            // Failures are treated as no matching component
        }
        // Null is the shared "nothing found" value, and every caller either stores it directly or
        // null-checks it before adding extras.
        return null;
    }

    /**
     * Same shape as the previous tip method, with its own string resource and a different settings
     * package.
     */
    public final DeleteConfirmListener getHuaweiTip(String type) {
        DeleteConfirmListener proInfo = new DeleteConfirmListener(20);

        switch (type) {
            case "OTHERS":
                proInfo.intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://dontkillmyapp.com/huawei#user-solution"));
                break;
            case "AUTO_START":
                proInfo.instructions = getString(R.string.autostart_huawei);
                proInfo.intent = resolveIntent(new ComponentName[]{
                    new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"),
                });
                break;
        }

        return proInfo;
    }

    /**
     * The only tip method besides the last two non-static ones that adds extras to a resolved
     * intent; it handles all three types.
     */
    public final DeleteConfirmListener getXiaomiTip(String type) {
        DeleteConfirmListener proInfo = new DeleteConfirmListener(20);

        switch (type) {
            case "OTHERS":
                proInfo.intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://dontkillmyapp.com/xiaomi#user-solution"));
                break;
            case "AUTO_START":
                proInfo.instructions = getString(R.string.autostart_xiaomi);
                // Two activities in the same package are tried in order, so the auto-start manager
                // is preferred over the permissions editor.
                proInfo.intent = resolveIntent(new ComponentName[]{
                    new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"),
                    new ComponentName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity"),
                });
                break;
            // The braces give the local intent its own scope, since Java shares one scope across
            // all cases of a switch.
            case "BATTERY_SAVER": {
                Intent intent = resolveIntent(new ComponentName[]{
                    new ComponentName("com.miui.powerkeeper", "com.miui.powerkeeper.ui.HiddenAppsConfigActivity"),
                    new ComponentName("com.miui.powerkeeper", "com.miui.powerkeeper.ui.PowerHideModeActivity"),
                    new ComponentName("com.miui.powerkeeper", "com.miui.powerkeeper.ui.HiddenAppsActivity"),
                });
                // resolveIntent can return null, and putExtra on null would throw, so extras
                // attach only to a found screen. proInfo.intent is still assigned the null in that
                // case.
                if (intent != null) {
                    // The package name is a string literal rather than getPackageName(), so it
                    // must be kept in step with the application id by hand.
                    intent.putExtra("package_name", "alarm.clock.calendar.reminder.pro");
                    // getText returns a CharSequence that keeps any styling in the resource, where
                    // getString would flatten it to a plain String.
                    intent.putExtra("package_label", getText(R.string.app_name_pro));
                }
                proInfo.intent = intent;
                break;
            }
        }

        return proInfo;
    }

    /**
     * Handles all three types; the battery-saver case has no instructions, so a missing component
     * leaves that tip without either field set here.
     */
    public final DeleteConfirmListener getVivoTip(String type) {
        DeleteConfirmListener proInfo = new DeleteConfirmListener(20);

        switch (type) {
            case "OTHERS":
                proInfo.intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://dontkillmyapp.com/vivo#user-solution"));
                break;
            case "AUTO_START":
                proInfo.instructions = getString(R.string.autostart_vivo);
                // The candidates span two different packages, tried in order, so the first package
                // is preferred whenever it resolves.
                proInfo.intent = resolveIntent(new ComponentName[]{
                    new ComponentName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"),
                    new ComponentName("com.iqoo.secure", "com.iqoo.secure.ui.phoneoptimize.AddWhiteListActivity"),
                    new ComponentName("com.iqoo.secure", "com.iqoo.secure.ui.phoneoptimize.BgStartUpManager"),
                });
                break;
            case "BATTERY_SAVER":
                proInfo.intent = resolveIntent(new ComponentName[]{
                    new ComponentName("com.iqoo.powersaving", "com.iqoo.powersaving.PowerSavingManagerActivity"),
                });
                break;
        }

        return proInfo;
    }

    /**
     * Auto-start sets resource text plus the first of three resolvable components; battery-saver
     * sets only an intent from one component.
     */
    public final DeleteConfirmListener getAsusTip(String type) {
        DeleteConfirmListener proInfo = new DeleteConfirmListener(20);

        switch (type) {
            case "OTHERS":
                proInfo.intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://dontkillmyapp.com/asus#user-solution"));
                break;
            case "AUTO_START":
                proInfo.instructions = getString(R.string.autostart_asus);
                proInfo.intent = resolveIntent(new ComponentName[]{
                    new ComponentName("com.asus.mobilemanager", "com.asus.mobilemanager.autostart.AutoStartActivity"),
                    new ComponentName("com.asus.mobilemanager", "com.asus.mobilemanager.MainActivity"),
                    new ComponentName("com.asus.mobilemanager", "com.asus.mobilemanager.entry.FunctionActivity"),
                });
                break;
            case "BATTERY_SAVER":
                proInfo.intent = resolveIntent(new ComponentName[]{
                    new ComponentName("com.asus.mobilemanager", "com.asus.mobilemanager.powersaver.PowerSaverSettings"),
                });
                break;
        }

        return proInfo;
    }

    /**
     * Battery-saver sets both literal instruction text and an intent, so the row has text to show
     * even when none of the three components resolves. Because the text is a Java literal rather
     * than a string resource, it is not localized.
     */
    public final DeleteConfirmListener getOppoTip(String type) {
        DeleteConfirmListener proInfo = new DeleteConfirmListener(20);

        switch (type) {
            case "OTHERS":
                proInfo.intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://support.oppo.com/en/answer/?aid=2020322&fbclid=IwAR2JPWg-EL4vNhimryeiEvw3qqt-xt1ywgDZZvUVv9rlvquw5pbA27PObhE"));
                break;
            case "AUTO_START":
                proInfo.instructions = getString(R.string.autostart_oppo);
                proInfo.intent = resolveIntent(new ComponentName[]{
                    new ComponentName("com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity"),
                    new ComponentName("com.coloros.safecenter", "com.coloros.safecenter.startupapp.StartupAppListActivity"),
                    new ComponentName("com.oppo.safe", "com.oppo.safe.permission.startup.StartupAppListActivity"),
                });
                break;
            case "BATTERY_SAVER":
                // The "⇒" arrows and "\n\n" breaks are part of the shown text, so the listener
                // must display the string as given.
                proInfo.instructions = "Go to below settings (or similar) in your phone and whitelist reminder.\n\nSettings ⇒ App management ⇒ App list ⇒ Reminder ⇒ App info ⇒ Battery usage ⇒ Run in Background.\n\nSettings ⇒ Battery ⇒ turn off power saving mode";
                proInfo.intent = resolveIntent(new ComponentName[]{
                    new ComponentName("com.coloros.oppoguardelf", "com.coloros.powermanager.fuelgaue.PowerUsageModelActivity"),
                    new ComponentName("com.coloros.oppoguardelf", "com.coloros.powermanager.fuelgaue.PowerSaverModeActivity"),
                    new ComponentName("com.coloros.oppoguardelf", "com.coloros.powermanager.fuelgaue.PowerConsumptionActivity"),
                });
                break;
        }

        return proInfo;
    }

    /**
     * Uses only literals and platform constructors, with no Context, which is why it can be
     * static. Battery-saver here carries text only and never an intent.
     */
    public static DeleteConfirmListener getMotorolaTip(String type) {
        DeleteConfirmListener proInfo = new DeleteConfirmListener(20);

        switch (type) {
            case "OTHERS":
                proInfo.intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://dontkillmyapp.com/motorola#user-solution"));
                break;
            case "BATTERY_SAVER":
                proInfo.instructions = "Go to below settings (or similar) in your phone.\n\nSettings ⇒ Battery ⇒ Turn off Batter Saver and Adaptive Battery";
                break;
        }

        return proInfo;
    }

    /**
     * Static for the same reason as the previous method; the battery-saver path is text-only and
     * "OTHERS" is a web-page intent.
     */
    public static DeleteConfirmListener getOnePlusTip(String type) {
        DeleteConfirmListener proInfo = new DeleteConfirmListener(20);

        switch (type) {
            case "OTHERS":
                proInfo.intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://dontkillmyapp.com/oneplus#user-solution"));
                break;
            case "BATTERY_SAVER":
                proInfo.instructions = "Go to below settings (or similar) in your phone and remove background restriction (if any).\n\nSettings ⇒ Apps & notifications ⇒ Reminder ⇒  Battery ⇒ Background restriction";
                break;
        }

        return proInfo;
    }

    /**
     * Handles all three types; the battery-saver case resolves a single component and sets no
     * text.
     */
    public final DeleteConfirmListener getLenovoTip(String type) {
        DeleteConfirmListener proInfo = new DeleteConfirmListener(20);

        switch (type) {
            case "OTHERS":
                proInfo.intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://dontkillmyapp.com/lenovo#user-solution"));
                break;
            case "AUTO_START":
                proInfo.instructions = getString(R.string.autostart_lenovo);
                proInfo.intent = resolveIntent(new ComponentName[]{
                    new ComponentName("com.lenovo.security", "com.lenovo.security.purebackground.PureBackgroundActivity"),
                    new ComponentName("com.lenovo.safecenter", "com.lenovo.safecenter.MainTab.LeSafeMainActivity"),
                });
                break;
            case "BATTERY_SAVER":
                proInfo.intent = resolveIntent(new ComponentName[]{
                    new ComponentName("com.lenovo.powersetting", "com.lenovo.powersetting.ui.Settings$HighPowerApplicationsActivity"),
                });
                break;
        }

        return proInfo;
    }

    /**
     * Auto-start sets an intent only, with no instruction text, so that row depends entirely on
     * one of the two components resolving.
     */
    public final DeleteConfirmListener getMeizuTip(String type) {
        DeleteConfirmListener proInfo = new DeleteConfirmListener(20);

        switch (type) {
            case "OTHERS":
                proInfo.intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://dontkillmyapp.com/meizu#user-solution"));
                break;
            case "AUTO_START":
                proInfo.intent = resolveIntent(new ComponentName[]{
                    new ComponentName("com.meizu.safe", "com.meizu.safe.permission.SmartBGActivity"),
                    new ComponentName("com.meizu.safe", "com.meizu.safe.powerui.PowerAppPermissionActivity"),
                });
                break;
            case "BATTERY_SAVER": {
                Intent intent = resolveIntent(new ComponentName[]{
                    new ComponentName("com.meizu.safe", "com.meizu.safe.security.SHOW_APPSEC"),
                });
                if (intent != null) {
                    // The category and the extra are added after the resolution check, so the
                    // query in resolveIntent ran without CATEGORY_DEFAULT. The extra key here is
                    // "packageName", not the "package_name" used in the earlier battery-saver
                    // extras, and the two are not interchangeable.
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    intent.putExtra("packageName", "alarm.clock.calendar.reminder.pro");
                }
                proInfo.intent = intent;
                break;
            }
        }

        return proInfo;
    }

    /**
     * There is no "OTHERS" case, so that type would return an untouched listener, and onCreate
     * requests only the two handled types.
     */
    public final DeleteConfirmListener getZteTip(String type) {
        DeleteConfirmListener proInfo = new DeleteConfirmListener(20);

        switch (type) {
            case "AUTO_START":
                proInfo.intent = resolveIntent(new ComponentName[]{
                    new ComponentName("com.zte.heartyservice", "com.zte.heartyservice.autorun.AppAutoRunManager"),
                });
                break;
            case "BATTERY_SAVER":
                proInfo.instructions = "Go to below settings (or similar) in your phone.\n\nSettings ⇒ Battery ⇒ Turn off Power-saver and Ultra Power-saver";
                break;
        }

        return proInfo;
    }

    /**
     * Like the previous method, "OTHERS" is not handled. Both cases resolve a single component
     * from the same package, and only auto-start adds resource text.
     */
    public final DeleteConfirmListener getLetvTip(String type) {
        DeleteConfirmListener proInfo = new DeleteConfirmListener(20);

        switch (type) {
            case "AUTO_START":
                proInfo.instructions = getString(R.string.autostart_letv);
                proInfo.intent = resolveIntent(new ComponentName[]{
                    new ComponentName("com.letv.android.letvsafe", "com.letv.android.letvsafe.AutobootManageActivity"),
                });
                break;
            case "BATTERY_SAVER":
                proInfo.intent = resolveIntent(new ComponentName[]{
                    new ComponentName("com.letv.android.letvsafe", "com.letv.android.letvsafe.BackgroundAppManageActivity"),
                });
                break;
        }

        return proInfo;
    }

    /**
     * Both settings types are text-only, with no intent, so the rows rely on instructions alone.
     * Only "OTHERS" carries an intent.
     */
    public static DeleteConfirmListener getTecnoTip(String type) {
        DeleteConfirmListener proInfo = new DeleteConfirmListener(20);

        switch (type) {
            case "AUTO_START":
                proInfo.instructions = "Go to below settings (or similar) in your phone.\n\nPhone Master ⇒ Toolbox ⇒ Auto-start management ⇒ allow Reminder";
                break;
            case "BATTERY_SAVER":
                proInfo.instructions = "Go to below settings (or similar) in your phone.\n\nPhone Master ⇒ Toolbox ⇒ Freezer ⇒ don't Freeze Reminder";
                break;
            case "OTHERS":
                proInfo.intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://dontkillmyapp.com/tecno#user-solution"));
                break;
        }

        return proInfo;
    }

    /**
     * Auto-start is intent-only and battery-saver is text-only; "OTHERS" falls through.
     */
    public final DeleteConfirmListener getNubiaTip(String type) {
        DeleteConfirmListener proInfo = new DeleteConfirmListener(20);

        switch (type) {
            case "AUTO_START":
                proInfo.intent = resolveIntent(new ComponentName[]{
                    new ComponentName("cn.nubia.security2", "cn.nubia.security.appmanage.selfstart.ui.SelfStartActivity"),
                });
                break;
            case "BATTERY_SAVER":
                proInfo.instructions = "Go to below settings (or similar) in your phone.\n\nSettings ⇒ Battery ⇒ Turn off Battery Saver and Battery Manager";
                break;
        }

        return proInfo;
    }

    /**
     * Auto-start here is resource text without an intent, so the click listener for that row
     * receives only instructions.
     */
    public final DeleteConfirmListener getSonyTip(String type) {
        DeleteConfirmListener proInfo = new DeleteConfirmListener(20);

        switch (type) {
            case "OTHERS":
                proInfo.intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://dontkillmyapp.com/sony#user-solution"));
                break;
            case "AUTO_START":
                proInfo.instructions = getString(R.string.autostart_sony);
                break;
        }

        return proInfo;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        NotificationHelper.applyTheme(this);

        super.onCreate(savedInstanceState);
        // Every findViewById below depends on this layout having been inflated first; called
        // earlier, they would return null.
        setContentView(R.layout.preference_activity_permissions);

        Toolbar toolbar = findViewById(R.id.toolbar);
        View rootLayout = findViewById(R.id.rootLayout);

        InsetsUtils.applyToolbarInsets(toolbar);
        InsetsUtils.applyRootInsets(rootLayout);

        // getSupportActionBar returns the toolbar-backed bar only after this call, so the order of
        // these two steps matters.
        setSupportActionBar(toolbar);
        // The null check keeps the up arrow optional rather than letting a missing action bar
        // throw.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Matching is on the lowercased manufacturer, so every literal below must be lowercase.
        // Locale.ROOT keeps the case rules of a device language (such as Turkish) out of it.
        String manufacturer = android.os.Build.MANUFACTURER.toLowerCase(Locale.ROOT);
        // Looked up once because several branches replace its text; in every other branch the
        // layout's own text stays.
        TextView txtBatterySaverDesc = findViewById(R.id.txtBatterySaverDesc);

        // The three defaults mean each branch overwrites only the rows it covers, and an unmatched
        // manufacturer leaves all three exactly as built here.
        DeleteConfirmListener proInfoAutoStart = new DeleteConfirmListener(20);
        DeleteConfirmListener proInfoBatterySaver = new DeleteConfirmListener(20);
        DeleteConfirmListener proInfoOthers = new DeleteConfirmListener(20);

        // The first matching branch wins. Order only matters for the broad startsWith and contains
        // tests near the end, which are reached only after every exact comparison above them has
        // failed.
        if ("samsung".equals(manufacturer)) {
            proInfoBatterySaver = getSamsungTip("BATTERY_SAVER");
            proInfoOthers = getSamsungTip("OTHERS");
            // The test is ==, not >=, so only API level 30 (R) gets the alternate description, and
            // later releases keep the layout's text.
            if (android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.R) {
                txtBatterySaverDesc.setText(getString(R.string.settings_batterysaver_desc2));
            }
        } else if ("redmi".equals(manufacturer) || "xiaomi".equals(manufacturer) || "poco".equals(manufacturer)) {
            proInfoAutoStart = getXiaomiTip("AUTO_START");
            proInfoBatterySaver = getXiaomiTip("BATTERY_SAVER");
            proInfoOthers = getXiaomiTip("OTHERS");
        } else if ("vivo".equals(manufacturer)) {
            proInfoAutoStart = getVivoTip("AUTO_START");
            proInfoBatterySaver = getVivoTip("BATTERY_SAVER");
            proInfoOthers = getVivoTip("OTHERS");
            // The alternate description is set unconditionally here, unlike the first branch,
            // which limits it to one API level.
            txtBatterySaverDesc.setText(getString(R.string.settings_batterysaver_desc2));
        } else if ("oppo".equals(manufacturer)) {
            proInfoAutoStart = getOppoTip("AUTO_START");
            proInfoBatterySaver = getOppoTip("BATTERY_SAVER");
            proInfoOthers = getOppoTip("OTHERS");
        } else if ("realme".equals(manufacturer)) {
            // Some branches build their listener inline instead of calling a tip method, and most
            // of them set just one field.
            proInfoOthers = new DeleteConfirmListener(20);
            proInfoOthers.intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://dontkillmyapp.com/realme#user-solution"));
        } else if ("motorola".equals(manufacturer)) {
            proInfoBatterySaver = getMotorolaTip("BATTERY_SAVER");
            proInfoOthers = getMotorolaTip("OTHERS");
        } else if ("oneplus".equals(manufacturer)) {
            proInfoBatterySaver = getOnePlusTip("BATTERY_SAVER");
            proInfoOthers = getOnePlusTip("OTHERS");
        } else if ("honor".equals(manufacturer)) {
            proInfoAutoStart = getHonorTip("AUTO_START");
            proInfoOthers = getHonorTip("OTHERS");
        } else if ("huawei".equals(manufacturer)) {
            proInfoAutoStart = getHuaweiTip("AUTO_START");
            proInfoOthers = getHuaweiTip("OTHERS");
        } else if ("sony".equals(manufacturer)) {
            proInfoAutoStart = getSonyTip("AUTO_START");
            proInfoOthers = getSonyTip("OTHERS");
        } else if ("google".equals(manufacturer)) {
            // A text-only inline listener is enough to make the battery-saver row visible, even
            // though it carries no intent.
            proInfoBatterySaver = new DeleteConfirmListener(20);
            proInfoBatterySaver.instructions = "Go to below settings (or similar) in your phone.\n\nSettings ⇒ Battery ⇒ Turn off Batter Saver and Adaptive Battery";
        } else if ("tecno".equals(manufacturer)) {
            proInfoAutoStart = getTecnoTip("AUTO_START");
            proInfoBatterySaver = getTecnoTip("BATTERY_SAVER");
            proInfoOthers = getTecnoTip("OTHERS");
        } else if ("infinix".equals(manufacturer)) {
            proInfoBatterySaver = new DeleteConfirmListener(20);
            proInfoBatterySaver.instructions = "Go to below settings (or similar) in your phone.\n\nSettings ⇒ Battery Lab ⇒ AI smart power saving ⇒ Turn off Battery Saver";
        } else if ("asus".equals(manufacturer)) {
            proInfoAutoStart = getAsusTip("AUTO_START");
            proInfoBatterySaver = getAsusTip("BATTERY_SAVER");
            proInfoOthers = getAsusTip("OTHERS");
        } else if ("lge".equals(manufacturer)) {
            proInfoBatterySaver = new DeleteConfirmListener(20);
            proInfoBatterySaver.instructions = "Go to below settings (or similar) in your phone and select Reminder.\n\nSettings ⇒ Battery ⇒ Power saving exclusions ⇒ select Reminder";
        } else if ("nokia".equals(manufacturer)) {
            proInfoBatterySaver = new DeleteConfirmListener(20);
            proInfoBatterySaver.instructions = "Some Nokia devices have a \"Background restriction\" that prevents Reminder to work properly.\n\nGo to below settings (or similar) in your phone and enable for reminder.\n\nSettings ⇒ Apps ⇒ Reminder ⇒ Battery ⇒ disable Background restriction";
            // Sets both text and a resolved intent, so the row stays visible through the text even
            // when the single component does not resolve.
            proInfoBatterySaver.intent = resolveIntent(new ComponentName[]{
                new ComponentName("com.evenwell.powersaving.g3", "com.evenwell.powersaving.g3.exception.PowerSaverExceptionActivity"),
            });
        } else if (manufacturer.startsWith("zte")) {
            proInfoAutoStart = getZteTip("AUTO_START");
            // "OTHERS" is not requested because that tip method has no such case.
            proInfoBatterySaver = getZteTip("BATTERY_SAVER");
        } else if ("lenovo".equals(manufacturer)) {
            proInfoAutoStart = getLenovoTip("AUTO_START");
            proInfoBatterySaver = getLenovoTip("BATTERY_SAVER");
            proInfoOthers = getLenovoTip("OTHERS");
        } else if ("letv".equals(manufacturer)) {
            proInfoAutoStart = getLetvTip("AUTO_START");
            proInfoBatterySaver = getLetvTip("BATTERY_SAVER");
            // Like two other branches, this one swaps in the alternate battery-saver description
            // regardless of API level.
            txtBatterySaverDesc.setText(getString(R.string.settings_batterysaver_desc2));
        } else if ("meizu".equals(manufacturer)) {
            proInfoAutoStart = getMeizuTip("AUTO_START");
            proInfoBatterySaver = getMeizuTip("BATTERY_SAVER");
            proInfoOthers = getMeizuTip("OTHERS");
            txtBatterySaverDesc.setText(getString(R.string.settings_batterysaver_desc2));
        } else if ("nubia".equals(manufacturer)) {
            proInfoAutoStart = getNubiaTip("AUTO_START");
            proInfoBatterySaver = getNubiaTip("BATTERY_SAVER");
        } else if ("coolpad".equals(manufacturer)) {
            proInfoAutoStart = new DeleteConfirmListener(20);
            proInfoAutoStart.intent = resolveIntent(new ComponentName[]{
                new ComponentName("com.yulong.android.security", "com.yulong.android.seccenter.tabbarmain"),
            });
        } else if ("gionee".equals(manufacturer)) {
            proInfoAutoStart = new DeleteConfirmListener(20);
            proInfoAutoStart.intent = resolveIntent(new ComponentName[]{
                new ComponentName("com.gionee.softmanager", "com.gionee.softmanager.MainActivity"),
            });
        } else if (manufacturer.contains("itel")) {
            proInfoAutoStart = new DeleteConfirmListener(20);
            proInfoAutoStart.intent = resolveIntent(new ComponentName[]{
                new ComponentName("com.transsion.phonemanager", "com.itel.autobootmanager.activity.AutoBootMgrActivity"),
            });
        } else if ("wiko".equals(manufacturer)) {
            proInfoOthers = new DeleteConfirmListener(20);
            proInfoOthers.intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://dontkillmyapp.com/wiko#user-solution"));
        } else if ("blackview".equals(manufacturer)) {
            proInfoOthers = new DeleteConfirmListener(20);
            proInfoOthers.intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://dontkillmyapp.com/blackview#user-solution"));
        } else if ("vsmart".equals(manufacturer)) {
            proInfoBatterySaver = new DeleteConfirmListener(20);
            proInfoBatterySaver.instructions = "Go to below settings (or similar) in your phone.\n\nSettings ⇒ Battery ⇒ Turn off Power saving mode and Ultra power saving mode";
        } else if ("doogee".equals(manufacturer)) {
            proInfoBatterySaver = new DeleteConfirmListener(20);
            proInfoBatterySaver.instructions = "Go to below settings (or similar) in your phone.\n\nSettings ⇒ Battery ⇒ Turn off Battery saver and Battery manager for Reminder";
        } else if ("cat".equals(manufacturer)) {
            proInfoBatterySaver = new DeleteConfirmListener(20);
            proInfoBatterySaver.instructions = "Turn off adaptive battery.\n\nSettings ⇒ Battery ⇒ Adaptive battery -  toggle off";
        } else if ("xiaolajiao".equals(manufacturer)) {
            proInfoAutoStart = new DeleteConfirmListener(20);
            proInfoAutoStart.intent = resolveIntent(new ComponentName[]{
                new ComponentName("com.zhuoyi.security.lite", "com.freeme.sc.clean.task.CT_Lock_Screen_Kill_Settings"),
            });
        } else if ("yulong".equals(manufacturer) || "360".equals(manufacturer)) {
            proInfoAutoStart = new DeleteConfirmListener(20);
            proInfoAutoStart.intent = resolveIntent(new ComponentName[]{
                new ComponentName("com.yulong.android.coolsafe", "com.yulong.android.coolsafe.ui.activity.autorun.AutoRunListActivity"),
            });
        }

        // The row and its divider are made visible together only when at least one field is
        // non-null. When both are null, the row is left as the layout defines it and gets no click
        // listener.
        if (proInfoAutoStart.intent != null || proInfoAutoStart.instructions != null) {
            LinearLayout llAutoStart = findViewById(R.id.llAutoStart);
            llAutoStart.setVisibility(View.VISIBLE);
            View viewAutoStartDivider = findViewById(R.id.autoStartDivider);
            viewAutoStartDivider.setVisibility(View.VISIBLE);
            // The trailing argument is 0 here and 1 for the battery-saver row; it is passed
            // through unchanged to the shared listener class.
            llAutoStart.setOnClickListener(new PermissionIntentClickListener(this, proInfoAutoStart, 0));
        }

        if (proInfoBatterySaver.intent != null || proInfoBatterySaver.instructions != null) {
            LinearLayout llBatterySaver = findViewById(R.id.llBatterySaver);
            llBatterySaver.setVisibility(View.VISIBLE);
            View viewBatterySaverDivider = findViewById(R.id.batterySaverDivider);
            viewBatterySaverDivider.setVisibility(View.VISIBLE);
            // Same pattern as the auto-start row, using the battery-saver listener and its own
            // divider.
            llBatterySaver.setOnClickListener(new PermissionIntentClickListener(this, proInfoBatterySaver, 1));
        }

        // This row is always wired, even when no branch replaced proInfoOthers, so its listener
        // may receive the untouched default from above.
        LinearLayout llOtherPermissions = findViewById(R.id.llOtherPermissions);
        llOtherPermissions.setOnClickListener(new OtherPermissionsClickListener(this, 3, proInfoOthers));

        // Both this row and the reset row are wired on every device, using the same listener class
        // and differing only in the second argument (0 here, 1 below).
        LinearLayout llBatteryOptimization = findViewById(R.id.llBatteryOptimization);
        llBatteryOptimization.setOnClickListener(new BatteryOptimizationClickListener(this, 0));

        LinearLayout llResetReminders = findViewById(R.id.llResetReminders);
        llResetReminders.setOnClickListener(new BatteryOptimizationClickListener(this, 1));
    }
}
