/*
 * Lists work states; SUCCEEDED, FAILED and CANCELLED count as finished.
 */
package f.a0;

public enum WorkState {

    ENQUEUED,
    RUNNING,
    SUCCEEDED,
    FAILED,
    BLOCKED,
    CANCELLED;

    public boolean isFinished() {
        return this == SUCCEEDED || this == FAILED || this == CANCELLED;
    }
}
