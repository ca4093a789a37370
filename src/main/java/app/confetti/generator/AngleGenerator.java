package app.confetti.generator;

import java.util.Random;

/** Picks the angles confetti fly off at, from the emitter's Random. */
public final class AngleGenerator {
    /**
     * Kept as given; it is neither copied nor reseeded here.
     */
    public final Random random;

    public AngleGenerator(Random random) {
        this.random = random;
    }
}
