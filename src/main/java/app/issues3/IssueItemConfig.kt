/*
 * Immutable value that holds the layout resource, screen, sizing mode, fixed sizes and optional
 * widget settings that an adapter shares with all its holders. equals, hashCode and toString cover
 * all six fields.
 */
package app.issues3

import widget.model.WidgetConfig

class IssueItemConfig(
    val viewResource: Int,
    @JvmField
    val adapterType: IssueScreen,
    val layoutType: SizeMode,
    val width: Int,
    val height: Int,
    val widget: WidgetConfig?
) {
    override fun toString(): String {
        return ("IssueItemConfig(viewResource="
                + this.viewResource
                + ", adapterType="
                + this.adapterType
                + ", layoutType="
                + this.layoutType
                + ", width="
                + this.width
                + ", height="
                + this.height
                + ", widget="
                + this.widget
                + ")")
    }

    /**
     * Folds the fields with multiplier 31 in declaration order; a null widget contributes 0,
     * consistent with equals treating two null widgets as equal.
     */
    override fun hashCode(): Int {
        return (((((this.viewResource * 31 + this.adapterType.hashCode()) * 31
                + this.layoutType.hashCode()) * 31
                + this.width) * 31
                + this.height) * 31
                + (widget?.hashCode() ?: 0))
    }

    /**
     * Identical references are equal at once. Otherwise all six fields must match, with
     * adapterType and layoutType compared by reference and widget by its own equals.
     */
    override fun equals(obj: Any?): Boolean {
        if (this !== obj) {
            if (obj !is IssueItemConfig) {
                return false
            }
            val downloadItemConfig = obj
            if (this.viewResource != downloadItemConfig.viewResource || this.adapterType !== downloadItemConfig.adapterType || this.layoutType !== downloadItemConfig.layoutType || this.width != downloadItemConfig.width || this.height != downloadItemConfig.height || widget != downloadItemConfig.widget) {
                return false
            }
        }
        return true
    }
}
