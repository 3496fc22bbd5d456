package userplan;

/**
 * Companion of {@link UserPlanState}: the single instance stands as UserPlanState.Companion.
 */
public final class SearchFilter {
    public SearchFilter() {
    }
}
