package app.data.dao;

import androidx.sqlite.SQLiteConnection;
import kotlin.jvm.functions.Function1;
import app.issue2.Section;
import kotlin.Unit;

/**
 * Runs one write for the section given at construction against the SQLiteConnection passed to invoke.
 */
public final class ChangeListener1 implements Function1 {

    public final int mode;
    public final DaoHolder9 dao;
    public final Section section;

    public ChangeListener1(DaoHolder9 dao, Section section, int mode) {
        this.mode = mode;
        this.dao = dao;
        this.section = section;
    }

    @Override
    public final Object invoke(Object obj) {
        int mode = this.mode;
        SQLiteConnection pageData = (SQLiteConnection) obj;
        // Mode 0 returns whatever insert returns; any other mode upserts and returns Unit
        // instead.
        switch (mode) {
            case 0:
                return dao.insertAdapter.insertAndReturnId(pageData, section);
            default:
                dao.upsertAdapter.upsert(pageData, section);
                return Unit.INSTANCE;
        }
    }
}
