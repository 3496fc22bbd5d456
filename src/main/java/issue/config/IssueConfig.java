/*
 * Immutable display settings for an issue: a fixed width in dp and four flags, with value equality
 * over exactly those five fields. toString and hashCode also include fixed values that are not
 * stored (a height of -1 and false flags), which are the same for every instance and so do not
 * change which configs compare equal.
 */
package issue.config;

import app.text.ChipClickListener;

import app.support.StringUtils;

public final class IssueConfig {

    public final int fixedWidthDp;

    public final boolean showHeroIssue;

    public final boolean isAdminDevice;

    public final boolean isDeveloperMode;

    public final boolean showIssueName;

    public IssueConfig(int fixedWidthDp, boolean showHeroIssue, boolean isAdminDevice, boolean isDeveloperMode, boolean showIssueName) {
        this.fixedWidthDp = fixedWidthDp;
        this.showHeroIssue = showHeroIssue;
        this.isAdminDevice = isAdminDevice;
        this.isDeveloperMode = isDeveloperMode;
        this.showIssueName = showIssueName;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof IssueConfig) {
            IssueConfig issueConfig = (IssueConfig) obj;
            return this.fixedWidthDp == issueConfig.fixedWidthDp && this.showHeroIssue == issueConfig.showHeroIssue && this.isAdminDevice == issueConfig.isAdminDevice && this.isDeveloperMode == issueConfig.isDeveloperMode && this.showIssueName == issueConfig.showIssueName;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Folds the width, then each flag in declaration order, through combineHash and
        // hashBoolean with multiplier 31, with two constant false steps mixed in; only the five
        // stored fields vary between instances, matching equals.
        return Boolean.hashCode(false) + ChipClickListener.hashBoolean(ChipClickListener.hashBoolean(ChipClickListener.hashBoolean(ChipClickListener.hashBoolean(ChipClickListener.hashBoolean(StringUtils.combineHash(-1, Integer.hashCode(this.fixedWidthDp) * 31, 31), 31, this.showHeroIssue), 31, this.isAdminDevice), 31, this.isDeveloperMode), 31, false), 31, this.showIssueName);
    }

    @Override
    public final String toString() {
        return "IssueConfig(fixedWidthDp=" + this.fixedWidthDp + ", fixedHeightDp=-1, showHeroIssue=" + this.showHeroIssue + ", isAdminDevice=" + this.isAdminDevice + ", isDeveloperMode=" + this.isDeveloperMode + ", showMutationNameInsteadOfIssueDate=false, showIssueName=" + this.showIssueName + ", halfCover=false)";
    }
}
