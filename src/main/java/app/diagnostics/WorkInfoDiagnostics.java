/*
 * Builds a tab-separated text table of WorkManager work specs, one row per spec. Each row adds the
 * spec's system job id, unique names and tags, looked up through the three DAOs.
 */
package app.diagnostics;

import kotlin.collections.CollectionsKt;


import java.util.List;

import androidx.work.Logger;


import androidx.work.impl.model.WorkSpecKt;

import androidx.work.impl.model.SystemIdInfo;
import androidx.work.impl.model.SystemIdInfoDao_Impl;
import androidx.work.impl.model.WorkGenerationalId;
import androidx.work.impl.model.WorkNameDao_Impl;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.model.WorkTagDao_Impl;

public abstract class WorkInfoDiagnostics {

    /**
     * Logger tag made by WorkManager's prefix helper from DiagnosticsWrkr.
     */
    public static final String tag = Logger.tagWithPrefix("DiagnosticsWrkr");

    public static final String dumpWorkInfos(WorkNameDao_Impl workNameDao, WorkTagDao_Impl workTagDao, SystemIdInfoDao_Impl systemIdInfoDao, List infos) {
        // The header columns follow the order each row appends below: id, worker class, system id,
        // state, unique names, tags.
        StringBuilder sb = new StringBuilder("\n Id \t Class Name\t Job Id\t State\t Unique Name\t Tags\t");
        for (WorkSpec info : (List<WorkSpec>) infos) {
            WorkGenerationalId generationalId = WorkSpecKt.generationalId(info);
            String id = info.id;
            // These getClass() calls throw NullPointerException early if a DAO or id is null.
            systemIdInfoDao.getClass();
            String workSpecId = generationalId.getWorkSpecId();
            int generation = generationalId.getGeneration();
            workSpecId.getClass();
            // Looked up by the workSpecId and generation pair from generationalId(info), not by info.id
            // alone.
            SystemIdInfo systemIdInfo = systemIdInfoDao.getSystemIdInfo(workSpecId, generation);
            // A spec with no system id row prints as null in the Job Id column.
            Integer systemId = systemIdInfo != null ? Integer.valueOf(systemIdInfo.systemId) : null;
            workNameDao.getClass();
            id.getClass();
            // Joins with commas and no prefix or suffix, and a limit of -1 means no truncation:
            // tags a and b give a,b, and an empty list gives an empty string.
            String uniqueNames = CollectionsKt.joinToString(workNameDao.getNamesForWorkSpecId(id), ",", "", "", -1, "...", null);
            workTagDao.getClass();
            String tags = CollectionsKt.joinToString(workTagDao.getTagsForWorkSpecId(id), ",", "", "", -1, "...", null);
            sb.append(new StringBuilder("\n").append(id).append("\t ").append(info.workerClassName).append("\t ").append(systemId).append("\t ")
                    .append(info.state.name()).append("\t ").append(uniqueNames).append("\t ").append(tags).append('\t').toString());
        }
        return sb.toString();
    }

}
