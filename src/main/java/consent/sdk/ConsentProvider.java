/*
 * Lists the four consent providers; ordinal() follows declaration order, with Native at 0.
 */
package consent.sdk;

public enum ConsentProvider {
    Native,
    ConsentManager,
    Didomi,
    Usercentrics;

    ConsentProvider() {
    }
}
