package app.ui.constraint;

import android.content.Context;

public final class BarrierHelper extends c {
    public u.a_2 widget;

    public boolean getAllowsGoneWidget() {
        return widget.s0;
    }

    public int getMargin() {
        return widget.t0;
    }

    public int getType() {
        return type;
    }

    // Maps the side-dependent types 5 and 6 to 0 or 1, swapped when reversed is set
    @Override public final void h(u.d_2 constraintWidget, boolean reversed) {
        int type = this.type;
        resolvedType = type;
        if (reversed) {
            if (type == 5) resolvedType = 1;
            else if (type == 6) resolvedType = 0;
        } else {
            if (type == 5) resolvedType = 0;
            else if (type == 6) resolvedType = 1;
        }

        // The resolved value is copied only onto widgets of type u.a_2. Other widgets just update
        // resolvedType here.
        if (constraintWidget instanceof u.a_2) {
            ((u.a_2) constraintWidget).r0 = resolvedType;
        }
    }

    public void setAllowsGoneWidget(boolean allowsGoneWidget) {
        widget.s0 = allowsGoneWidget;
    }

    public void setDpMargin(int dp) {
        // The value is rounded to the nearest pixel. For example, 8 dp at density 2.625 gives 21.0
        // + 0.5 = 21.5, which truncates to 21 px.
        int px = (int) ((dp * getResources().getDisplayMetrics().density) + 0.5F);
        widget.t0 = px;
    }

    public void setMargin(int margin) {
        widget.t0 = margin;
    }

    public void setType(int type) {
        // This only stores the type. The side-dependent values 5 and 6 are resolved later, in h.
        this.type = type;
    }

    public BarrierHelper(Context context) {
        super(context);
    }

    public int resolvedType;
    public int type;
}
