package app.confetti.generator;

import java.util.Random;

/** Picks where confetti start, from the emitter's Random. */
public final class PositionGenerator {
    /**
     * Kept as given; it is neither copied nor reseeded here.
     */
    public final Random random;

    public PositionGenerator(Random random) {
        this.random = random;
    }
}
