/*
 * Holds two functions in one object, chosen by kind. Kind 0 wraps the stored list, a list and a
 * ShelfIssuesResponse in an IssueListMapper inside a SuccessResult. Any other kind searches a
 * CharSequence, starting from an index, for the earliest position where one of the stored strings
 * occurs. It returns that position and the matched string's length, or null when nothing matches.
 */
package app.login2;

import app.model2.ShelfIssuesResponse;

import app.bookmark.SuccessResult;

import core.DocumentSource;
import core.IssueListMapper;

import collections.CollectionOps;

import java.util.Iterator;
import java.util.List;

import functions.Function2;

import ranges.IntProgression;
import ranges.IntRange;

import strings.TextUtils2;

public final class IndexOfAnyLambda implements Function2 {
    /**
     * For kind 0 this is the mapper's first input; for other kinds it is the list of strings to
     * look for.
     */
    public final List searchTerms;
    public final int kind;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        List list;
        switch (this.kind) {
            case 0:
                list = (List) obj;
                ShelfIssuesResponse response = (ShelfIssuesResponse) obj2;
                // getClass() makes a null argument fail with NullPointerException at this point.
                list.getClass();
                response.getClass();
                return new SuccessResult(new IssueListMapper(searchTerms, list, response));
            default:
                List strings;
                int earliestIndex;
                int startIndex;
                CharSequence indexOfAny$default = (CharSequence) obj;
                startIndex = ((Integer) obj2).intValue();
                indexOfAny$default.getClass();
                strings = searchTerms;
                DocumentSource dS = null;
                // A single term goes straight to indexOf. With several terms, each position is
                // tried in turn, so the earliest position wins; at one position, the first term in
                // list order wins.
                if (strings.size() == 1) {
                    String single = (String) CollectionOps.first(strings);
                    // A search for the one term starting at startIndex; a negative start is passed
                    // through as it is.
                    earliestIndex = TextUtils2.indexOf(indexOfAny$default, single, startIndex, false, 4);
                    if (earliestIndex >= 0) {
                        dS = new DocumentSource(Integer.valueOf(earliestIndex), single);
                    }
                } else {
                    // A negative start is set to 0 only on the several-term path.
                    if (startIndex < 0) {
                        startIndex = 0;
                    }
                    // Positions run from startIndex up to the length, inclusive. Example: in
                    // "abcd" from 1 with terms ["cd", "x"], position 1 fails and position 2
                    // matches "cd".
                    IntProgression progressionFromClosedRange = new IntRange(startIndex, indexOfAny$default.length(), 1);
                    // A String is compared with String.regionMatches, which is case-sensitive; any
                    // other CharSequence goes through TextUtils2.regionMatches.
                    boolean ignoreCasexx = indexOfAny$default instanceof String;
                    int i = progressionFromClosedRange.last;
                    int progressionInc = progressionFromClosedRange.step;
                    if (ignoreCasexx) {
                        // True when the range is empty, such as a start past the text's length
                        // with step 1; then nothing is searched and the result is null.
                        if ((progressionInc <= 0 || startIndex > i) && (progressionInc >= 0 || i > startIndex)) {

                        } else {
                            while (true) {
                                Iterator it = strings.iterator();
                                while (true) {
                                    if (!it.hasNext()) {
                                        obj = null;
                                        break;
                                    }
                                    obj = it.next();
                                    String str = (String) obj;
                                    // Compares the whole term with the text at startIndex; a term
                                    // that runs past the end of the text does not match.
                                    if (str.regionMatches(0, (String) indexOfAny$default, startIndex, str.length())) {
                                        break;
                                    }
                                }
                                String str = (String) obj;
                                if (str != null) {
                                    dS = new DocumentSource(Integer.valueOf(startIndex), str);
                                    break;
                                }
                                // Stops once the last position has been checked; otherwise it
                                // moves on by the step, which is 1 here.
                                if (startIndex == i) {
                                    break;
                                }
                                startIndex += progressionInc;
                            }
                        }
                    } else if ((progressionInc <= 0 || startIndex > i) && (progressionInc >= 0 || i > startIndex)) {

                    } else {
                        while (true) {
                            Iterator it = strings.iterator();
                            while (true) {
                                if (!it.hasNext()) {
                                    obj = null;
                                    break;
                                }
                                obj = it.next();
                                String str = (String) obj;
                                if (TextUtils2.regionMatches(str, 0, indexOfAny$default, startIndex, str.length(), false)) {
                                    break;
                                }
                            }
                            String str = (String) obj;
                            if (str != null) {
                                dS = new DocumentSource(startIndex, str);
                                break;
                            }

                            if (startIndex == i) {
                                break;
                            }
                            startIndex += progressionInc;
                        }
                    }
                }
                // The hit is returned as a position and a length, not the matched string, so the
                // "cd" match at 2 gives (2, 2).
                if (dS != null) {
                    obj = dS.index;
                    obj2 = ((String) dS.value).length();
                    return new DocumentSource(obj, obj2);
                }
                return null;
        }
    }

    public IndexOfAnyLambda(int kind, List list) {
        this.kind = kind;
        searchTerms = list;
    }
}
