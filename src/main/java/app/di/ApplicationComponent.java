package app.di;

public final class ApplicationComponent implements sn.a_2, sn.e_2,
        un.a_2 {

    public final vn.c_2 simpleProvider;

    public final AppComponent2 appComponent;

    public final ApplicationComponent self = this;

    public ApplicationComponent(AppComponent2 appComponent) {
        this.appComponent = appComponent;
        // The SimpleProvider is wrapped once, when this component is created.
        this.simpleProvider = vn.a_2.a(new SimpleProvider());
    }
}
