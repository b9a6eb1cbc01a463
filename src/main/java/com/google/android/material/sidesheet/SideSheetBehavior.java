package com.google.android.material.sidesheet;

import drag.DragHelper;

/**
 * material 1.8's side sheet behavior (absent from material 1.6.0): its drag helper and state
 * (2: settling).
 */
public class SideSheetBehavior {
  public DragHelper viewDragHelper;
  public int state;

  public void setStateInternal(int state) {
    // Only the field changes; no drag or settle is started.
    this.state = state;
  }
}
