/*
 * Per-child RecyclerView layout parameters that carry flex settings: grow, shrink, self alignment,
 * basis percent, min and max sizes, and wrap-before. writeToParcel stores these together with the
 * inherited margins, width and height, and CREATOR handles reading them back.
 */
package flexbox;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView.LayoutParams;

import parcel.ParcelCreator;

public final class FlexLayoutParams extends LayoutParams implements Parcelable {

    public float flexGrow;

    public float flexShrink;

    public int alignSelf;

    public float flexBasisPercent;

    public int minWidth;

    public int minHeight;

    public int maxWidth;

    public int maxHeight;

    public boolean wrapBefore;

    public static final Creator<FlexLayoutParams> CREATOR = new ParcelCreator(21);

    public FlexLayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlexLayoutParams(int width, int height) {
        super(width, height);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {

        out.writeFloat(this.flexGrow);
        out.writeFloat(this.flexShrink);
        out.writeInt(this.alignSelf);
        out.writeFloat(this.flexBasisPercent);
        out.writeInt(this.minWidth);
        out.writeInt(this.minHeight);
        out.writeInt(this.maxWidth);
        out.writeInt(this.maxHeight);
        // The boolean is stored as a single byte, 1 for true and 0 for false.
        out.writeByte((byte) (this.wrapBefore ? 1 : 0));
        // The write order is the wire format. A reader must consume the same fields in the same
        // order, or every later value shifts.
        out.writeInt(this.bottomMargin);
        out.writeInt(this.leftMargin);
        out.writeInt(this.rightMargin);
        out.writeInt(this.topMargin);
        out.writeInt(this.height);
        // Width is written last, after height, so the two are not in declaration order.
        out.writeInt(this.width);

    }

}
