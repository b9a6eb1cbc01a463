package clicks;

import android.content.Intent;
import android.view.View;

import preference.Activity_Preference_Sub;

/**
 * Kind 3: the "add a custom sound" subheader of the sounds screen lets the user pick an audio
 * file; the activity's launcher hands the result on to be copied into the notification sounds.
 */
public final class ViewClickAdapter implements View.OnClickListener {
    public final int kind;
    public final Activity_Preference_Sub activity;

    public ViewClickAdapter(int kind, Activity_Preference_Sub activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The result comes back through the activity's permissionLauncher. Any audio type can be
        // picked, and every click opens the picker whatever the kind.
        activity.permissionLauncher.launch(new Intent(Intent.ACTION_GET_CONTENT).setType("audio/*"));
    }
}
