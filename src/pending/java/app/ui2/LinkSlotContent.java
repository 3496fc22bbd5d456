package app.ui2;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import j0.i0_2;
import androidx.compose.foundation.layout.BoxScopeInstance;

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

import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

import androidx.compose.runtime.Composer;

import kotlin.text.StringsKt;

/**
 * One slot of a library row; slot picks which field of item goes to content: 0 name, 1 version, 2
 * authors, 3 description, 4 licenses, any other value links.
 */
public final class LinkSlotContent implements Function3 {
    public final int slot;
    public final LibraryItem item;
    public final Function4 content;

    /**
     * The two constructors differ only in argument order and store the same fields.
     */
    public LinkSlotContent(Function4 function4Lambda, LibraryItem libraryItem, int i) {
        this.slot = i;
        this.content = function4Lambda;
        this.item = libraryItem;
    }

    public LinkSlotContent(LibraryItem libraryItem, Function4 function4Lambda, int i) {
        this.slot = i;
        this.item = libraryItem;
        this.content = function4Lambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.slot) {
            case 0:
                BoxScopeInstance scope = (BoxScopeInstance) obj;
                Composer composer = (Composer) obj2;
                int intValue = ((Number) obj3).intValue();
                // If bits 1 and 2 of the flags are both clear, they are filled with 4 or 2 from
                // composer.changed(scope); every case repeats this step.
                if ((intValue & 6) == 0) {
                    intValue |= composer.changed(scope) ? 4 : 2;
                }
                // Masking with 19 keeps bits 0, 1 and 4; e.g. flags 18 or 22 both mask to 18,
                // giving false as the second argument, while 20 masks to 16 and gives true.
                if (composer.shouldExecute(intValue & 1, (intValue & 19) != 18)) {
                    String name = this.item.name;
                    // Only bits 1 to 3 (mask 14) of the flags are forwarded to content.
                    Integer changed = intValue & 14;
                    this.content.invoke(scope, name, composer, changed);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                BoxScopeInstance scope2 = (BoxScopeInstance) obj;
                Composer composer2 = (Composer) obj2;
                int intValue2 = ((Number) obj3).intValue();
                if ((intValue2 & 6) == 0) {
                    intValue2 |= composer2.changed(scope2) ? 4 : 2;
                }
                if (composer2.shouldExecute(intValue2 & 1, (intValue2 & 19) != 18)) {
                    String str = this.item.version;
                    Function4 function4Lambda = this.content;
                    // Version is passed on only when both content and version are non-null. Each
                    // branch pairs X with p(false) under its own constant; keep them paired when
                    // editing.
                    if (function4Lambda != null && str != null) {
                        composer2.startReplaceGroup(-2139296230);
                        function4Lambda.invoke(scope2, str, composer2, intValue2 & 14);
                        composer2.endReplaceGroup();
                    } else {
                        composer2.startReplaceGroup(-2139227038);
                        composer2.endReplaceGroup();
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 2:
                BoxScopeInstance scope3 = (BoxScopeInstance) obj;
                Composer composer3 = (Composer) obj2;
                int intValue3 = ((Number) obj3).intValue();
                if ((intValue3 & 6) == 0) {
                    intValue3 |= composer3.changed(scope3) ? 4 : 2;
                }
                if (composer3.shouldExecute(intValue3 & 1, (intValue3 & 19) != 18)) {
                    List list = this.item.authors;
                    // An empty author list is treated like a missing one, so the website name is
                    // used instead.
                    if (list.isEmpty()) {
                        list = null;
                    }
                    String authorNames;
                    if (list != null) {
                        ArrayList names = new ArrayList();
                        Iterator iterator = list.iterator();
                        while (iterator.hasNext()) {
                            String authorName = ((AuthorItem) iterator.next()).name;
                            // Authors with a null name are left out of the list handed to m.k0
                            // with the ", " separator.
                            if (authorName != null) {
                                names.add(authorName);
                            }
                        }
                        authorNames = CollectionsKt.joinToString(names, ", ", "", "", -1, "...", null);
                    } else {
                        // Without authors the website name is shown instead.
                        WebsiteItem websiteItem = this.item.website;
                        if (websiteItem != null) {
                            authorNames = websiteItem.name;
                        } else {
                            // With neither authors nor a website the text is an empty string,
                            // never null.
                            authorNames = "";
                        }
                    }
                    Function4 function4Lambda2 = this.content;
                    // content is called only when it is non-null and StringsKt.isBlank returns false for the
                    // author text.
                    if (function4Lambda2 != null && !StringsKt.isBlank(authorNames)) {
                        composer3.startReplaceGroup(-1895121470);
                        function4Lambda2.invoke(scope3, authorNames, composer3, intValue3 & 14);
                        composer3.endReplaceGroup();
                    } else {
                        composer3.startReplaceGroup(-1895060927);
                        composer3.endReplaceGroup();
                    }
                } else {
                    composer3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 3:
                BoxScopeInstance scope4 = (BoxScopeInstance) obj;
                Composer composer4 = (Composer) obj2;
                int intValue4 = ((Number) obj3).intValue();
                if ((intValue4 & 6) == 0) {
                    intValue4 |= composer4.changed(scope4) ? 4 : 2;
                }
                if (composer4.shouldExecute(intValue4 & 1, (intValue4 & 19) != 18)) {
                    String str2 = this.item.description;
                    Function4 function4Lambda3 = this.content;
                    // Description is checked for null before StringsKt.isBlank is applied to it.
                    if (function4Lambda3 != null && str2 != null && !StringsKt.isBlank(str2)) {
                        composer4.startReplaceGroup(-1650917601);
                        function4Lambda3.invoke(scope4, str2, composer4, intValue4 & 14);
                        composer4.endReplaceGroup();
                    } else {
                        composer4.startReplaceGroup(-1650855136);
                        composer4.endReplaceGroup();
                    }
                } else {
                    composer4.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 4:
                i0_2 scope5 = (i0_2) obj;
                Composer composer5 = (Composer) obj2;
                int intValue5 = ((Number) obj3).intValue();
                if ((intValue5 & 6) == 0) {
                    intValue5 |= composer5.changed(scope5) ? 4 : 2;
                }
                if (composer5.shouldExecute(intValue5 & 1, (intValue5 & 19) != 18)) {
                    Function4 function4Lambda4 = this.content;
                    // Licenses are read as a Collection and then as a Set; content is called once
                    // per license, in the set's iteration order.
                    if (function4Lambda4 != null && !((Collection) this.item.licenses).isEmpty()) {
                        composer5.startReplaceGroup(-2089513612);
                        for (LicenseItem licenseItem : (Set<LicenseItem>) this.item.licenses) {
                            function4Lambda4.invoke(scope5, licenseItem, composer5, intValue5 & 14);
                        }
                        composer5.endReplaceGroup();
                    } else {
                        composer5.startReplaceGroup(-2089379072);
                        composer5.endReplaceGroup();
                    }
                } else {
                    composer5.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                i0_2 scope6 = (i0_2) obj;
                Composer composer6 = (Composer) obj2;
                int intValue6 = ((Number) obj3).intValue();
                if ((intValue6 & 6) == 0) {
                    intValue6 |= composer6.changed(scope6) ? 4 : 2;
                }
                if (composer6.shouldExecute(intValue6 & 1, (intValue6 & 19) != 18)) {
                    Function4 function4Lambda5 = this.content;
                    // Links follow the same rule as licenses: one content call per link, skipped
                    // when content is null or the set is empty.
                    if (function4Lambda5 != null && !((Collection) this.item.links).isEmpty()) {
                        composer6.startReplaceGroup(-1845318764);
                        for (LinkItem linkItem : (Set<LinkItem>) this.item.links) {
                            function4Lambda5.invoke(scope6, linkItem, composer6, intValue6 & 14);
                        }
                        composer6.endReplaceGroup();
                    } else {
                        composer6.startReplaceGroup(-1845185185);
                        composer6.endReplaceGroup();
                    }
                    // Only the links case adds this extra X and p(false) pair after either branch.
                    composer6.startReplaceGroup(-1845080033);
                    composer6.endReplaceGroup();
                } else {
                    composer6.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
