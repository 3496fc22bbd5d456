package at.apa.pdfwlclient.util.articlereader;

/**
 * The JavaScript interface of the article reader's web views (one per article reader activity);
 * each article page's web view exposes it under {@link #getInterfaceName()}.
 */
public class SynchronousJavascriptInterface {

    private final String interfaceName = "SynchJS";

    /**
     * The name the page's scripts reach this interface under.
     */
    public String getInterfaceName() {
        return interfaceName;
    }
}
