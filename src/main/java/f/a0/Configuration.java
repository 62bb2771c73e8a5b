/*
 * Holds scheduling limits copied from a Builder, together with two thread pools and the default
 * worker factory, all fixed at construction.
 */
package f.a0;

import androidx.work.WorkerFactory;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class Configuration {

    /**
     * Field initializers run before the constructor body, so each Configuration starts two
     * separate pools.
     */
    public final Executor executor = createDefaultExecutor();
    public final Executor taskExecutor = createDefaultExecutor();
    public final WorkerFactory workerFactory= WorkerFactory.getDefaultWorkerFactory();

    public final int minJobCount;
    public final int maxJobsPerSchedule;
    public final int maxSchedulerLimit;
    public final int minSchedulerId;

    public Configuration(Builder builder) {
        this.minJobCount = builder.minJobCount;
        this.minSchedulerId = builder.minSchedulerId;
        this.maxSchedulerLimit = builder.maxSchedulerLimit;
        this.maxJobsPerSchedule = builder.maxJobsPerSchedule;
    }

    public final Executor createDefaultExecutor() {
        // The thread count is at least 2 and at most 4: 8 processors give min(7,4)=4 threads,
        // while 2 processors give min(1,4)=1, which is raised to 2.
        int min = Math.min(Runtime.getRuntime().availableProcessors() - 1, 4);
        int max = Math.max(2, min);
        return Executors.newFixedThreadPool(max);
    }

    public interface Provider {

        Configuration getConfiguration();
    }
    public static final class Builder {

        public int minJobCount = 4;
        public int minSchedulerId = 0;
        public int maxSchedulerLimit = Integer.MAX_VALUE;
        public int maxJobsPerSchedule = 20;
    }
}
