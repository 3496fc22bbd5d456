package app.article.rows;

/**
 * Base of the rows shown for an article group: LargeImageRow, MediumImageRow, SmallImageRow,
 * TileColumn and OtherArticlesRow. Each row holds its group id and its tiles.
 */
public abstract class TileRow {
}
