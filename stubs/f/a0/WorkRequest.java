package f.a0;

import androidx.work.ListenableWorker;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

/**
 * Stands in for WorkManager's work request base class and its builder, whose fields work-runtime
 * 2.9.1 keeps internal: the id, the work spec with its input-merger name and the tags.
 */
public abstract class WorkRequest {
    public final UUID id;
    public final WorkSpec workSpec;
    public final Set<String> tags;

    public WorkRequest(UUID id, WorkSpec workSpec, Set<String> tags) {
        this.id = id;
        this.workSpec = workSpec;
        this.tags = tags;
    }

    public static final class WorkSpec {
        public String inputMergerClassName;
    }

    public abstract static class Builder<B extends Builder<B, W>, W extends WorkRequest> {
        public UUID id = UUID.randomUUID();
        public WorkSpec workSpec = new WorkSpec();
        public Set<String> tags = new HashSet<>();

        public Builder(Class<? extends ListenableWorker> workerClass) {
            tags.add(workerClass.getName());
        }
    }
}
