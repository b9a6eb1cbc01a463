/*
 * Shows a full-screen picker of four named categories plus a none option for the reminder being
 * edited in Activity_Create. Icons and names come from the fragment's arguments bundle, and icon
 * numbers are turned into drawables through activity.categoryMaps. The marker of the current
 * choice comes from activity.selectedCategory. Every button goes to one ChoiceClickListener built
 * with code 5 and this fragment, and the fab hidden on creation is shown again in onDismiss.
 */
package app.reminder.dialog;

import alarm.clock.calendar.reminder.pro.R;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.button.MaterialButton;

import create.Activity_Create;

public class CategoryDialog extends DialogFragment {
    public Activity_Create activity;
    public final ChoiceClickListener clickListener =
            new ChoiceClickListener(5, this);
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // The host must be an Activity_Create, or the cast throws ClassCastException. The field is
        // read again in onDismiss.
        activity = (Activity_Create) requireActivity();
        Dialog dialog = new Dialog(activity);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN );
        dialog.setContentView(R.layout.create_category);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        // Hidden while the dialog is open; onDismiss makes it visible again.
        activity.fab.setVisibility(View.INVISIBLE);

        MaterialButton buttonCategory_1 = dialog.findViewById(R.id.btnCategory_1);
        MaterialButton buttonCategory_2 = dialog.findViewById(R.id.btnCategory_2);
        MaterialButton buttonCategory_3 = dialog.findViewById(R.id.btnCategory_3);
        MaterialButton buttonCategory_4 = dialog.findViewById(R.id.btnCategory_4);
        MaterialButton buttonCategory_na = dialog.findViewById(R.id.btnCategory_na);


        // These tags are the same codes the switch below compares with selectedCategory, so both
        // lists must change together.
        buttonCategory_1.setTag("C1");
        buttonCategory_2.setTag("C2");
        buttonCategory_3.setTag("C3");
        buttonCategory_4.setTag("C4");
        buttonCategory_na.setTag("NA");
        // Assumes the arguments bundle was set before the dialog was shown; a missing int key
        // gives 0, and a missing string key leaves the button with no text.
        Bundle category_icons = getArguments();
        // Each icon number from the bundle is mapped by categoryMaps to the resource that the
        // button then uses.
        buttonCategory_1.setIconResource(activity.categoryMaps.getCategoryIcon(category_icons.getInt("categoryIconNumber_1")));
        buttonCategory_2.setIconResource(activity.categoryMaps.getCategoryIcon(category_icons.getInt("categoryIconNumber_2")));
        buttonCategory_3.setIconResource(activity.categoryMaps.getCategoryIcon(category_icons.getInt("categoryIconNumber_3")));
        buttonCategory_4.setIconResource(activity.categoryMaps.getCategoryIcon(category_icons.getInt("categoryIconNumber_4")));

        buttonCategory_1.setText(category_icons.getString("categoryName_1"));
        buttonCategory_2.setText(category_icons.getString("categoryName_2"));
        buttonCategory_3.setText(category_icons.getString("categoryName_3"));
        buttonCategory_4.setText(category_icons.getString("categoryName_4"));
        buttonCategory_na.setText(category_icons.getString("categoryName_na"));

        buttonCategory_1.setOnClickListener(clickListener);
        buttonCategory_2.setOnClickListener(clickListener);
        buttonCategory_3.setOnClickListener(clickListener);
        buttonCategory_4.setOnClickListener(clickListener);
        buttonCategory_na.setOnClickListener(clickListener);

        // A switch on a String throws NullPointerException if selectedCategory is null. A value
        // outside the five codes shows no marker.
        switch (activity.selectedCategory) {
            case "C1" : dialog.findViewById(R.id.ivCategory_1_selected).setVisibility(View.VISIBLE); break;
            case "C2" : dialog.findViewById(R.id.ivCategory_2_selected).setVisibility(View.VISIBLE); break;
            case "C3" : dialog.findViewById(R.id.ivCategory_3_selected).setVisibility(View.VISIBLE); break;
            case "C4" : dialog.findViewById(R.id.ivCategory_4_selected).setVisibility(View.VISIBLE); break;
            case "NA" : dialog.findViewById(R.id.ivCategory_na_selected).setVisibility(View.VISIBLE); break;
        }
        return dialog;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        // Restores the fab hidden when the dialog was created.
        activity.fab.setVisibility(View.VISIBLE);
    }
}
