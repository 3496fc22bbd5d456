package app.ui2;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import model.LibraryItem;
import model.LicenseItem;

import androidx.compose.ui.platform.UriHandler;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import text.Messages;

import kotlin.text.StringsKt;

/**
 * Click action that opens the first license URL of an item, unless the filter returns true for
 * that item.
 */
public final class OpenUrlAction implements Function0 {
    public final Function1 filter;
    public final LibraryItem item;
    public final UriHandler uriHandler;

    public OpenUrlAction(LibraryItem libraryItem, Function1 function1, UriHandler uriHandler) {
        this.item = libraryItem;
        this.filter = function1;
        this.uriHandler = uriHandler;
    }

    @Override
    public final Object invoke() {
        LibraryItem libraryItem = this.item;
        LicenseItem licenseItem = (LicenseItem) CollectionsKt.firstOrNull((Iterable) libraryItem.licenses);
        Function1 function1 = this.filter;
        // The license link is only opened when there is no filter or the filter returns false.
        if (function1 != null ? !((Boolean) function1.invoke(libraryItem)).booleanValue() : true) {
            // licenseItem may be null when the item has no license, and the null checks here then
            // skip the open.
            String url = licenseItem != null ? licenseItem.url : null;
            if (url != null && !StringsKt.isBlank(url)) {
                String licenseUrl = licenseItem.url;
                if (licenseUrl != null) {
                    UriHandler uriHandler = this.uriHandler;
                    // Any failure to open is caught and printed, so it never propagates out of the
                    // click.
                    try {
                        uriHandler.openUri(licenseUrl);
                    } catch (Throwable th) {
                        String message = Messages.concat("Failed to open url: ", licenseUrl, " // ", th.getMessage());
                        System.out.println((Object) message);
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }
}
