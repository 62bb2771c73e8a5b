package f.a0;

import androidx.work.Constraints.ContentUriTrigger;

import java.util.HashSet;

/**
 * Stands in for WorkManager's ContentUriTriggers (shrunk to d_2), which work-runtime 2.9.1 does not
 * have: a set of content URI triggers, equal and hashed by its contents.
 */
public final class d_2 extends HashSet<ContentUriTrigger> {
}
