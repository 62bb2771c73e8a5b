package app.room.repository;

/**
 * Declares no members; the list operations are defined on TaskListDao_Impl.
 */
public interface TaskListDao {
}
