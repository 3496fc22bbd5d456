package app.di;

public final class ApplicationComponent implements sn.a_2, sn.e_2,
        dagger.hilt.internal.GeneratedComponent {

    public final dagger.internal.Provider simpleProvider;

    public final AppComponent2 appComponent;

    public final ApplicationComponent self = this;

    public ApplicationComponent(AppComponent2 appComponent) {
        this.appComponent = appComponent;
        // The SimpleProvider is wrapped once, when this component is created.
        this.simpleProvider = dagger.internal.DoubleCheck.provider(new SimpleProvider());
    }
}
