package widgetmenu;

import widget.Wdg_PopUp;

/**
 * Carries the widget popup to the "more" menu's OptionsMenuItemListener.
 */
public final class WidgetMenuHolder {
    public final Wdg_PopUp popup;

    public WidgetMenuHolder(Wdg_PopUp popup) {
        // Holds the activity, so the menu listener can reach the popup's fields.
        this.popup = popup;
    }
}
