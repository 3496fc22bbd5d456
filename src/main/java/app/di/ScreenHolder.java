/*
 * Declares six public, non-final SwitchingProvider fields and no methods; each field is null until
 * code outside the class assigns it.
 */
package app.di;

import app.screens.ScreenInjector;
import app.injection.InjectorSource;

public final class ScreenHolder implements ScreenInjector, InjectorSource {
    public SwitchingProvider firstStep;
    public SwitchingProvider secondStep;
    public SwitchingProvider thirdStep;
    public SwitchingProvider fourthStep;
    public SwitchingProvider fifthStep;
    public SwitchingProvider sixthStep;
}
