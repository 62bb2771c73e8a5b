package app.room.repository;

/**
 * Declares no members; the task queries are defined directly on TaskDao_Impl.
 */
public interface TaskDao {
}
