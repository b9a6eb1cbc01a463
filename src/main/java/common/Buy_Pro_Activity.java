/*
 * Shows the upgrade screen. onCreate applies the theme, lays out the toolbar and root with insets
 * and registers a back-press callback. OnClick_Buy opens the pro URL in a viewer and gives a short
 * vibration, and up navigation returns to Activity_List.
 */
package common;

import util.InsetsUtils;

import alarm.clock.calendar.reminder.pro.R;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.BackPressCallback;

import com.google.android.gms.internal.auth.NotificationHelper;

import androidx.appcompat.app.AppCompatActivity;

import home.Activity_List;

public class Buy_Pro_Activity extends AppCompatActivity
{

    public static final int ZERO_FLAG = 0;

    public void OnClick_Buy(View view)
    {
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(Uri.parse(getString(R.string.app_url_pro)));
        // startActivity runs before the vibration, so if no app can handle the VIEW intent, the
        // thrown ActivityNotFoundException skips the vibration too.
        startActivity(intent);
        ((Vibrator) getSystemService("vibrator")).vibrate(VibrationEffect.createOneShot(69L, 10));
    }

    @Override
    public final void onCreate(Bundle bundle)
    {
        // The theme call comes before super.onCreate and setContentView, so it is in place before
        // the layout is inflated.
        NotificationHelper.applyTheme(this);
        super.onCreate(bundle);
        setContentView(R.layout.buy_pro_activity);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        View view = findViewById(R.id.rootLayout);
        InsetsUtils.applyToolbarInsets(toolbar);
        InsetsUtils.applyRootInsets(view);
        setSupportActionBar(toolbar);
        // getSupportActionBar can return null, hence the check; when it is present, the up arrow
        // leads to onSupportNavigateUp.
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(this, 1));
    }

    @Override
    public final boolean onSupportNavigateUp()
    {
        // Up navigation starts Activity_List explicitly and finishes this screen instead of
        // returning through the back stack; returning true marks the navigation as handled.
        startActivity(new Intent(this, Activity_List.class));
        finish();
        return true;
    }
}
