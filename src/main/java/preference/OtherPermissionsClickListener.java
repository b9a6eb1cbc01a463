package preference;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import listeners.DeleteConfirmListener;

/**
 * The "other settings" row of the permissions screen: opens the vendor tip page when the holder
 * has one, else the app's system details page.
 */
public final class OtherPermissionsClickListener implements View.OnClickListener {
    public final Activity_Preference_Permissions activity;
    public final int kind;
    public final DeleteConfirmListener info;

    public OtherPermissionsClickListener(Activity_Preference_Permissions activity, int kind, DeleteConfirmListener info) {
        this.activity = activity;
        this.kind = kind;
        this.info = info;
    }

    @Override
    public void onClick(View view) {
        // A vendor tip carries its own settings intent. Without one, the system app details page
        // opens instead.
        if (info.intent != null) {
            activity.startActivity((Intent) info.intent);
        } else {
            // The package: URI selects this app's own details page.
            activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.parse("package:" + activity.getPackageName())));
        }
    }
}
