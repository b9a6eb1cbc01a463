/*
 * Runs one of several screen actions for Activity_Create, chosen by the type fixed at
 * construction. perform opens a settings screen: type 0 opens notification settings, and any other
 * type opens the full-screen-intent permission screen. onActivityResult handles the result of a
 * launched activity: type 2 refreshes the activity's state, type 3 writes recognized speech into
 * the description field, and any other type writes it into the title field. The same type value
 * therefore means different things in the two methods.
 */
package reminder.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.speech.RecognizerIntent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import create.Activity_Create;

import java.util.List;

public final class ActivityActions implements Action, ActivityResultCallback {

    public final int type;
    public final Activity_Create activity;

    public ActivityActions(Activity_Create activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void perform() {
        switch (type) {
            case 0:
                // Opens the app-notification settings screen for a fixed package name, as a new
                // task.
                Intent intent = new Intent("android.settings.APP_NOTIFICATION_SETTINGS").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtra("android.provider.extra.APP_PACKAGE", "alarm.clock.calendar.reminder.pro");
                activity.startActivity(intent);
                break;
            default: {
                Context context = activity;
                // If starting the full-screen-intent settings screen throws, this falls back to
                // the app's own notification settings screen, matched by the runtime package name.
                try {
                    Intent intent2 = new Intent(Settings.ACTION_MANAGE_APP_USE_FULL_SCREEN_INTENT);
                    intent2.setData(Uri.parse("package:" + context.getPackageName()));
                    context.startActivity(intent2);
                } catch (Exception ignored) {
                    Intent intent2 = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                    intent2.putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName());
                    context.startActivity(intent2);
                }
            }
        }
    }

    @Override
    public void onActivityResult(Object result) {
        ActivityResult map = (ActivityResult) result;
        switch (type) {
            case 2: {
                int initMarker = Activity_Create.initMarker;
                activity.refreshState();
                break;
            }
            case 3: {
                // -1 is Activity.RESULT_OK. A cancelled or failed recognition leaves the field
                // unchanged, and get(0) takes the recognizer's first and best match.
                if (map.getResultCode() == -1) {
                    List<String> results = map.getData().getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    activity.descriptionInput.setText(results.get(0));
                }
                break;
            }
            // Any type other than 2 and 3 sends the recognized text to the title field rather than
            // the description.
            default: {
                if (map.getResultCode() == -1) {
                    List<String> results = map.getData().getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    activity.titleInput.setText(results.get(0));
                }
                break;
            }
        }
    }
}
