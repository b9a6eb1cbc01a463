package com.google.android.material.datepicker;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import create.Activity_Create;

import notify.MyAlert_LockScreen;

/**
 * Click listener whose kind tells how target is cast. Kind 9: the OK button of MyAlert_LockScreen
 * asks to unlock, then opens the reminder in the editor.
 */
public final class LockScreenClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public LockScreenClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            // Any other kind does nothing.
            case 9: {
                MyAlert_LockScreen activity = (MyAlert_LockScreen) target;
                ((KeyguardManager) activity.getSystemService(Context.KEYGUARD_SERVICE)).requestDismissKeyguard(activity, null);
                // The editor opens without waiting for the unlock, since no dismiss callback is
                // given.
                Intent intent = new Intent(activity, Activity_Create.class);
                intent.putExtra("bID", activity.reminderId);
                activity.startActivity(intent);
                // Finishing takes the lock-screen alert off the back stack behind the editor.
                activity.finish();
                return;
            }
        }
    }
}
