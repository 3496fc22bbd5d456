package at.apa.pdfwlclient.data.local.room

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import app.data.dao.AddOnDao
import app.data.dao.ContentGroupListDao
import app.data.dao.DaoHolder0
import app.data.dao.DaoHolder1
import app.data.dao.DaoHolder10
import app.data.dao.DaoHolder11
import app.data.dao.DaoHolder12
import app.data.dao.DaoHolder13
import app.data.dao.DaoHolder14
import app.data.dao.DaoHolder15
import app.data.dao.DaoHolder16
import app.data.dao.DaoHolder17
import app.data.dao.DaoHolder18
import app.data.dao.DaoHolder2
import app.data.dao.DaoHolder3
import app.data.dao.DaoHolder4
import app.data.dao.DaoHolder5
import app.data.dao.DaoHolder6
import app.data.dao.DaoHolder7
import app.data.dao.DaoHolder8
import app.data.dao.DaoHolder9
import app.data.dao.DeleteIssueQuery
import app.data.dao.ErrorDao
import app.data.dao.IssueDao
import app.data.dao.RegionLoader
import app.data.dao.TokenDao
import app.database.migrations.RoomMigrations

/**
 * The app's Room database, schema version 45. Room's annotation processor does not run in this
 * build, so [MpsRoomDb_Impl] is written out as Room would generate it; Room.databaseBuilder finds
 * it by name. Each DAO getter hands out the single DAO instance of this database.
 */
abstract class MpsRoomDb : RoomDatabase() {

    abstract fun getDeleteIssueQuery(): DeleteIssueQuery
    abstract fun getDaoHolder0(): DaoHolder0
    abstract fun getDaoHolder1(): DaoHolder1
    abstract fun getDaoHolder2(): DaoHolder2
    abstract fun getDaoHolder3(): DaoHolder3
    abstract fun getDaoHolder4(): DaoHolder4
    abstract fun getDaoHolder5(): DaoHolder5
    abstract fun getDaoHolder6(): DaoHolder6
    abstract fun getDaoHolder7(): DaoHolder7
    abstract fun getDaoHolder8(): DaoHolder8
    abstract fun getDaoHolder9(): DaoHolder9
    abstract fun getDaoHolder10(): DaoHolder10
    abstract fun getDaoHolder11(): DaoHolder11
    abstract fun getDaoHolder12(): DaoHolder12
    abstract fun getDaoHolder13(): DaoHolder13
    abstract fun getDaoHolder14(): DaoHolder14
    abstract fun getDaoHolder15(): DaoHolder15
    abstract fun getDaoHolder16(): DaoHolder16
    abstract fun getDaoHolder17(): DaoHolder17
    abstract fun getDaoHolder18(): DaoHolder18
    abstract fun getAddOnDao(): AddOnDao
    abstract fun getIssueDao(): IssueDao
    abstract fun getRegionLoader(): RegionLoader
    abstract fun getTokenDao(): TokenDao
    abstract fun getContentGroupListDao(): ContentGroupListDao
    abstract fun getErrorDao(): ErrorDao

    /**
     * Builds the database once per process, with every migration of [RoomMigrations], and hands
     * the same instance to every later caller.
     */
    class DatabaseFactory {
        @Volatile
        private var instance: MpsRoomDb? = null

        fun getDatabase(context: Context): MpsRoomDb =
            instance ?: synchronized(this) {
                instance ?: Room.databaseBuilder(context.applicationContext, MpsRoomDb::class.java, DATABASE_NAME)
                    .addMigrations(*RoomMigrations.MIGRATIONS)
                    .build()
                    .also { instance = it }
            }
    }

    companion object {
        const val DATABASE_NAME = "mps_room_db"

        @JvmField
        val databaseFactory = DatabaseFactory()
    }
}
