package com.evritor.data;

import com.evritor.bean.ObjPhoto;

import java.util.ArrayList;
import java.util.List;

/**
 * Style images (hats, hair, glasses, beards, tattoos), each a thumbnail with its full image.
 */
public class DataStyle {

	public static List<ObjPhoto> getHats() {
		return photos("Style/Hat", "hat", 4);
	}

	public static List<ObjPhoto> getHairs() {
		return photos("Style/Hair", "hair", 4);
	}

	public static List<ObjPhoto> getGlasses() {
		return photos("Style/Glasses", "glasses", 4);
	}

	public static List<ObjPhoto> getBeards() {
		return photos("Style/Beard", "beard", 4);
	}

	public static List<ObjPhoto> getTattoos() {
		return photos("Style/Tattoo", "tattoo", 4);
	}

	/**
	 * name1 to name<count>: "/Thumb/name1.png" with "/name1.png", and so on.
	 */
	static List<ObjPhoto> photos(String group, String name, int count) {
		List<ObjPhoto> list = new ArrayList<ObjPhoto>();
		for (int i = 1; i <= count; i++)
			list.add(new ObjPhoto("/Thumb/" + name + i + ".png", "/" + name + i + ".png", group));
		return list;
	}
}
