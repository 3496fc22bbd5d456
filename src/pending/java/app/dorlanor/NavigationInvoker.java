/*
 * Zero-argument callback that wraps the captured ArticleTileData according to kind, passes the
 * wrapper to action, and returns dp.z_2.a.
 */
package app.dorlanor;

import app.article.rows.ArticleTileData;

public final class NavigationInvoker implements rp.a_2 {

    public final int kind;
    public final rp.l_2 action;
    public final ArticleTileData source;

    public NavigationInvoker(rp.l_2 action, ArticleTileData articleTileData, int kind) {
        this.kind = kind;
        this.action = action;
        this.source = articleTileData;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 through 4 all wrap the source in TileAction; any other kind, such as 5 or -1,
        // wraps it in TileSecondaryAction. Each call builds a new wrapper.
        switch (this.kind) {
            case 0:
                this.action.invoke(new TileAction(this.source));
                break;
            case 1:
                this.action.invoke(new TileAction(this.source));
                break;
            case 2:
                this.action.invoke(new TileAction(this.source));
                break;
            case 3:
                this.action.invoke(new TileAction(this.source));
                break;
            case 4:
                this.action.invoke(new TileAction(this.source));
                break;
            default:
                this.action.invoke(new TileSecondaryAction(this.source));
                break;
        }
        return dp.z_2.a;
    }
}
