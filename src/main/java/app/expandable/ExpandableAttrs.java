/*
 * Groups the platform orientation attribute with three app attribute ids as one styleable array.
 */
package app.expandable;

/** Styleable attribute ids. */
public final class ExpandableAttrs {

  public static final int[] attrIds = {
          android.R.attr.orientation,
          2130968881,
          2130968882,
          2130968883
  };
}
