/*
 * Declares callbacks for an added or removed item, named by type.
 */
package d.a.a.a.dao;

public interface Listener {
    void notifyAdded(String type);
    void notifyRemoved(String type);
}
