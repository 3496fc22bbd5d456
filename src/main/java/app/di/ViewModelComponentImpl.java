package app.di;

import androidx.lifecycle.ViewModel;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

import app.dorlanor.DorlaNorViewModel;
import app.fenlatro.FenlaTroViewModel;
import app.issues.StateViewModel;
import app.pdf2.PdfViewModel;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.MapBuilder;
import slideshow.SlideshowViewModel;
import talvazo.SubscriptionViewModel;

/**
 * The view-model component: hands Hilt's view-model factory one provider per view model, keyed by
 * the view model's class name. Each get() builds a new view model (SwitchingProvider, any group
 * other than 0, indexes 0 to 5). No view model takes assisted arguments.
 */
public final class ViewModelComponentImpl implements dagger.hilt.android.components.ViewModelComponent,
        dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint,
        dagger.hilt.internal.GeneratedComponent {

    public final Provider subscriptionViewModelProvider;
    public final Provider dorlaNorViewModelProvider;
    public final Provider stateViewModelProvider;
    public final Provider fenlaTroViewModelProvider;
    public final Provider pdfViewModelProvider;
    public final Provider slideshowViewModelProvider;

    public ViewModelComponentImpl(AppComponent2 appComponent) {
        this.subscriptionViewModelProvider = new SwitchingProvider(appComponent, 0, 1);
        this.dorlaNorViewModelProvider = new SwitchingProvider(appComponent, 1, 1);
        this.stateViewModelProvider = new SwitchingProvider(appComponent, 2, 1);
        this.fenlaTroViewModelProvider = new SwitchingProvider(appComponent, 3, 1);
        this.pdfViewModelProvider = new SwitchingProvider(appComponent, 4, 1);
        this.slideshowViewModelProvider = new SwitchingProvider(appComponent, 5, 1);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
        return LazyClassKeyMap.of(MapBuilder.<String, Provider<ViewModel>>newMapBuilder(6)
                .put(SubscriptionViewModel.class.getName(), subscriptionViewModelProvider)
                .put(DorlaNorViewModel.class.getName(), dorlaNorViewModelProvider)
                .put(StateViewModel.class.getName(), stateViewModelProvider)
                .put(FenlaTroViewModel.class.getName(), fenlaTroViewModelProvider)
                .put(PdfViewModel.class.getName(), pdfViewModelProvider)
                .put(SlideshowViewModel.class.getName(), slideshowViewModelProvider)
                .build());
    }

    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
        return Collections.emptyMap();
    }
}
