package datetime.format;

import datetime.format.k_2;
import kotlinx.datetime.format.DateTimeComponents;
import kotlinx.datetime.format.DateTimeComponentsFormat.Builder;
import kotlinx.datetime.format.DateTimeComponentsFormat;

public abstract class FormatHolder {
    public static final DateTimeComponentsFormat format;

    static {
        kotlinx.datetime.format.DateTimeComponents.Companion companion = DateTimeComponents.b;
        k_2 build = k_2.A;
        companion.getClass();
        // Each builder gets its own sink. Only the result built by k_2.A is stored, and format is
        // fixed after class init.
        Builder builder = new Builder(new hr.x_2(2));
        build.invoke(builder);
        format = new DateTimeComponentsFormat(vh.f_2.p(builder));
        k_2 build2 = k_2.I;
        Builder builder2 = new Builder(new hr.x_2(2));
        build2.invoke(builder2);
        vh.f_2.p(builder2);
    }
}
