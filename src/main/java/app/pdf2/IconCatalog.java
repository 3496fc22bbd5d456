package app.pdf2;

import app.issue2.ContentType;

import at.apa.pdfwlclient.straubing_tagblatt.R;

public abstract class IconCatalog {
	public static final Object iconSet;
	public static final Object addonIconSet;

	static {
		// Keys DEFAULT to ICON_5 go with positions 0 to 5 in order.
		iconSet = ep.x_2.S(new dp.j_2[]{new dp.j_2("DEFAULT", 0), new dp.j_2("ICON_1", 1), new dp.j_2("ICON_2", 2), new dp.j_2("ICON_3", 3), new dp.j_2("ICON_4", 4), new dp.j_2("ICON_5", 5)});
		// Each addon ContentType is tied to its own icon array resource.
		addonIconSet = ep.x_2.S(new dp.j_2[]{new dp.j_2(ContentType.image, R.array.addon_icons_image), new dp.j_2(ContentType.weblink, R.array.addon_icons_weblink), new dp.j_2(ContentType.slideshow, R.array.addon_icons_slideshow), new dp.j_2(ContentType.video, R.array.addon_icons_video)});
	}
}
