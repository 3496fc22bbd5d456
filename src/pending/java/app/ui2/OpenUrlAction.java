/*
 * Click handler for one library row. It takes a license from the item's licenses via m.e0 and asks
 * the optional filter whether to stop. Otherwise it passes that license's url to uriHandler.a.
 */
package app.ui2;

import dp.z_2;

import ep.m;

import model.LibraryItem;
import model.LicenseItem;

import o2.n0_2;

import rp.a_2;
import rp.l_2;

import text.Messages;

import zp.e_2;

public final class OpenUrlAction implements a_2 {
    public final l_2 filter;
    public final LibraryItem item;
    public final n0_2 uriHandler;

    public OpenUrlAction(LibraryItem libraryItem, l_2 function1, n0_2 uriHandler) {
        this.item = libraryItem;
        this.filter = function1;
        this.uriHandler = uriHandler;
    }

    @Override
    public final Object invoke() {
        LibraryItem libraryItem = this.item;
        LicenseItem licenseItem = (LicenseItem) m.e0((Iterable) libraryItem.licenses);
        l_2 function1 = this.filter;
        // The license link is only opened when there is no filter or the filter returns false.
        if (function1 != null ? !((Boolean) function1.invoke(libraryItem)).booleanValue() : true) {
            String url = licenseItem != null ? licenseItem.url : null;
            // A null license, a null url, or a url for which e_2.q0 returns true opens nothing.
            if (url != null && !e_2.q0(url)) {
                String licenseUrl = licenseItem.url;
                if (licenseUrl != null) {
                    n0_2 uriHandler = this.uriHandler;
                    // Any Throwable from uriHandler.a is caught and printed to standard output
                    // with the url and its message, so a failed open does not propagate out of
                    // invoke.
                    try {
                        uriHandler.a(licenseUrl);
                    } catch (Throwable th) {
                        String message = Messages.concat("Failed to open url: ", licenseUrl, " // ", th.getMessage());
                        System.out.println((Object) message);
                    }
                }
            }
        }
        return z_2.a;
    }
}
