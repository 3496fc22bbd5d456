/*
 * Three static one-element int arrays; dividerAttrs and colorAttrs are distinct array objects that
 * hold the same value.
 */
package app.lifecycle;

public abstract class ThemeAttrs {
  public static final int[] colorAttrs;
  
  public static final int[] dividerAttrs;
  
  public static final int[] navigationAttrs;
  
  static {
    int navigationAttr = 2130968982;
    dividerAttrs = new int[] { 16842755 };
    colorAttrs = new int[] { 16842755 };
    navigationAttrs = new int[] { navigationAttr };
  }
}
