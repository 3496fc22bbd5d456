package app.data.dao;

import app.data.sql.PageData;
import app.functions.UnaryFunction;
import app.issue2.Section;
import app.lang.NoResult;

/**
 * Runs one write for the section given at construction against the PageData passed to invoke.
 */
public final class ChangeListener1 implements UnaryFunction {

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
        PageData pageData = (PageData) obj;
        // Mode 0 returns whatever insert returns; any other mode upserts and returns NoResult
        // instead.
        switch (mode) {
            case 0:
                return dao.insertAdapter.insert(pageData, section);
            default:
                dao.upsertAdapter.upsert(pageData, section);
                return NoResult.INSTANCE;
        }
    }
}
