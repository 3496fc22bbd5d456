package datetime.format;

import datetime.format.z0_2;

public final class DefaultPadding {
    /**
     * One instance is shared by the offset hour, minute and second specs.
     */
    public final kotlinx.datetime.internal.format.PropertyAccessor paddingSpec = new kotlinx.datetime.internal.format.PropertyAccessor(z0_2.u);
}
