/*
 * Result holder with two shapes: Success carries a value of type S, which may be null, and Failure
 * carries a non-null throwable of type F. Each shape compares and hashes by its payload alone,
 * using null-safe equality, and a Success never equals a Failure. The type parameter that a shape
 * does not use lets both stand for the same FortuneResult<S, F>.
 */
package app.fortune2;

import kotlin.jvm.internal.Intrinsics;

public abstract class FortuneResult<S, F extends java.lang.Throwable> {

    public static final class Success<S, F extends java.lang.Throwable> extends FortuneResult<S, F> {
        public final S value;

        public String toString() {
            StringBuilder builder = (new StringBuilder()).append("Success(value=");
            Object shown = this.value;
            return builder.append(shown).append(')').toString();
        }

        public Success(S value) {
            super();
            this.value = value;
        }

        public int hashCode() {
            Object current = this.value;
            // A null value hashes to 0, so any two Success(null) instances are equal and hash
            // alike.
            return current != null ? current.hashCode() : 0;
        }

        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof Success) {
                    FortuneResult.Success other = (FortuneResult.Success)obj;
                    if (Intrinsics.areEqual(this.value, other.value)) {
                        return true;
                    }
                }
                return false;
            } else {
                return true;
            }
        }
    }

    public static final class Failure<S, F extends java.lang.Throwable> extends FortuneResult<S, F> {
        public final F failure;

        public String toString() {
            StringBuilder builder = (new StringBuilder()).append("Failure(failure=");
            Object shown = this.failure;
            return builder.append(shown).append(')').toString();
        }

        public Failure(F failure) {
            super();
            // A null failure throws here, which lets hashCode call failure.hashCode without a
            // check.
            Intrinsics.checkNotNullParameter(failure, "failure");

            this.failure = failure;
        }

        public int hashCode() {
            return this.failure.hashCode();
        }

        public boolean equals(Object obj) {
            if (this != obj) {
                // Generic arguments are erased at run time, so a Failure declared with other type
                // arguments but an equal failure still counts as equal.
                if (obj instanceof FortuneResult.Failure) {
                    FortuneResult.Failure other = (FortuneResult.Failure)obj;
                    if (Intrinsics.areEqual(this.failure, other.failure)) {
                        return true;
                    }
                }
                return false;
            } else {
                return true;
            }
        }
    }
}
