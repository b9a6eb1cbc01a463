package textinput;

/**
 * Drives the icon at the end of a text field.
 */
public interface EndIconDelegate {
    void animateIcon(boolean show);
}
