package app.data.dao;

import app.data.sql.PageData;
import app.functions.UnaryFunction;
import app.lang.NoResult;
import app.model2.AboSettings;

/**
 * Runs one write for the settings given at construction against the PageData passed to invoke.
 */
public final class ChangeListener0 implements UnaryFunction {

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
        PageData pageData = (PageData) obj;
        // Mode 0 binds through entityAdapter; every other mode, not only 1, upserts. Both paths
        // return NoResult.
        switch (mode) {
            case 0:
                dao.entityAdapter.bind(pageData, settings);
                break;
            default:
                dao.upsertAdapter.upsert(pageData, settings);
                break;
        }
        return NoResult.INSTANCE;
    }
}
