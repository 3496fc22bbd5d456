/*
 * Holds a page version made of a major and minor number and two non-null strings, and orders
 * versions by major number first and minor number second; label and tag do not affect the order.
 */
package app.coroutine3;

public final class PageVersion implements Comparable {
    public final int major;
    public final int minor;
    public final String label;
    public final String tag;

    public PageVersion(int major, int minor, String label, String tag) {
        label.getClass();
        tag.getClass();

        this.major = major;
        this.minor = minor;
        this.label = label;
        this.tag = tag;
    }

    @Override
    public final int compareTo(Object o) {
        PageVersion other = (PageVersion) o;
        other.getClass();

        int majorDiff = this.major - other.major;

        // Example: 2.5 against 2.3 gives majorDiff 0, so the result is 5 - 3 = 2.
        if (majorDiff == 0) {
            return this.minor - other.minor;
        }

        return majorDiff;
    }
}
