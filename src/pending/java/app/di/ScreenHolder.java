package app.di;

import app.screens.ScreenInjector;
import app.injection.InjectorSource;

/**
 * Holds six UpdateIssueAction steps. The fields are mutable and stay null until they are assigned.
 */
public final class ScreenHolder implements ScreenInjector, InjectorSource {
    public UpdateIssueAction firstStep;
    public UpdateIssueAction secondStep;
    public UpdateIssueAction thirdStep;
    public UpdateIssueAction fourthStep;
    public UpdateIssueAction fifthStep;
    public UpdateIssueAction sixthStep;
}
