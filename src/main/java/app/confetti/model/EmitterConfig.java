package app.confetti.model;

/**
 * How an emitter's confetti behave. As in Particle, bit i of the mask marks argument i as left out, which then
 * takes its default: fading out, living until they leave the view (-1), rotating, accelerating, no delay,
 * oscillating.
 */
public final class EmitterConfig {
    public final boolean fadeOut;
    public final long timeToLive;
    public final boolean rotate;
    public final boolean accelerate;
    public final long delay;
    public final boolean oscillate;

    public EmitterConfig(boolean fadeOut, long timeToLive, boolean rotate, boolean accelerate, long delay,
                         boolean oscillate, int mask) {
        // For the booleans a set bit forces true whatever was passed, since every boolean default
        // is true.
        this.fadeOut = (mask & 0x1) != 0 || fadeOut;
        // E.g. mask 0x12 gives timeToLive -1 and delay 0, and leaves the booleans as passed.
        this.timeToLive = (mask & 0x2) != 0 ? -1L : timeToLive;
        this.rotate = (mask & 0x4) != 0 || rotate;
        this.accelerate = (mask & 0x8) != 0 || accelerate;
        this.delay = (mask & 0x10) != 0 ? 0L : delay;
        this.oscillate = (mask & 0x20) != 0 || oscillate;
    }
}
