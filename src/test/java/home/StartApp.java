/*
 * Finds the app's own launcher activity, starts it under Robolectric the way a home screen would,
 * and prints what its window shows. The package manager resolves a MAIN/LAUNCHER intent for this
 * package. The resulting class is built and resumed with that same intent, and the main looper is
 * drained. The window's view tree is then walked depth first, printing one line per visible view
 * that has text or a content description.
 */
package home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app in its host: `mvn -q -o test -Dtest=StartApp` launches the activity that the
 * manifest names as MAIN/LAUNCHER, as the launcher does, and prints the texts the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Limiting the intent to this package stops the package manager from picking another
        // installed app's launcher activity.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // resolveActivity returns null when no activity matches, so a manifest without a launcher
        // entry makes the next line throw NullPointerException.
        ResolveInfo found = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launcher, 0);
        // Setting the class name makes the intent explicit, so the started activity's getIntent()
        // carries the same component and flags as a real launcher start.
        launcher.setClassName(found.activityInfo.packageName, found.activityInfo.name)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Class<? extends Activity> screen = Class.forName(found.activityInfo.name).asSubclass(Activity.class);
        // setup() drives the activity through create, start, resume and visible, so views filled
        // in during those callbacks exist before printing.
        Activity activity = Robolectric.buildActivity(screen, launcher).setup().get();
        // Running pending main-thread tasks lets views that are filled by posted work show their
        // final text.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Started " + found.activityInfo.name + "; the screen shows:");
        print(activity.getWindow().getDecorView());
    }

    /**
     * Prints in pre-order: a view's own line comes before its children's. A view that is not
     * VISIBLE returns before recursing, so its whole subtree is skipped. A TextView with empty
     * text falls through to its content description, which prints in brackets.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view.getContentDescription() != null) {
            System.out.println("  [" + view.getContentDescription() + "]");
        }
        if (view instanceof ViewGroup) {
            // Children are visited in index order, so output follows the layout's child order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
