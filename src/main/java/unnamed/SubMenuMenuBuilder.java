package unnamed;

import android.content.Context;
import android.view.SubMenu;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.view.menu.SubMenuBuilder;

public final class SubMenuMenuBuilder extends MenuBuilder {
    public SubMenuMenuBuilder(Context context) {
        super(context);
    }

    @Override
    public final SubMenu addSubMenu(int group, int id, int categoryOrder, CharSequence title) {
        MenuItemImpl item = (MenuItemImpl) addInternal(group, id, categoryOrder, title);
        // Each submenu is built as a SubMenuBuilder bound to this menu and its item, and the item
        // keeps a reference to it.
        SubMenuBuilder subMenu = new SubMenuBuilder(getContext(), this, item);
        item.setSubMenu(subMenu);
        // The submenu header reuses the title taken from the item.
        subMenu.setHeaderTitle(item.getTitle());
        return subMenu;
    }
}
