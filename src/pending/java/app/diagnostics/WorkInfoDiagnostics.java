package app.diagnostics;

import ep.m;

import app.database.query.z0_2;

import java.util.List;

import androidx.work.Logger;

import app.data.dao.x_2;

import qk.b_2;

import androidx.work.impl.model.SystemIdInfo;
import androidx.work.impl.model.SystemIdInfoDao_Impl;
import androidx.work.impl.model.WorkGenerationalId;
import androidx.work.impl.model.WorkNameDao_Impl;
import va.l_2;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.model.WorkTagDao_Impl;

/**
 * Builds a diagnostic text table of work entries. The three DAOs supply the Job Id, Unique Name
 * and Tags columns.
 */
public abstract class WorkInfoDiagnostics {

    public static final String tag = Logger.tagWithPrefix("DiagnosticsWrkr");

    /**
     * Returns one tab-separated line per entry in infos. An empty list yields only the header
     * line.
     */
    public static final String dumpWorkInfos(WorkNameDao_Impl workNameDao, WorkTagDao_Impl workTagDao, SystemIdInfoDao_Impl systemIdInfoDao, List infos) {
        StringBuilder sb = new StringBuilder("\n Id \t Class Name\t Job Id\t State\t Unique Name\t Tags\t");
        for (WorkSpec info : (List<WorkSpec>) infos) {
            WorkGenerationalId generationalId = b_2.n(info);
            String id = info.id;
            // Each getClass() call only fails fast with a NullPointerException when the DAO or id
            // is null.
            systemIdInfoDao.getClass();
            String workSpecId = generationalId.getWorkSpecId();
            int generation = generationalId.getGeneration();
            workSpecId.getClass();
            // Looked up by the workSpecId and generation pair from b_2.n(info), not by info.a
            // alone.
            SystemIdInfo systemIdInfo = (SystemIdInfo) b_2.w(systemIdInfoDao.__db, true, false, new x_2(workSpecId, generation, 1));
            // When no row is found, systemId stays null and the Job Id column prints "null".
            Integer systemId = systemIdInfo != null ? Integer.valueOf(systemIdInfo.systemId) : null;
            workNameDao.getClass();
            id.getClass();
            String uniqueNames = m.k0((List) b_2.w(workNameDao.__db, true, false, new z0_2(id, 29)), ",", null, null, null, 62);
            workTagDao.getClass();
            String tags = m.k0((List) b_2.w(workTagDao.__db, true, false, new l_2(id, 12)), ",", null, null, null, 62);
            sb.append(f.b_2.t("\n", id, "\t ").append(info.workerClassName).append("\t ").append(systemId).append("\t ")
                    .append(info.state.name()).append("\t ").append(uniqueNames).append("\t ").append(tags).append('\t').toString());
        }
        return sb.toString();
    }

}
