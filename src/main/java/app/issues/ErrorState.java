package app.issues;

/**
 * An error state a screen's view model publishes, such as a failed subscription lookup
 * ({@code talvazo.SubscriptionError}). Each kind carries its own details.
 */
public interface ErrorState {
}
