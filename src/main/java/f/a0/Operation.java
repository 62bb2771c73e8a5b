/*
 * Models an operation's outcome as a Failure carrying a throwable, an in-progress marker, or a
 * success, with shared SUCCESS and IN_PROGRESS instances.
 */
package f.a0;

public interface Operation {

    public static abstract class State {
        public static final class Failure extends State {
            public final Throwable throwable;

            public Failure(Throwable throwable) {
                this.throwable = throwable;
            }

            public String toString() {
                // Uses the throwable's message, so a null message prints as FAILURE (null).
                return String.format("FAILURE (%s)", new Object[]{this.throwable.getMessage()});
            }
        }

        public static final class InProgress extends State {
            /**
             * Private, so that IN_PROGRESS is the only instance.
             */
            private InProgress() {
            }

            public String toString() {
                return "IN_PROGRESS";
            }
        }

        public static final class Success extends State {
            public Success() {
            }

            public String toString() {
                return "SUCCESS";
            }
        }
    }



    static final State.Success SUCCESS = new State.Success();
    static final State.InProgress IN_PROGRESS = new State.InProgress();
}
