/*
 * Lookup tables built once when the class loads: icon names to indices 0 to 5, and four addon
 * content types to icon array resources.
 */
package app.pdf2;

import app.issue2.ContentType;

import at.apa.pdfwlclient.straubing_tagblatt.R;

public abstract class IconCatalog {
	/**
	 * Declared as Object, so callers must cast to Map; a name not listed looks up as null.
	 */
	public static final Object iconSet;
	public static final Object addonIconSet;

	static {
		iconSet = kotlin.collections.MapsKt.mapOf(new kotlin.Pair[]{new kotlin.Pair("DEFAULT", 0), new kotlin.Pair("ICON_1", 1), new kotlin.Pair("ICON_2", 2), new kotlin.Pair("ICON_3", 3), new kotlin.Pair("ICON_4", 4), new kotlin.Pair("ICON_5", 5)});
		addonIconSet = kotlin.collections.MapsKt.mapOf(new kotlin.Pair[]{new kotlin.Pair(ContentType.image, R.array.addon_icons_image), new kotlin.Pair(ContentType.weblink, R.array.addon_icons_weblink), new kotlin.Pair(ContentType.slideshow, R.array.addon_icons_slideshow), new kotlin.Pair(ContentType.video, R.array.addon_icons_video)});
	}
}
