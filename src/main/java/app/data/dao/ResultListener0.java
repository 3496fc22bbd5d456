package app.data.dao;

import androidx.sqlite.SQLiteConnection;
import kotlin.jvm.functions.Function1;
import app.issue2.NewsItem;
import kotlin.Unit;

public final class ResultListener0 implements Function1 {

    public final int mode;
    public final DaoHolder1 dao;
    public final NewsItem newsItem;

    public ResultListener0(DaoHolder1 dao, NewsItem newsItem, int mode) {
        this.mode = mode;
        this.dao = dao;
        this.newsItem = newsItem;
    }

    @Override
    public final Object invoke(Object obj) {
        int mode = this.mode;
        SQLiteConnection pageData = (SQLiteConnection) obj;
        // Mode 0 hands back whatever insert returns; any other mode upserts and returns Unit,
        // so callers see different result types.
        switch (mode) {
            case 0:
                return dao.insertAdapter.insertAndReturnId(pageData, newsItem);
            default:
                dao.upsertAdapter.upsert(pageData, newsItem);
                return Unit.INSTANCE;
        }
    }
}
