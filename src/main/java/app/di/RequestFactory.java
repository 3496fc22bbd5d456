/*
 * MediaRequestFactory that builds a new IssueItemAdapter on every create call. Each adapter gets
 * the five call arguments, the application context, a fragment and six singleton dependencies of
 * AppComponent2. kind decides where the fragment comes from: 0 reads fragmentProvider of a
 * BindingHolder, and any other value reads displayStyle of a FragmentComponent. In both cases that
 * holder is the source of the ProviderFactory passed in as source.
 */
package app.di;

import app.base2.FragmentComponent;
import androidx.fragment.app.Fragment;
import app.factory.MediaRequestFactory;
import app.download.IssueLoader;
import app.issues2.AppPreferences;
import app.issues2.AssetsHelper;
import pg.BindingHolder;
import app.util3.AppUiHelper;
import app.util3.DateUtil;
import app.util3.DeviceHelper;
import widget.model.WidgetConfig;
import app.issues3.IssueItemAdapter;
import app.issues3.IssueScreen;

public final class RequestFactory implements MediaRequestFactory {

    public final int kind;

    /**
     * Must be a ProviderFactory whose own source matches kind; a mismatch surfaces only when
     * create runs, as a ClassCastException.
     */
    public final dagger.internal.Provider source;

               public RequestFactory(dagger.internal.Provider source, int i) {
        this.kind = i;
        this.source = source;
    }

    @Override
    public IssueItemAdapter create(IssueScreen win, int width, int rgbValue, int index,
            WidgetConfig targetSize) {
        switch(kind) {
            case 0: {
                    // Group-2 ProviderFactory case 0 creates this kind; the fragment is fetched
                    // anew on each create call.
                    ProviderFactory providers = (ProviderFactory) source;
                    AppComponent2 component = providers.appComponent;
                    return new IssueItemAdapter(win, width, rgbValue, index, targetSize,
                            component.getAppContext(),
                            (Fragment) ((dagger.internal.Provider) ((BindingHolder) providers.source)
                                    .fragmentProvider).get(),
                            (DeviceHelper) component.provider36.get(),
                            (AssetsHelper) component.provider6.get(),
                            (DateUtil) component.provider35.get(),
                            (AppPreferences) component.provider5.get(),
                            (IssueLoader) component.provider57.get(),
                            (AppUiHelper) component.provider52.get());
            }
            // Reached by kind 1 and by any other non-zero kind.
            default: {
                    ProviderFactory providers = (ProviderFactory) source;
                    AppComponent2 component = providers.appComponent;
                    return new IssueItemAdapter(win, width, rgbValue, index, targetSize,
                            component.getAppContext(),
                            (Fragment) ((dagger.internal.Provider) ((FragmentComponent) providers.source)
                                    .displayStyle).get(),
                            (DeviceHelper) component.provider36.get(),
                            (AssetsHelper) component.provider6.get(),
                            (DateUtil) component.provider35.get(),
                            (AppPreferences) component.provider5.get(),
                            (IssueLoader) component.provider57.get(),
                            (AppUiHelper) component.provider52.get());
            }
        }
    }
}
