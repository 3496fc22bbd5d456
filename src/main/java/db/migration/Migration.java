package db.migration;

/**
 * Migration class.
 *
 * Each migration can move between 2 versions that are defined by
 * {@link #startVersion} and {@link #endVersion}.
 */
public abstract class Migration {
	/**
	 * The start version of the schema.
	 */
	public final int startVersion;

	/**
	 * The end version of the schema.
	 */
	public final int endVersion;

	/**
	 * Creates a new migration between {@code startVersion} and {@code
	 * endVersion}.
	 */
	public Migration(int startVersion, int endVersion) {
		// Versions are stored as given, with no check that endVersion differs from or follows
		// startVersion.
		this.startVersion = startVersion;
		this.endVersion = endVersion;
	}

	/**
	 * Should run the necessary migrations.
	 *
	 * <p>
	 * This implementation only accepts a connection that wraps a database and
	 * hands that database to {@link #migrate(androidx.sqlite.db.SupportSQLiteDatabase)}; any other connection
	 * requires overriding this function.
	 * </p>
	 *
	 * @param connection The connection to migrate.
	 */
	public void migrate(androidx.sqlite.SQLiteConnection connection) {
		// Only this connection type is accepted; its wrapped database is passed on to the other
		// overload.
		if (connection instanceof androidx.room.driver.SupportSQLiteConnection) {
			migrate(((androidx.room.driver.SupportSQLiteConnection) connection).getDb());
		} else {
			// Any other connection type fails here unless a subclass overrides this method.
			throw new kotlin.NotImplementedError("Migration functionality with a provided " +
				"SQLiteDriver requires overriding the migrate(SQLiteConnection)" +
				" function.");
		}
	}

	/**
	 * Should run the necessary migrations.
	 * <p>
	 * This implementation always throws; subclasses override it.
	 *
	 * @param database The database.
	 */
	public void migrate(androidx.sqlite.db.SupportSQLiteDatabase database) {
		// Because this always throws, a subclass must override at least one of the two migrate
		// methods.
		throw new kotlin.NotImplementedError("Migration functionality with a " +
			"SupportSQLiteDatabase (without a provided SQLiteDriver) requires " +
			"overriding the migrate(SupportSQLiteDatabase) function.");
	}
}
