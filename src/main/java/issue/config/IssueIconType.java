/*
 * Four issue icon states, each holding a drawable resource id; IssueEventCallback treats
 * LocalSingle and LocalBundle as local, the cloud states as not.
 */
package issue.config;

import at.apa.pdfwlclient.straubing_tagblatt.R;

public enum IssueIconType {
    LocalSingle(R.drawable.ic_issue_local_single),
    LocalBundle(R.drawable.ic_issue_local_bundle),
    CloudOwned(R.drawable.ic_issue_cloud_owned),
    CloudNotOwned(R.drawable.ic_issue_cloud_not_owned);

    public final int iconRes;

    IssueIconType(int iconRes) {
        this.iconRes = iconRes;
    }
}
