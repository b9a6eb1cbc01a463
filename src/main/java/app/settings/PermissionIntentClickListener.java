/*
 * Opens a permission-related screen for one entry of the permissions screen, using the intent and
 * help text held by a DeleteConfirmListener. When the entry has an intent, that intent is started.
 * If there is no intent, or starting it throws, the help text is shown in an alert titled with the
 * device maker and a do-not-kill notice. Kind 0 and every other kind run the same steps.
 */
package app.settings;

import alarm.clock.calendar.reminder.pro.R;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import alerts.AlertHelper;
import listeners.DeleteConfirmListener;
import preference.Activity_Preference_Permissions;

/**
 * Starts the intent held by the info object, or shows its help text when there is
 * no intent or the intent cannot be started.
 */
public final class PermissionIntentClickListener implements View.OnClickListener {
    public final Activity_Preference_Permissions activity;
    /**
     * The intent and instructions are read as plain objects and cast without checks. So intent
     * must be an Intent when it is non-null, and instructions must be a non-null String.
     */
    public final DeleteConfirmListener info;
    public final int kind;

    public PermissionIntentClickListener(Activity_Preference_Permissions activity, DeleteConfirmListener info, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void onClick(View view) {
        switch(kind) {
            case 0:
                if(info.intent != null){
                    try{
                        // startActivity throws, for example ActivityNotFoundException, when the
                        // target screen does not exist on this device, and the catch turns that
                        // into the help text.
                        activity.startActivity((Intent) info.intent);
                    }catch (Exception e){
                        // Empty instructions leave nothing to show, so the failure passes
                        // silently.
                        if (((String)info.instructions).length() > 0) {
                            // Title example: a maker reported as M gives "M! " followed by the
                            // perm_dont_kill string.
                            AlertHelper.show(view.getContext(), (String)info.instructions, Build.MANUFACTURER+"!" + " "+activity.getString(R.string.perm_dont_kill));}
                    }
                }
                else {
                    if (((String)info.instructions).length() > 0) {
                        AlertHelper.show(view.getContext(), (String)info.instructions, Build.MANUFACTURER+"!" + " "+activity.getString(R.string.perm_dont_kill));}
                }
                break;
            default:
            if(info.intent != null){
                try{
                    activity.startActivity((Intent) info.intent);
                }catch (Exception e){
                    if (((String)info.instructions).length() > 0) {
                        AlertHelper.show(view.getContext(), (String)info.instructions, Build.MANUFACTURER+"!" + " "+activity.getString(R.string.perm_dont_kill));}
                }
            }
            else {
                if (((String)info.instructions).length() > 0) {
                    AlertHelper.show(view.getContext(), (String)info.instructions, Build.MANUFACTURER+"!" + " "+activity.getString(R.string.perm_dont_kill));}
            }
            break;
        }

    }
}
