/*
 * Exposes one fixed single-element int array as a shared static constant.
 */
package app.resources;

public abstract class StyleAttrs {
  public static final int[] styleAttrs = new int[] { 2130969814 };
}
