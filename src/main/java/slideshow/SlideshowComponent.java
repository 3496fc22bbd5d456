package slideshow;

/**
 * Entry point through which the activity component injects the slideshow activity. The component declares no injection method here.
 */
public interface SlideshowComponent {
}
