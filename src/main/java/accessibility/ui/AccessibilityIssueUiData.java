/*
 * Value holder for one issue's accessibility view, made of three strings and a raw list and
 * compared field by field. equals and hashCode read the same four fields, so equal instances hash
 * alike and can serve as map keys.
 */
package accessibility.ui;

import app.support.StringUtils;

import common.ChipClickListener;

import java.util.ArrayList;

public final class AccessibilityIssueUiData {
    public final String issueDate;
    public final String issueImage;
    public final String issueName;
    public final ArrayList ressorts;

    /**
     * Arguments map in order to issueName, issueDate, issueImage and ressorts. None is checked,
     * yet equals and hashCode call methods on all four, so all must be non-null.
     */
    public AccessibilityIssueUiData(String str, String str2, String str3, ArrayList arrayList) {
        this.issueName = str;
        this.issueDate = str2;
        this.issueImage = str3;
        this.ressorts = arrayList;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof AccessibilityIssueUiData) {
                AccessibilityIssueUiData accessibilityIssueUiData = (AccessibilityIssueUiData) obj;
                // ressorts uses ArrayList equality: both lists need the same size and pairwise
                // equal elements in the same order.
                if (this.issueName.equals(accessibilityIssueUiData.issueName) && this.issueDate.equals(accessibilityIssueUiData.issueDate) && this.issueImage.equals(accessibilityIssueUiData.issueImage) && this.ressorts.equals(accessibilityIssueUiData.ressorts)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Starts from issueName's hash times 31, folds in issueDate and then issueImage through
        // StringUtils.combineStringHash, and adds the list's hash last.
        return this.ressorts.hashCode() + StringUtils.combineStringHash(StringUtils.combineStringHash(this.issueName.hashCode() * 31, 31, this.issueDate), 31, this.issueImage);
    }

    @Override
    public final String toString() {
        String str = this.issueName;
        String str2 = this.issueDate;
        String str3 = this.issueImage;
        ArrayList arrayList = this.ressorts;
        StringBuilder u = ChipClickListener.builderOf("AccessibilityIssueUiData(issueName=", str, ", issueDate=", str2, ", issueImage=");
        u.append(str3);
        u.append(", ressorts=");
        u.append(arrayList);
        u.append(")");
        return u.toString();
    }
}
