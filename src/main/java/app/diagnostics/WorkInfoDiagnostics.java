package app.diagnostics;

import ep.m;

import app.database.query.z0_2;

import java.util.List;

import na.w_2;

import app.data.dao.x_2;

import qk.b_2;

import va.f_2;
import va.g_2;
import va.h_2;
import va.k_2;
import va.l_2;
import va.p_2;
import va.v_2;

/**
 * Builds a diagnostic text table of work entries. The three DAOs supply the Job Id, Unique Name
 * and Tags columns.
 */
public abstract class WorkInfoDiagnostics {

    public static final String tag = w_2.f("DiagnosticsWrkr");

    /**
     * Returns one tab-separated line per entry in infos. An empty list yields only the header
     * line.
     */
    public static final String dumpWorkInfos(k_2 workNameDao, v_2 workTagDao, g_2 systemIdInfoDao, List infos) {
        StringBuilder sb = new StringBuilder("\n Id \t Class Name\t Job Id\t State\t Unique Name\t Tags\t");
        for (p_2 info : (List<p_2>) infos) {
            h_2 generationalId = b_2.n(info);
            String id = info.a;
            // Each getClass() call only fails fast with a NullPointerException when the DAO or id
            // is null.
            systemIdInfoDao.getClass();
            String workSpecId = generationalId.a;
            int generation = generationalId.b;
            workSpecId.getClass();
            // Looked up by the workSpecId and generation pair from b_2.n(info), not by info.a
            // alone.
            f_2 systemIdInfo = (f_2) b_2.w(systemIdInfoDao.a, true, false, new x_2(workSpecId, generation, 1));
            // When no row is found, systemId stays null and the Job Id column prints "null".
            Integer systemId = systemIdInfo != null ? Integer.valueOf(systemIdInfo.c) : null;
            workNameDao.getClass();
            id.getClass();
            String uniqueNames = m.k0((List) b_2.w(workNameDao.a, true, false, new z0_2(id, 29)), ",", null, null, null, 62);
            workTagDao.getClass();
            String tags = m.k0((List) b_2.w(workTagDao.a, true, false, new l_2(id, 12)), ",", null, null, null, 62);
            sb.append(f.b_2.t("\n", id, "\t ").append(info.c).append("\t ").append(systemId).append("\t ")
                    .append(info.b.name()).append("\t ").append(uniqueNames).append("\t ").append(tags).append('\t').toString());
        }
        return sb.toString();
    }

}
