/*
 * Defines a run-once work request whose Builder passes its id, work spec and tags on to
 * WorkRequest.
 */
package f.a0;

import androidx.work.ListenableWorker;
import androidx.work.OverwritingInputMerger;

public final class OneTimeWorkRequest extends WorkRequest {

    public OneTimeWorkRequest(Builder builder) {
        super(builder.id, builder.workSpec, builder.tags);
    }

    public static final class Builder extends WorkRequest.Builder<Builder, OneTimeWorkRequest> {

        public Builder(Class<? extends ListenableWorker> listenableWorkerClass) {
            super(listenableWorkerClass);
            // Records OverwritingInputMerger, by class name, as this request's input merger.
            this.workSpec.inputMergerClassName = OverwritingInputMerger.class.getName();
        }
    }
}
