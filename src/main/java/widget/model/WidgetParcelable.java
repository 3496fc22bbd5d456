/*
 * Abstract Parcelable base for widget models, adding no members of its own.
 */
package widget.model;

import android.os.Parcelable;

public abstract class WidgetParcelable implements Parcelable {
}
