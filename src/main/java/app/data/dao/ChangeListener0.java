package app.data.dao;

import androidx.sqlite.SQLiteConnection;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import app.model2.AboSettings;

/**
 * Runs one write for the settings given at construction against the SQLiteConnection passed to invoke.
 */
public final class ChangeListener0 implements Function1 {

    public final int mode;
    public final DaoHolder3 dao;
    public final AboSettings settings;

    public ChangeListener0(DaoHolder3 dao, AboSettings settings, int mode) {
        this.mode = mode;
        this.dao = dao;
        this.settings = settings;
    }

    @Override
    public final Object invoke(Object obj) {
        int mode = this.mode;
        SQLiteConnection pageData = (SQLiteConnection) obj;
        // Mode 0 binds through entityAdapter; every other mode, not only 1, upserts. Both paths
        // return Unit.
        switch (mode) {
            case 0:
                dao.entityAdapter.handle(pageData, settings);
                break;
            default:
                dao.upsertAdapter.upsert(pageData, settings);
                break;
        }
        return Unit.INSTANCE;
    }
}
