package preference;

import alarm.clock.calendar.reminder.pro.R;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.b0_2;

import com.google.android.gms.internal.auth.j_2;

import insets.InsetsUtils;

import e.m_2;

import home.Activity_List;

/**
 * Shows the FAQ screen under a toolbar that respects window insets.
 */
public class Activity_Faq extends m_2 {
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void onCreate(Bundle bundle) {
        j_2.E(this);
        super.onCreate(bundle);
        this.setContentView(R.layout.faq);
        Toolbar toolbar = (Toolbar)this.findViewById(R.id.toolbar);
        View toolbarRoot = this.findViewById(R.id.rootLayout);

        InsetsUtils.applyToolbarInsets(toolbar);
        InsetsUtils.applyRootInsets(toolbarRoot);

        // The toolbar becomes the action bar, and its up button is turned on when an action bar
        // exists.
        this.s(toolbar);
        if (this.p() != null) {
            this.p().Z(true);
        }

        this.h().a(this, new b0_2(this, 6));
    }

    @Override
    public final boolean r() {
        this.startActivity(new Intent(this, Activity_List.class));
        this.finish();
        return true;
    }
}
