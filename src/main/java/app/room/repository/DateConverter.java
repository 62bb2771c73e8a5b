/*
 * Converts between Date and epoch-millisecond Long in both directions, mapping null to null.
 */
package app.room.repository;

import java.util.Date;

public final class DateConverter {

    public final Long toTimestamp(Date date) {
        return date != null ? Long.valueOf(date.getTime()) : null;
    }

    public final Date toDate(Long timestamp) {
        return timestamp != null ? new Date(timestamp.longValue()) : null;
    }
}
