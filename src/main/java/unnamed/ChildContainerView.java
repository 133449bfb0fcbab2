/*
 * A constraint widget that keeps its child widgets in a list. reset empties the list before
 * resetting the widget itself. resetSolverVariables resets this widget first and then passes the
 * same cache to each child.
 */
package unnamed;

import androidx.constraintlayout.solver.Cache;
import androidx.constraintlayout.solver.widgets.ConstraintWidget;

import java.util.ArrayList;

public class ChildContainerView extends ConstraintWidget {

    public ArrayList<ConstraintWidget> children = new ArrayList<>();

    @Override
    public void reset() {
        children.clear();
        super.reset();
    }

    // Recurses into nested containers only.
    public void dispatchToChildren() {
        if (children == null) {
            return;
        }
        for (int i = 0; i < children.size(); i++) {
            ConstraintWidget child = children.get(i);
            if (child instanceof ChildContainerView) {
                ((ChildContainerView) child).dispatchToChildren();
            }
        }
    }

    @Override
    public final void resetSolverVariables(Cache cache) {
        super.resetSolverVariables(cache);
        // The size is read once, so any child added during the loop is not visited.
        int size = children.size();
        for (int i = 0; i < size; i++) {
            children.get(i).resetSolverVariables(cache);
        }
    }
}
