/*
 * Builds a full-screen, untitled dialog with a transparent background that shows one reminder's
 * details and action buttons. Everything it shows comes from the fragment's argument bundle, read
 * once in onCreateDialog. Those values fill text views and decide which optional rows and the
 * activate button become visible. Five listener instances are created with the fragment, each with
 * its own int code from 0 to 4, and are attached to the buttons. onPause dismisses the dialog, so
 * it never stays open across a pause.
 */
package app.reminder.list;

import alarm.clock.calendar.reminder.pro.R;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.BaseBundle;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import androidx.core.content.ContextCompat;

import home.Activity_List;

import java.util.HashMap;

public class AlternateOptionsFragment extends DialogFragment {

    /**
     * Set from the "bID" argument in onCreateDialog. Bundle.getInt returns 0 when the key is
     * missing.
     */
    public int reminderId;

    public Activity_List activity;

    /**
     * Created once in the constructor and shared by every dialog this fragment builds. Each
     * receives this fragment plus a distinct code: dismiss 0, edit 1, delete 2, more actions 3,
     * activate 4.
     */
    public final AlternateOptionsClickListener dismissListener;
    public final AlternateOptionsClickListener editListener;
    public final AlternateOptionsClickListener deleteListener;
    public final AlternateOptionsClickListener moreActionsListener;
    public final AlternateOptionsClickListener activateListener;
    
    public AlternateOptionsFragment() {
        new HashMap<>();
        new HashMap<>();
        dismissListener = new AlternateOptionsClickListener(this, 0);
        editListener = new AlternateOptionsClickListener(this, 1);
        deleteListener = new AlternateOptionsClickListener(this, 2);
        moreActionsListener = new AlternateOptionsClickListener(this, 3);
        activateListener = new AlternateOptionsClickListener(this, 4);        
    }

    @Override
    public final void onPause() {
        super.onPause();
        dismiss();
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {

        // requireActivity throws if the fragment is not attached, and the cast fails for any host
        // other than Activity_List. The stored activity supplies the prefs used for category names
        // below.
        activity = (Activity_List) requireActivity();

        final Dialog dialog = new Dialog(activity);

        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        		                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.setContentView(R.layout.home_list_options);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.show();
        
        // The arguments must be non-null. The string keys compared with equals or isEmpty below
        // must be present, because Bundle.getString returns null for a missing key and would cause
        // a NullPointerException.
        BaseBundle bundle = this.getArguments();

        reminderId = bundle.getInt("bID");

        TextView txtViewRelativeDate, txtViewTitle, txtViewDesc, txtViewNextRun, txtViewEndDate,
                 tvCategory_pop, txtViewRptDesc, txtViewAdvanceRemind, btnActivate, btnEdit, btnDismiss, btnDelete;

        ImageButton btnMoreActions;

        btnActivate = (TextView) dialog.findViewById(R.id.btnActivate);
        txtViewTitle = (TextView) dialog.findViewById(R.id.txtViewTitle);
        txtViewDesc = (TextView) dialog.findViewById(R.id.txtViewDesc);
        btnMoreActions = (ImageButton) dialog.findViewById(R.id.btnMoreActions);
        txtViewNextRun = (TextView) dialog.findViewById(R.id.txtViewNextRun);
        txtViewEndDate = (TextView) dialog.findViewById(R.id.txtViewEndDate);
        txtViewAdvanceRemind = (TextView) dialog.findViewById(R.id.txtViewAdvanceRemind);
        txtViewRptDesc = (TextView) dialog.findViewById(R.id.txtViewRptDesc);
        tvCategory_pop = (TextView) dialog.findViewById(R.id.tvCategory_pop);
        btnEdit = (TextView) dialog.findViewById(R.id.btnEdit);
        btnDismiss = (TextView) dialog.findViewById(R.id.btnDismiss);
        btnDelete = (TextView) dialog.findViewById(R.id.btnDelete);        
        txtViewRelativeDate = (TextView) dialog.findViewById(R.id.txtViewRelativeDate);
        // getDimension already returns pixels, so the text size is given in COMPLEX_UNIT_PX to
        // keep it from being scaled a second time.
        txtViewRelativeDate.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                 getResources().getDimension(R.dimen.mediumPlusFont));
        
        // "NA" takes the one-time branch: the next run gets the label_scheduled_at label, and
        // activation is offered only if bIsNextRunFutureDate is true. Any other repeat type shows
        // the run as label_last_scheduled and decides activation from bIsEndRunFutureDate.
        if(bundle.getString("bRPT_TYPE").equals("NA")) {      	
            txtViewNextRun.setText(getString(R.string.label_scheduled_at) + " " + bundle.getString("bNEXT_RUN"));

            if(bundle.getBoolean("bIsNextRunFutureDate")) {
                btnActivate.setVisibility(View.VISIBLE);
                btnActivate.setOnClickListener(activateListener);
            }
        }
        else {
            txtViewNextRun.setText(getString(R.string.label_last_scheduled) + ":  " + bundle.getString("bNEXT_RUN"));

            // The end date is read and compared only in the repeating branch. The value "0" keeps
            // the end-date row hidden.
            if(!bundle.getString("bEND_DATE").equals("0")) {
                txtViewEndDate.setText(getString(R.string.label_enddate) + ":  " + bundle.getString("bEND_DATE"));
                txtViewEndDate.setVisibility(View.VISIBLE);
            }

            if(bundle.getBoolean("bIsEndRunFutureDate")) {
                btnActivate.setVisibility(View.VISIBLE);
                btnActivate.setOnClickListener(activateListener);
            }
        }

        // A value of 0 or below leaves the advance-reminder row hidden, and bADVANCE_RUN_DESC is
        // then not read.
        if(bundle.getLong("bADVANCE_RUN") > 0) {
            txtViewAdvanceRemind.setText(getString(R.string.label_advance_reminder) + ":  " + bundle.getString("bADVANCE_RUN_DESC"));
            txtViewAdvanceRemind.setVisibility(View.VISIBLE);
        }

        // Only the statuses "C_M" and "C_A" replace the relative-date text. Any other status keeps
        // the text the layout defines.
        if(bundle.getString("bSTATUS").equals("C_M"))
            txtViewRelativeDate.setText(R.string.label_completed_manual);

        else if(bundle.getString("bSTATUS").equals("C_A"))
            txtViewRelativeDate.setText(R.string.label_completed_expired);

        txtViewTitle.setText(bundle.getString("bTITLE"));

        txtViewRptDesc.setText(getString(R.string.label_repeat) + ":  " +  bundle.getString("bRPT_DESC"));

        // Categories "C1" to "C4" show a label whose name comes from the activity's prefs, falling
        // back to the matching default string, along with a matching background. Only "C4" also
        // forces black text. Any other value leaves the label as the layout defines it.
        if(bundle.getString("bCATEGORY").equals("C1")) {
            tvCategory_pop.setVisibility(View.VISIBLE);
            tvCategory_pop.setText(activity.prefs.getString("K_CategoryName_c1",
                                   getString(R.string.default_catName_1)));
            tvCategory_pop.setBackground(ContextCompat.getDrawable(activity, R.drawable.category_1_label));
        }

        else if(bundle.getString("bCATEGORY").equals("C2")) {
            tvCategory_pop.setVisibility(View.VISIBLE);
            tvCategory_pop.setText(activity.prefs.getString("K_CategoryName_c2",
                                   getString(R.string.default_catName_2)));
            tvCategory_pop.setBackground(ContextCompat.getDrawable(activity, R.drawable.category_2_label));
        }

        else if(bundle.getString("bCATEGORY").equals("C3")) {
            tvCategory_pop.setVisibility(View.VISIBLE);
            tvCategory_pop.setText(activity.prefs.getString("K_CategoryName_c3",
                                   getString(R.string.default_catName_3)));
            tvCategory_pop.setBackground(ContextCompat.getDrawable(activity, R.drawable.category_3_label));
        }

        else if(bundle.getString("bCATEGORY").equals("C4")) {
            tvCategory_pop.setVisibility(View.VISIBLE);
            tvCategory_pop.setText(activity.prefs.getString("K_CategoryName_c4",
                                   getString(R.string.default_catName_4)));
            tvCategory_pop.setBackground(ContextCompat.getDrawable(activity, R.drawable.category_4_label));
            tvCategory_pop.setTextColor(ContextCompat.getColor(activity, android.R.color.black));
        }

        // set description when available
        if(!bundle.getString("bDESC").isEmpty()) {
            txtViewDesc.setText(bundle.getString("bDESC"));
            txtViewDesc.setVisibility(View.VISIBLE);
        }

        btnEdit.setOnClickListener(editListener);
        btnDismiss.setOnClickListener(dismissListener);
        btnDelete.setOnClickListener(deleteListener);
        btnMoreActions.setOnClickListener(moreActionsListener);

        // The listener is attached to the decor view, so it runs whenever the dialog's laid-out
        // size or position changes.
        dialog.getWindow().getDecorView().addOnLayoutChangeListener(new ScrollHeightListener(dialog, 1));

        return dialog;
    }
}
