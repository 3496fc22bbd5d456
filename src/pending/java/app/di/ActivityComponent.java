package app.di;

import android.app.Activity;

import app.media.k0_2;
import app.dorlanor.DorlaNor;
import app.dorlanor.DorlaNorComponent;
import ck.g0_2;
import ck.o_2;
import app.gi.ActivityModule;
import app.login2.LoginComponent;
import app.pdf2.PdfComponent;
import app.fenlatro.FenlatroComponent;
import slideshow.SlideshowComponent;
import talvazo.TalvazoComponent;

/**
 * Activity-scoped component; it keeps the activity and both parent components and hands the
 * parents on to the map built below.
 */
public final class ActivityComponent implements PdfComponent, TalvazoComponent,
        DorlaNorComponent, LoginComponent,
        FenlatroComponent, SlideshowComponent, dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint,
        sn.h_2, dagger.hilt.internal.GeneratedComponent {

            public final ApplicationComponent component;

            public final Activity activity;

    public final AppComponent2 appComponent;

    public final ActivityComponent self = this;

    public ActivityComponent(

            AppComponent2 appComponent, ApplicationComponent component, ActivityModule activityModule, Activity activity) {
        this.appComponent = appComponent;
        this.component = component;
        this.activity = activity;
    }

    /**
     * Builds a map from six class-name keys to TRUE and wraps it with a TaggedWrapper over both
     * parent components.
     */
    public rn.c_2 createClassKeyMap() {
        o_2.e(6, "expectedSize");
        // The size 6 matches the six entries added below; keep them in step when adding keys.
        k0_2 builder = new k0_2(6);
        Boolean value = Boolean.TRUE;
        builder.y("tc.j", value);
        int ptd = DorlaNor.ptd;
        builder.y("bd.z1", value);
        builder.y("je.r", value);
        builder.y("nd.b0", value);
        builder.y("kc.r", value);
        builder.y("pe.f", value);
        g0_2 map = builder.e();
        return new rn.c_2(0,
                new dagger.internal.LazyClassKeyMap(map),
                new TaggedWrapper(appComponent, component));
    }
}
