package com.google.android.material.carousel;

import androidx.recyclerview.widget.RecyclerView;

/**
 * material 1.9's carousel layout manager (absent from material 1.6.0).
 */
public class CarouselLayoutManager extends RecyclerView.LayoutManager {
  @Override
  public RecyclerView.LayoutParams generateDefaultLayoutParams() {
    // Children without their own params get wrap-content width and height.
    return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT,
        RecyclerView.LayoutParams.WRAP_CONTENT);
  }

  /** The keylines follow the carousel's size: lays it out again. */
  public void refreshKeylineState() {
    // This only requests a layout pass; nothing is laid out during this call.
    requestLayout();
  }
}
