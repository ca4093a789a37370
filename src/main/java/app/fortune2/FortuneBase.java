/*
 * Empty Serializable base type with no state or behavior of its own.
 */
package app.fortune2;

import java.io.Serializable;

public class FortuneBase implements Serializable { }
