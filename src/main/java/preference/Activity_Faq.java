/*
 * Shows the FAQ screen under a toolbar with an up arrow. Insets are applied to the toolbar and
 * root layout. Up navigation opens the reminder list and closes this screen, and back presses go
 * to a registered callback.
 */
package preference;

import alarm.clock.calendar.reminder.pro.R;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.BackPressCallback;

import com.google.android.gms.internal.auth.NotificationHelper;

import util.InsetsUtils;

import androidx.appcompat.app.AppCompatActivity;

import home.Activity_List;

public class Activity_Faq extends AppCompatActivity {
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void onCreate(Bundle bundle) {
        NotificationHelper.applyTheme(this);
        super.onCreate(bundle);
        this.setContentView(R.layout.faq);
        Toolbar toolbar = (Toolbar)this.findViewById(R.id.toolbar);
        View toolbarRoot = this.findViewById(R.id.rootLayout);

        // Insets are set up before the toolbar becomes the action bar, so it is laid out inside
        // the system bars.
        InsetsUtils.applyToolbarInsets(toolbar);
        InsetsUtils.applyRootInsets(toolbarRoot);

        setSupportActionBar(toolbar);
        // The action bar can be null, so the up arrow is only enabled once one exists.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // The callback is tied to this activity's lifecycle and is removed when the activity is
        // destroyed.
        getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(this, 6));
    }

    @Override
    public final boolean onSupportNavigateUp() {
        this.startActivity(new Intent(this, Activity_List.class));
        this.finish();
        return true;
    }
}
