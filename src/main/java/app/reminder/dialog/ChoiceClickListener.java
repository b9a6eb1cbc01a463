package app.reminder.dialog;

import android.view.View;
import android.widget.TextView;

/**
 * Click on a choice in the create screen's dialogs: kind 4 picks an advance time in
 * AdvanceRemindDialog, kind 5 a category in CategoryDialog. The choice's tag holds its value.
 */
public final class ChoiceClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ChoiceClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 4: {
                AdvanceRemindDialog dialog = (AdvanceRemindDialog) target;
                // The "none" tag is the String "0", the others are Long milliseconds.
                dialog.activity.advanceMillis = Long.parseLong(view.getTag().toString());
                dialog.activity.advanceText.setText(((TextView) view).getText());
                dialog.dismiss();
                break;
            }
            default: {
                CategoryDialog dialog = (CategoryDialog) target;
                dialog.activity.selectedCategory = (String) view.getTag();
                dialog.activity.categoryText.setText(((TextView) view).getText());
                dialog.dismiss();
            }
        }
    }
}
