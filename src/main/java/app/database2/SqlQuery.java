/*
 * Query contract that pairs SQL text with a bind step, which fills its parameters through an
 * SqlStatementBinder.
 */
package app.database2;

public interface SqlQuery {

    String getSql();

    void bind(SqlStatementBinder _Binder);

}
