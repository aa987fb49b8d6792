/*
 * Options is immutable once built; a Builder collects the two flags, and ServiceConfig.matches
 * checks them against what a channel offers.
 */
package app.transport;

/** Options a call asks of its channel. */
public final class CallOptions {

    private CallOptions() {
    }

    /** Whether the connection must stay open (persistent) and may be shared by callers. */
    public static class Options {
        private final boolean persistent;
        private final boolean shared;

        private Options(Builder builder) {
            // Copies the builder's values, so later builder calls don't change an Options already
            // built.
            persistent = builder.persistent;
            shared = builder.shared;
        }

        public boolean isPersistent() {
            return persistent;
        }

        public boolean isShared() {
            return shared;
        }

        public static class Builder {
            /**
             * Both flags start false, which asks nothing: ServiceConfig.matches then accepts any
             * non-null Options.
             */
            private boolean persistent;
            private boolean shared;

            public Builder setPersistent(boolean persistent) {
                this.persistent = persistent;
                return this;
            }

            public Builder setShared(boolean shared) {
                this.shared = shared;
                return this;
            }

            public Options build() {
                return new Options(this);
            }
        }
    }
}
