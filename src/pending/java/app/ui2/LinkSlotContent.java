/*
 * Supplies one slot of a library row for a single LibraryItem, with slot choosing the field read:
 * 0 the name, 1 the version, 2 the author text, 3 the description, 4 the licenses, and any other
 * value the links. Both constructors store the same three fields and differ only in parameter
 * order. Each case completes the scope bits in the change flags, then either skips through R or
 * passes the scope, the value and the composer to content.e. Cases 1 to 3 skip content when it or
 * the value is absent, and the last two call it once per set element.
 */
package app.ui2;

import dp.z_2;

import ep.m;

import j0.i0_2;
import j0.o_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import model.AuthorItem;
import model.LibraryItem;
import model.LicenseItem;
import model.LinkItem;
import model.WebsiteItem;

import rp.q_2;
import rp.r_2;

import y0.f0_2;

import zp.e_2;

public final class LinkSlotContent implements q_2 {
    /**
     * Chooses the switch case in a; values above 4 all fall to the links case.
     */
    public final int slot;
    public final LibraryItem item;
    public final r_2 content;

    public LinkSlotContent(r_2 function4Lambda, LibraryItem libraryItem, int i) {
        this.slot = i;
        this.content = function4Lambda;
        this.item = libraryItem;
    }

    public LinkSlotContent(LibraryItem libraryItem, r_2 function4Lambda, int i) {
        this.slot = i;
        this.item = libraryItem;
        this.content = function4Lambda;
    }

    @Override
    public final Object a(Object obj, Object obj2, Object obj3) {
        // Every case tests mask 19 against 18 for its skip decision and forwards only intValue &
        // 14, the scope bits, as the changed argument to content.e.
        switch (this.slot) {
            case 0:
                o_2 scope = (o_2) obj;
                f0_2 composer = (f0_2) obj2;
                int intValue = ((Number) obj3).intValue();
                if ((intValue & 6) == 0) {
                    intValue |= composer.f(scope) ? 4 : 2;
                }
                if (composer.O(intValue & 1, (intValue & 19) != 18)) {
                    // Unlike the other cases, content and name are not null-checked here, so
                    // content must be non-null when slot is 0.
                    String name = this.item.name;
                    Integer changed = intValue & 14;
                    this.content.e(scope, name, composer, changed);
                } else {
                    composer.R();
                }
                return z_2.a;
            case 1:
                o_2 scope2 = (o_2) obj;
                f0_2 composer2 = (f0_2) obj2;
                int intValue2 = ((Number) obj3).intValue();
                if ((intValue2 & 6) == 0) {
                    intValue2 |= composer2.f(scope2) ? 4 : 2;
                }
                if (composer2.O(intValue2 & 1, (intValue2 & 19) != 18)) {
                    String str = this.item.version;
                    r_2 function4Lambda = this.content;
                    // When the version or content is null, content.e is skipped; both branches
                    // still call X with their own key and then p(false).
                    if (function4Lambda != null && str != null) {
                        composer2.X(-2139296230);
                        function4Lambda.e(scope2, str, composer2, intValue2 & 14);
                        composer2.p(false);
                    } else {
                        composer2.X(-2139227038);
                        composer2.p(false);
                    }
                } else {
                    composer2.R();
                }
                return z_2.a;
            case 2:
                o_2 scope3 = (o_2) obj;
                f0_2 composer3 = (f0_2) obj2;
                int intValue3 = ((Number) obj3).intValue();
                if ((intValue3 & 6) == 0) {
                    intValue3 |= composer3.f(scope3) ? 4 : 2;
                }
                if (composer3.O(intValue3 & 1, (intValue3 & 19) != 18)) {
                    List list = this.item.authors;
                    // An empty author list is turned into null so the website fallback below
                    // applies. A non-empty list whose names are all null still takes the first
                    // branch, so m.k0 receives an empty list instead of the website name being
                    // used.
                    if (list.isEmpty()) {
                        list = null;
                    }
                    String authorNames;
                    if (list != null) {
                        ArrayList names = new ArrayList();
                        Iterator iterator = list.iterator();
                        while (iterator.hasNext()) {
                            String authorName = ((AuthorItem) iterator.next()).name;
                            if (authorName != null) {
                                names.add(authorName);
                            }
                        }
                        authorNames = m.k0(names, ", ", null, null, null, 62);
                    } else {
                        // Without authors the website name is shown instead.
                        WebsiteItem websiteItem = this.item.website;
                        if (websiteItem != null) {
                            authorNames = websiteItem.name;
                        } else {
                            authorNames = "";
                        }
                    }
                    r_2 function4Lambda2 = this.content;
                    // Content runs only when it is non-null and e_2.q0 returns false for the
                    // author text, which may be the "" set above when there are no authors and no
                    // website.
                    if (function4Lambda2 != null && !e_2.q0(authorNames)) {
                        composer3.X(-1895121470);
                        function4Lambda2.e(scope3, authorNames, composer3, intValue3 & 14);
                        composer3.p(false);
                    } else {
                        composer3.X(-1895060927);
                        composer3.p(false);
                    }
                } else {
                    composer3.R();
                }
                return z_2.a;
            case 3:
                o_2 scope4 = (o_2) obj;
                f0_2 composer4 = (f0_2) obj2;
                int intValue4 = ((Number) obj3).intValue();
                if ((intValue4 & 6) == 0) {
                    intValue4 |= composer4.f(scope4) ? 4 : 2;
                }
                if (composer4.O(intValue4 & 1, (intValue4 & 19) != 18)) {
                    String str2 = this.item.description;
                    r_2 function4Lambda3 = this.content;
                    // The description needs non-null content, a non-null value and e_2.q0
                    // returning false before content is called.
                    if (function4Lambda3 != null && str2 != null && !e_2.q0(str2)) {
                        composer4.X(-1650917601);
                        function4Lambda3.e(scope4, str2, composer4, intValue4 & 14);
                        composer4.p(false);
                    } else {
                        composer4.X(-1650855136);
                        composer4.p(false);
                    }
                } else {
                    composer4.R();
                }
                return z_2.a;
            case 4:
                i0_2 scope5 = (i0_2) obj;
                f0_2 composer5 = (f0_2) obj2;
                int intValue5 = ((Number) obj3).intValue();
                if ((intValue5 & 6) == 0) {
                    intValue5 |= composer5.f(scope5) ? 4 : 2;
                }
                if (composer5.O(intValue5 & 1, (intValue5 & 19) != 18)) {
                    r_2 function4Lambda4 = this.content;
                    // The licenses field must hold a Set, since it is iterated through that cast.
                    // content.e runs once per license in the set's iteration order, and an empty
                    // set sends control to the else branch.
                    if (function4Lambda4 != null && !((Collection) this.item.licenses).isEmpty()) {
                        composer5.X(-2089513612);
                        for (LicenseItem licenseItem : (Set<LicenseItem>) this.item.licenses) {
                            function4Lambda4.e(scope5, licenseItem, composer5, intValue5 & 14);
                        }
                        composer5.p(false);
                    } else {
                        composer5.X(-2089379072);
                        composer5.p(false);
                    }
                } else {
                    composer5.R();
                }
                return z_2.a;
            default:
                i0_2 scope6 = (i0_2) obj;
                f0_2 composer6 = (f0_2) obj2;
                int intValue6 = ((Number) obj3).intValue();
                if ((intValue6 & 6) == 0) {
                    intValue6 |= composer6.f(scope6) ? 4 : 2;
                }
                if (composer6.O(intValue6 & 1, (intValue6 & 19) != 18)) {
                    r_2 function4Lambda5 = this.content;
                    // Same pattern as licenses, with one content.e call per link.
                    if (function4Lambda5 != null && !((Collection) this.item.links).isEmpty()) {
                        composer6.X(-1845318764);
                        for (LinkItem linkItem : (Set<LinkItem>) this.item.links) {
                            function4Lambda5.e(scope6, linkItem, composer6, intValue6 & 14);
                        }
                        composer6.p(false);
                    } else {
                        composer6.X(-1845185185);
                        composer6.p(false);
                    }
                    // This X/p pair runs after either branch, so the links case makes one more
                    // pair of calls than the other cases.
                    composer6.X(-1845080033);
                    composer6.p(false);
                } else {
                    composer6.R();
                }
                return z_2.a;
        }
    }
}
