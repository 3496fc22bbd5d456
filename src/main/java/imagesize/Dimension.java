package imagesize;

/**
 * One side of a {@link Size2}: either a fixed length ({@link PixelSize}) or no fixed value
 * ({@link SizeUnit}).
 */
public interface Dimension {
}
