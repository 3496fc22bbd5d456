package userplan;

/**
 * Base class of the user plan states.
 */
public abstract class UserPlanState {
    /**
     * Created once, when the class is first loaded.
     */
    public static final SearchFilter Companion = new SearchFilter();
}
