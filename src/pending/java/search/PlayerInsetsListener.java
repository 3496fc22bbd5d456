/*
 * Two jobs share this class, chosen by which interface method is called, and each casts the two
 * Object fields differently. applyLayout treats them as a RemoteTransport and a List of
 * MediaEntry, turns every entry into a bundle and sends the result through the controller
 * callback. onApplyWindowInsets treats them as a SearchFilterSheet and a BottomSheetBehavior. It
 * passes the window's bottom and top insets and the two stored ints to applyBottomSheetPadding.
 */
package search;

import android.os.RemoteException;
import android.view.View;

import collect.FlowUtils;
import collect.ImmutableItems;
import collect.ItemsBuilder;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import graphics.InsetValues;

import insets.InsetsListener;
import insets.WindowInsetsState;

import java.util.List;

import media.BundleList;
import media.MediaEntry;

import session.ConnectionRecord;
import session.ControllerCallback;
import session.ControllerStub;
import session.RemoteTransport;
import session.SqlOperation;

public final class PlayerInsetsListener implements InsetsListener, SqlOperation {
    /**
     * Must match the method used: a RemoteTransport for applyLayout or a SearchFilterSheet for
     * onApplyWindowInsets, otherwise the cast throws ClassCastException.
     */
    public final Object fragmentOrState;
    public final Object behavior;
    public final int topInset;
    public final int bottomInset;

    public PlayerInsetsListener(Object fragment, Object behavior, int topInset, int bottomInset) {
        this.fragmentOrState = fragment;
        this.behavior = behavior;
        this.topInset = topInset;
        this.bottomInset = bottomInset;
    }

    @Override
    public void applyLayout(ControllerCallback controllerCallback, int i) throws RemoteException {
        RemoteTransport transport = (RemoteTransport) this.fragmentOrState;
        List list = (List) this.behavior;
        ItemsBuilder builder = FlowUtils.builder();
        for (int i2 = 0; i2 < list.size(); i2++) {
            builder.add(((MediaEntry) list.get(i2)).toBundle(true));
        }
        ImmutableItems entries = builder.build();
        BundleList bundles = new BundleList(entries);
        ConnectionRecord connection = transport.connection;
        connection.getClass();
        int version = connection.controllerInfo.getInterfaceVersion();
        ControllerStub stub = transport.stub;
        int i3 = this.topInset;
        int i4 = this.bottomInset;
        // Interface version 2 and later take a single combined call
        if (version >= 2) {
            controllerCallback.sendItems(stub, i, i3, i4, bundles);
            return;
        }
        // Below version 2 the data goes out in two calls: first the items with only the second
        // int, then the range with both ints.
        controllerCallback.sendItemsLegacy(stub, i, i4, bundles);
        controllerCallback.sendRange(transport.stub, i, i3, i4);
    }

    @Override
    public WindowInsetsState onApplyWindowInsets(View view, WindowInsetsState windowInsets) {
        SearchFilterSheet parent = (SearchFilterSheet) this.fragmentOrState;
        BottomSheetBehavior sheetBehavior = (BottomSheetBehavior) this.behavior;
        int i = SearchFilterSheet.DEFAULT_INDEX;
        view.getClass();
        InsetValues values = windowInsets.impl.getInsets(655);
        values.getClass();
        parent.applyBottomSheetPadding(sheetBehavior, values.bottom, values.top, this.topInset, this.bottomInset);
        // The insets are returned as received rather than consumed.
        return windowInsets;
    }
}
