package com.evritor.bean;

import com.evritor.data.Config;

/**
 * A photo on the photo host: its thumbnail path, its full image path and the group (folder) both
 * sit in. Paths start with a separator; an imageOrLink that does not is a promo link, and the item
 * then shows its thumbnail as its image.
 */
public class ObjPhoto {
	private final String thumbPath;
	private final String imagePath;
	private final String link;
	private final String group;

	public ObjPhoto(String path, String group) {
		this(path, path, group);
	}

	public ObjPhoto(String thumbPath, String imageOrLink, String group) {
		boolean isLink = !imageOrLink.startsWith("/");
		this.thumbPath = thumbPath;
		this.imagePath = isLink ? thumbPath : imageOrLink;
		this.link = isLink ? imageOrLink : "";
		this.group = group;
	}

	public final String getUrl() {
		return Config.photoHost + group + thumbPath;
	}

	public final String getFallbackUrl() {
		return Config.fallbackHost + group + thumbPath;
	}

	public final String getImageUrl() {
		return Config.photoHost + group + imagePath;
	}

	public final String getLink() {
		return link;
	}
}
