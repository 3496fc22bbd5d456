/*
 * Wraps a single TextView in a final field.
 */
package app.ui.binding;

import android.widget.TextView;

public final class TextViewHolder {
    public final TextView textView;

    public TextViewHolder(TextView textView) {
        this.textView = textView;
    }
}
