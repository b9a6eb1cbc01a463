package app.ui.constraint;

import android.content.Context;

import androidx.constraintlayout.solver.widgets.Barrier;
import androidx.constraintlayout.solver.widgets.ConstraintWidget;
import androidx.constraintlayout.widget.ConstraintHelper;

public final class BarrierHelper extends ConstraintHelper {
    public Barrier widget;

    public boolean getAllowsGoneWidget() {
        return widget.allowsGoneWidget();
    }

    public int getMargin() {
        return widget.getMargin();
    }

    public int getType() {
        return type;
    }

    // Maps the side-dependent types 5 and 6 to 0 or 1, swapped when reversed is set
    @Override public final void resolveRtl(ConstraintWidget constraintWidget, boolean reversed) {
        int type = this.type;
        resolvedType = type;
        if (reversed) {
            if (type == 5) resolvedType = 1;
            else if (type == 6) resolvedType = 0;
        } else {
            if (type == 5) resolvedType = 0;
            else if (type == 6) resolvedType = 1;
        }

        // The resolved value is copied only onto Barrier widgets. Other widgets just update
        // resolvedType here.
        if (constraintWidget instanceof Barrier) {
            ((Barrier) constraintWidget).setBarrierType(resolvedType);
        }
    }

    public void setAllowsGoneWidget(boolean allowsGoneWidget) {
        widget.setAllowsGoneWidget(allowsGoneWidget);
    }

    public void setDpMargin(int dp) {
        // The value is rounded to the nearest pixel. For example, 8 dp at density 2.625 gives 21.0
        // + 0.5 = 21.5, which truncates to 21 px.
        int px = (int) ((dp * getResources().getDisplayMetrics().density) + 0.5F);
        widget.setMargin(px);
    }

    public void setMargin(int margin) {
        widget.setMargin(margin);
    }

    public void setType(int type) {
        // This only stores the type. The side-dependent values 5 and 6 are resolved later, in resolveRtl.
        this.type = type;
    }

    public BarrierHelper(Context context) {
        super(context);
    }

    public int resolvedType;
    public int type;
}
