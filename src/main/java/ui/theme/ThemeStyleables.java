/*
 * Fixed int arrays of theme attribute identifiers, plus a reference to a generated styleable
 * array.
 */
package ui.theme;

public abstract class ThemeStyleables {
    public static final int[] themeAttrsA = {2130968955, 2130968956, 2130968957};
    public static final int[] themeAttrsB = {2130968615, 2130968616, 2130968639, 2130969014, 2130969234, 2130969235, 2130969469, 2130969740};
    public static final int[] themeAttrsC = {2130969953};
    /**
     * Holds 29 consecutive values, from 2130970036 through 2130970064.
     */
    public static final int[] themeAttrsD = {2130970036, 2130970037, 2130970038, 2130970039, 2130970040, 2130970041, 2130970042, 2130970043, 2130970044, 2130970045, 2130970046, 2130970047, 2130970048, 2130970049, 2130970050, 2130970051, 2130970052, 2130970053, 2130970054, 2130970055, 2130970056, 2130970057, 2130970058, 2130970059, 2130970060, 2130970061, 2130970062, 2130970063, 2130970064};
    /**
     * Refers to the R.styleable.DotsIndicatorView array itself, not a copy, so both names reach
     * one array.
     */
    public static final int[] dotsIndicatorAttrs = at.apa.pdfwlclient.straubing_tagblatt.R.styleable.DotsIndicatorView;
}
