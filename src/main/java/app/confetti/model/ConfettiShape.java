package app.confetti.model;

/** The shape a confetto is drawn in. */
public interface ConfettiShape {
    /** The shape used when none is chosen. */
    final class DefaultShape implements ConfettiShape {
        /**
         * The only instance; the private constructor allows no other.
         */
        public static final DefaultShape INSTANCE = new DefaultShape();

        private DefaultShape() {
        }
    }
}
