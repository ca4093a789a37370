/*
 * Supplies the lazy initializer for StarFortune's shared instance: a zero-argument function whose
 * invoke returns the object held by StarFortune.SingletonHolder.
 */
package app.fortune;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class InstanceFactory extends Lambda<StarFortune> implements Function0<StarFortune> {
    public static final InstanceFactory INSTANCE = new InstanceFactory();

    public InstanceFactory() {
        super(0);
    }

    @Override
    public final StarFortune invoke() {
        return StarFortune.SingletonHolder.INSTANCE.getINSTANCE();
    }
}
