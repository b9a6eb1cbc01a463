/*
 * Declares a single no-argument operation that a click listener can run.
 */
package reminder.ui;

public interface Action {

    void perform();

}
