package textview;

import android.widget.TextView;

/** Helper bound to one text view. */
public class TextViewHelper {
    public final TextView view;

    /**
     * The view is fixed for the helper's whole life.
     */
    public TextViewHelper(TextView view) {
        this.view = view;
    }
}
