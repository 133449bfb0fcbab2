package unnamed;

import java.util.ArrayList;

public class ChildContainerView extends LayoutElement {

    public ArrayList<LayoutElement> children = new ArrayList<>();

    @Override
    public void reset() {
        children.clear();
        super.reset();
    }

    // Recurses into nested containers only.
    public void dispatchToChildren() {
        // The null check guards a subclass or reset path that might set children to null, though
        // the field starts as an empty list.
        if (children == null) {
            return;
        }
        for (int i = 0; i < children.size(); i++) {
            LayoutElement child = children.get(i);
            if (child instanceof ChildContainerView) {
                ((ChildContainerView) child).dispatchToChildren();
            }
        }
    }

    @Override
    public final void resetVariables(VariableCache cache) {
        // The element's own variables are reset before any child's.
        super.resetVariables(cache);
        // The size is read once, so children added during the loop are not reset in this pass.
        int size = children.size();
        for (int i = 0; i < size; i++) {
            children.get(i).resetVariables(cache);
        }
    }
}
