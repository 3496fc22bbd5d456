package app.data.dao;

import at.apa.pdfwlclient.data.local.room.MpsRoomDb_Impl;

/** The Issue table's DAO (the repository's userDao): the database its queries run on. */
public final class DeleteIssueQuery {

    public final MpsRoomDb_Impl database;

    public DeleteIssueQuery(MpsRoomDb_Impl database) {
        this.database = database;
    }
}
