/*
 * Holds the default confetti settings for one KonfettiView: a single red color, one size, the
 * default shape, a default emitter configuration and a small constant acceleration. One Random is
 * created and shared by the position and angle generators, so both draw from the same sequence.
 * Every settings field is public, and all but the view and the Random can be replaced after
 * construction.
 */
package app.confetti;

import android.graphics.Color;

import kotlin.jvm.internal.Intrinsics;

import java.util.Random;

import app.confetti.generator.AngleGenerator;
import app.confetti.generator.PositionGenerator;
import app.confetti.model.ConfettiShape;
import app.confetti.model.ConfettiSize;
import app.confetti.model.EmitterConfig;
import app.confetti.model.Vector2D;
import app.confetti.system.ParticleSystem;

import nl.dionsegijn.konfetti.KonfettiView;

/**
 * Confetti settings for a KonfettiView, with their defaults.
 */
public final class KonfettiEmitter {
    public final KonfettiView konfettiView;
    public ParticleSystem particleSystem;
    public final Random random;
    public PositionGenerator positionGenerator;
    public AngleGenerator angleGenerator;
    public int[] colors;
    public ConfettiSize[] sizes;
    public ConfettiShape[] shapes;
    public EmitterConfig emitterConfig;
    public Vector2D acceleration;

    public KonfettiEmitter( KonfettiView konfettiView) {
        super();
        Intrinsics.checkNotNullParameter(konfettiView, "konfettiView");
        this.konfettiView = konfettiView;
        Random random = new Random();
        this.random = random;
        // The generators are built after the random field is set, since both take that instance as
        // their source.
        this.positionGenerator = new PositionGenerator(this.random);
        this.angleGenerator = new AngleGenerator(this.random);
        this.colors = new int[]{Color.RED  };
        this.sizes = new ConfettiSize[]{new ConfettiSize(16, 5f)};
        this.shapes = new ConfettiShape[]{ConfettiShape.DefaultShape.INSTANCE};
        this.emitterConfig = new EmitterConfig(false, 0L, false, false, 0L, false, 63);
        this.acceleration = new Vector2D(0f, 0.01f);
    }

}
