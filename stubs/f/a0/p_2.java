package f.a0;

import androidx.work.ListenableWorker;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

/**
 * Stands in for WorkManager's shrunk work request base class (p_2) and its builder (a), which have
 * no reachable counterpart: the id, the work spec with its input-merger name (d) and the tags.
 */
public abstract class p_2 {
    public final UUID id;
    public final WorkSpec workSpec;
    public final Set<String> tags;

    public p_2(UUID id, WorkSpec workSpec, Set<String> tags) {
        this.id = id;
        this.workSpec = workSpec;
        this.tags = tags;
    }

    public static final class WorkSpec {
        public String d;
    }

    public abstract static class a<B extends a<B, W>, W extends p_2> {
        public UUID b = UUID.randomUUID();
        public WorkSpec c = new WorkSpec();
        public Set<String> d = new HashSet<>();

        public a(Class<? extends ListenableWorker> workerClass) {
            d.add(workerClass.getName());
        }
    }
}
