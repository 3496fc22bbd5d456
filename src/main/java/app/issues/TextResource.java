package app.issues;

/**
 * A text to show to the user: either a string resource ({@link ResourceMessage}) or literal
 * text ({@link StringMessage}). The screen that shows it resolves a resource ID against its own
 * context.
 */
public interface TextResource {
}
