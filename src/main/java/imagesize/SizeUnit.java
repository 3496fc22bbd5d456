package imagesize;

/**
 * A side with no fixed pixel value: the image keeps its own length on that side.
 */
public final class SizeUnit implements Dimension {
    public static final SizeUnit INSTANCE = new SizeUnit();

    private SizeUnit() {
    }

    @Override
    public String toString() {
        return "Undefined";
    }
}
