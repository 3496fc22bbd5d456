/*
 * Holds one rq.q_2 over z0_2.u, used by the DateTimeFormats specs.
 */
package datetime.format;

import datetime.format.z0_2;

public final class DefaultPadding {
    public final rq.q_2 paddingSpec = new rq.q_2(z0_2.u);
}
