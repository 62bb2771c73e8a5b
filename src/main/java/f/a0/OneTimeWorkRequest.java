package f.a0;

import androidx.work.ListenableWorker;
import androidx.work.OverwritingInputMerger;

public final class OneTimeWorkRequest extends p_2 {

    public OneTimeWorkRequest(Builder builder) {
        super(builder.b, builder.c, builder.d);
    }

    public static final class Builder extends p_2.a<Builder, OneTimeWorkRequest> {

        public Builder(Class<? extends ListenableWorker> listenableWorkerClass) {
            super(listenableWorkerClass);
            // Set after super() returns, so this merger name is the one in effect when the builder
            // starts.
            this.c.d = OverwritingInputMerger.class.getName();
        }
    }
}
