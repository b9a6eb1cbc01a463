package textinput;

import com.google.android.material.textfield.TextInputLayout;

/**
 * material's clear-text end icon: shown while the field holds text.
 */
public class EndIconDelegate {
  public TextInputLayout textInputLayout;

  public void animateIcon(boolean show) {
    // Only toggles visibility; no animation is started here.
    textInputLayout.setEndIconVisible(show);
  }
}
