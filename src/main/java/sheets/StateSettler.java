package sheets;

import android.view.View;

import androidx.core.view.ViewCompat;

import app.dispatch.TaskRunnable;

import com.google.android.material.sidesheet.SideSheetBehavior;

/**
 * Moves a side sheet on, frame by frame, until it settles at targetState.
 */
public class StateSettler {
  public SideSheetBehavior behavior;
  public View view;
  public int targetState;
  public boolean pending;

  /** Posts the next settling step unless one is already posted. */
  public void settle(int targetState) {
    this.targetState = targetState;
    // While a step is pending, a call only updates targetState and posts nothing new.
    if (!pending) {
      ViewCompat.postOnAnimation(view, new TaskRunnable(-1, this));
      pending = true;
    }
  }
}
