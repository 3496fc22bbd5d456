/*
 * Where a search runs; SearchResultsAdapter parses <hl> markup only for GLOBAL_ARCHIVE.
 */
package search;

public enum SearchScope {
    GLOBAL_ARCHIVE,
    LOCAL_ALL,
    LOCAL_ISSUE
}
