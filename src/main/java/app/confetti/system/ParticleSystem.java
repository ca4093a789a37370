package app.confetti.system;

/** The confetti an emitter has started. */
public class ParticleSystem {
}
