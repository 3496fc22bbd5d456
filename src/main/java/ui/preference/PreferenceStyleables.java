/*
 * Fixed int arrays of attribute identifiers for preference views; the arrays carry no names for
 * their entries, only positions.
 */
package ui.preference;

public abstract class PreferenceStyleables {
    /**
     * Each array lists its entries in ascending numeric order. Inserting or removing an entry
     * moves every later entry to a new index.
     */
    public static final int[] prefAttrsA = {16843534, 2130969683};
    public static final int[] prefAttrsB = {16843247, 16843248, 16843249, 2130969001, 2130969810, 2130969811};
    public static final int[] prefAttrsC = {16843250, 16843251, 16843252, 16843253, 16843254, 16843255, 2130968994, 2130968995, 2130968996, 2130969000, 2130969541, 2130969607};
    public static final int[] prefAttrsD = {2130970014};
    /**
     * Has the same four entries as prefAttrsF, in the same order, plus a fifth entry equal to the
     * single entry of prefAttrsD.
     */
    public static final int[] prefAttrsE = {16842930, 16843256, 2130969066, 2130969067, 2130970014};
    public static final int[] prefAttrsF = {16842930, 16843256, 2130969066, 2130969067};
    public static final int[] prefAttrsG = {16842754, 16842765, 16842766, 16842994, 16843233, 16843238, 16843240, 16843241, 16843242, 16843243, 16843244, 16843245, 16843246, 16843491, 16844124, 16844129, 2130968631, 2130968633, 2130968986, 2130968990, 2130969051, 2130969053, 2130969169, 2130969214, 2130969219, 2130969252, 2130969285, 2130969297, 2130969557, 2130969586, 2130969682, 2130969700, 2130969736, 2130969809, 2130969954, 2130970035};
    public static final int[] prefAttrsH = {16842994, 16843049, 16843050, 2130968632};
    public static final int[] prefAttrsI = {16843239, 2130969245, 2130969558};
    public static final int[] prefAttrsJ = {16843039, 16843040, 2130969461, 2130969467};
    public static final int[] prefAttrsK = {16842994, 16843062, 2130968624, 2130969475, 2130969679, 2130969712, 2130970009};
    /**
     * prefAttrsL and prefAttrsM have identical contents but are separate array objects, so writing
     * to one leaves the other unchanged.
     */
    public static final int[] prefAttrsL = {16843247, 16843248, 16843249, 16843627, 16843628, 2130969001, 2130969810, 2130969811, 2130969821, 2130969822};
    public static final int[] prefAttrsM = {16843247, 16843248, 16843249, 16843627, 16843628, 2130969001, 2130969810, 2130969811, 2130969821, 2130969822};
}
