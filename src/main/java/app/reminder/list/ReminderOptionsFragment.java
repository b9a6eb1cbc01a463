/*
 * Shows one reminder's details in an untitled dialog with a transparent background, and wires its
 * buttons to OptionsClickListener instances. Every displayed field comes from the argument bundle,
 * with the id taken from "bID". Category names and quiet-time settings come from the list
 * activity's preferences. The listeners read activity, reminderId and repeating from this
 * fragment, so onCreateDialog must run before any button acts.
 */
package app.reminder.list;

import alarm.clock.calendar.reminder.pro.R;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import home.Activity_List;

import androidx.core.content.ContextCompat;

public class ReminderOptionsFragment extends DialogFragment
{

    /**
     * There is one listener per action code, built in the constructor, and code 5 is the share
     * action.
     */
    public final OptionsClickListener dismissListener;

    public final OptionsClickListener editListener;

    public final OptionsClickListener deleteListener;

    public final OptionsClickListener completeListener;

    public final OptionsClickListener moreListener;

    public final OptionsClickListener shareListener;

    /**
     * Set in onCreateDialog from requireActivity, so the host must be an Activity_List or the cast
     * throws.
     */
    public Activity_List activity;

    /**
     * Read from "bID"; getInt yields 0 when the key is absent.
     */
    public int reminderId;

    /**
     * Becomes true when the repeat type is anything other than "NA". OptionsClickListener uses it
     * to reveal the skip item.
     */
    public boolean repeating;

    public ReminderOptionsFragment() {
        this.dismissListener = new OptionsClickListener(this, 0);
        this.editListener = new OptionsClickListener(this, 1);
        this.deleteListener = new OptionsClickListener(this, 2);
        this.completeListener = new OptionsClickListener(this, 3);
        this.moreListener = new OptionsClickListener(this, 4);
        this.shareListener = new OptionsClickListener(this, 5);
        this.repeating = false;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The dialog closes whenever the host is paused, for example when another activity comes
        // to the front.
        this.dismiss();
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        this.activity = (Activity_List)this.requireActivity();
        final Dialog dialog;
        (dialog = new Dialog(this.activity)).getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // FLAG_FULLSCREEN is applied with itself as the mask, so only that bit changes.
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.setContentView(R.layout.home_list_options);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        final BaseBundle n;
        this.reminderId = (n = this.getArguments()).getInt("bID");
        final View textView = dialog.findViewById(R.id.btnComplete);
        final TextView ti = dialog.findViewById(R.id.txtViewRelativeDate);
        final TextView ti2 = dialog.findViewById(R.id.txtViewTitle);
        final TextView ti3 = dialog.findViewById(R.id.txtViewDesc);
        final View imageButton = dialog.findViewById(R.id.btnMoreActions);
        final TextView ti4 = dialog.findViewById(R.id.txtViewNextRun);
        final TextView ti5 = dialog.findViewById(R.id.txtViewEndDate);
        final TextView ti6 = dialog.findViewById(R.id.txtViewAdvanceRemind);
        final TextView ti7 = dialog.findViewById(R.id.txtViewRptDesc);
        final TextView ti8 = dialog.findViewById(R.id.tvCategory_pop);
        final View textView2 = dialog.findViewById(R.id.btnEdit);
        final View textView3 = dialog.findViewById(R.id.btnDismiss);
        final View textView4 = dialog.findViewById(R.id.btnDelete);
        // The complete button is made visible for every reminder.
        textView.setVisibility(View.VISIBLE);
        // "NA" shows the run time as a scheduled time. Any other type shows it as the next run,
        // marks the reminder repeating and may add the end-date and quiet-time rows.
        if (n.getString("bRPT_TYPE").equals("NA")) {
            ti4.setText(this.getString(R.string.label_scheduled_at) + " " + n.getString("bNEXT_RUN"));
        }
        else {
            ti4.setText(this.getString(R.string.label_next_run) + ":  " + n.getString("bNEXT_RUN"));
            this.repeating = true;
            // The end-date row stays hidden when bEND_DATE is "0".
            if (!n.getString("bEND_DATE").equals("0")) {
                ti5.setText(this.getString(R.string.label_enddate) + ":  " + n.getString("bEND_DATE"));
                ti5.setVisibility(View.VISIBLE);
            }
            // Only types equal to "H" or containing "H-" check quiet time. The default key is read
            // first and is replaced by the C1 to C4 key when the category matches. The row appears
            // only when the chosen value is not "-", which is also the result for a missing key,
            // and the relative-date padding is then cleared.
            if (n.getString("bRPT_TYPE").equals("H") || n.getString("bRPT_TYPE").contains("H-")) {
                String s = this.activity.prefs.getString("K_quietTime_default", "-");
                if (n.getString("bCATEGORY").equals("C1")) {
                    s = this.activity.prefs.getString("K_quietTime_c1", "-");
                }
                else if (n.getString("bCATEGORY").equals("C2")) {
                    s = this.activity.prefs.getString("K_quietTime_c2", "-");
                }
                else if (n.getString("bCATEGORY").equals("C3")) {
                    s = this.activity.prefs.getString("K_quietTime_c3", "-");
                }
                else if (n.getString("bCATEGORY").equals("C4")) {
                    s = this.activity.prefs.getString("K_quietTime_c4", "-");
                }
                if (!s.equals("-")) {
                    ti.setPadding(0, 0, 0, 0);
                    dialog.findViewById(R.id.txtViewQuietTime).setVisibility(View.VISIBLE);
                }
            }
        }
        // The advance row appears only for a positive bADVANCE_RUN; 0 or a negative value leaves
        // it hidden.
        if (n.getLong("bADVANCE_RUN") > 0L) {
            ti6.setText(this.getString(R.string.label_advance_reminder) + ":  " + n.getString("bADVANCE_RUN_DESC"));
            ti6.setVisibility(View.VISIBLE);
        }
        // An empty relative date leaves that view's existing text unchanged.
        if (!n.getString("bRELATIVE_DATE").isEmpty()) {
            ti.setText(n.getString("bRELATIVE_DATE"));
        }
        ti2.setText(n.getString("bTITLE"));
        ti7.setText(this.getString(R.string.label_repeat) + ":  " + n.getString("bRPT_DESC"));
        // Categories C1 to C4 show a label with the stored name, or the default name, on a
        // per-category background. Only C4 also switches the text to black, and any other category
        // leaves the label untouched.
        if (n.getString("bCATEGORY").equals("C1")) {
            ti8.setVisibility(View.VISIBLE);
            ti8.setText(this.activity.prefs.getString("K_CategoryName_c1", this.getString(R.string.default_catName_1)));
            ti8.setBackground(ContextCompat.getDrawable(this.activity, R.drawable.category_1_label));
        }
        else if (n.getString("bCATEGORY").equals("C2")) {
            ti8.setVisibility(View.VISIBLE);
            ti8.setText(this.activity.prefs.getString("K_CategoryName_c2", this.getString(R.string.default_catName_2)));
            ti8.setBackground(ContextCompat.getDrawable(this.activity, R.drawable.category_2_label));
        }
        else if (n.getString("bCATEGORY").equals("C3")) {
            ti8.setVisibility(View.VISIBLE);
            ti8.setText(this.activity.prefs.getString("K_CategoryName_c3", this.getString(R.string.default_catName_3)));
            ti8.setBackground(ContextCompat.getDrawable(this.activity, R.drawable.category_3_label));
        }
        else if (n.getString("bCATEGORY").equals("C4")) {
            ti8.setVisibility(View.VISIBLE);
            ti8.setText(this.activity.prefs.getString("K_CategoryName_c4", this.getString(R.string.default_catName_4)));
            ti8.setBackground(ContextCompat.getDrawable(this.activity, R.drawable.category_4_label));
            ti8.setTextColor(ContextCompat.getColor(this.activity, android.R.color.black));
        }
        if (!n.getString("bDESC").isEmpty()) {
            ti3.setText(n.getString("bDESC"));
            ti3.setVisibility(View.VISIBLE);
        }

        textView.setOnClickListener(completeListener);
        textView2.setOnClickListener(editListener);
        textView3.setOnClickListener(dismissListener);
        textView4.setOnClickListener(deleteListener);
        imageButton.setOnClickListener(moreListener);

        final ImageButton shareView = dialog.findViewById(R.id.imgBtnShare);
        shareView.setVisibility(View.VISIBLE);
        shareView.setOnClickListener(shareListener);
        // Kind 0 shrinks the SCROLLER_ID scroll view whenever the decor view grows taller than 90%
        // of the visible frame.
        dialog.getWindow().getDecorView().addOnLayoutChangeListener(new ScrollHeightListener(dialog, 0));

        return dialog;
    }

}
