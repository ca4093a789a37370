/*
 * Supplies the shared LoveNameTest to a Kotlin lazy delegate: invoke returns the one instance held
 * by LoveNameTest.SingletonHolder.
 */
package app.fortune;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class Initializer
  extends Lambda<LoveNameTest>
  implements Function0<LoveNameTest>
{
  public static final Initializer INSTANCE = new Initializer();
  
  public Initializer()
  {
    super(0);
  }
  
  @Override
  public final LoveNameTest invoke()
  {
    return LoveNameTest.SingletonHolder.INSTANCE.getINSTANCE();
  }
}
