package notes.app.shared.core.listener;

import d.a.a.a.dao.Listener;

/**
 * Listener under the names HomeFragment implements: notifyAdded reaches onItemClick and
 * notifyRemoved reaches onItemAction.
 */
public interface ItemListener extends Listener {
    void onItemClick(String text);

    void onItemAction(String text);

    @Override
    default void notifyAdded(String type) {
        onItemClick(type);
    }

    @Override
    default void notifyRemoved(String type) {
        onItemAction(type);
    }
}
