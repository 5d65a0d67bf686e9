/*
 * Lists each sticker set through DataStyle.photos, six images a set, each in its own "Sticker/"
 * group. For example, getCuteStickers gives "/Thumb/cute1.png" with "/cute1.png", up to cute6, all
 * in the group "Sticker/Cute".
 */
package com.evritor.data;

import com.evritor.bean.ObjPhoto;

import java.util.List;

/**
 * Sticker images, each a thumbnail with its full image.
 */
public class DataSticker {

	/**
	 * The group is put between the host and the path, so cute1's thumbnail URL is Config.photoHost
	 * + "Sticker/Cute/Thumb/cute1.png".
	 */
	public static List<ObjPhoto> getCuteStickers() {
		return DataStyle.photos("Sticker/Cute", "cute", 6);
	}

	public static List<ObjPhoto> getTraceStickers() {
		return DataStyle.photos("Sticker/Trace", "trace", 6);
	}

	public static List<ObjPhoto> getValentineStickers() {
		return DataStyle.photos("Sticker/Valentine", "valentine", 6);
	}

	public static List<ObjPhoto> getLoveStickers() {
		return DataStyle.photos("Sticker/Love", "love", 6);
	}

	public static List<ObjPhoto> getFlowerStickers() {
		return DataStyle.photos("Sticker/Flower", "flower", 6);
	}

	public static List<ObjPhoto> getXmasStickers() {
		return DataStyle.photos("Sticker/Xmas", "xmas", 6);
	}

	public static List<ObjPhoto> getTreeStickers() {
		return DataStyle.photos("Sticker/Tree", "tree", 6);
	}
}
