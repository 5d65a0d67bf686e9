/*
 * Builds a fixed catalogue of photo entries: a new ArrayList holding 72 numbered entries in order,
 * followed by one extra entry made with AppConfig.PR_STARTPREFIX. Every entry carries the same
 * trailing string argument. The list is rebuilt on each call, so a caller can change its own list
 * without affecting later calls.
 */
package com.evritor.data;

import com.evritor.appstore.AppConfig;
import com.evritor.bean.ObjPhoto;

import java.util.ArrayList;
import java.util.List;

public class DataEnimo {
	/**
	 * Returns 73 entries and caches nothing, so every call allocates all 73 ObjPhoto objects
	 * again.
	 */
	public static List<ObjPhoto> loadEnimoPhotos() {
		List<ObjPhoto> list = new ArrayList<ObjPhoto>();
		
		// Entries are added in numeric order from c1 to c72, and ArrayList keeps insertion order,
		// so index i holds the entry numbered i+1; for example, index 9 holds c10 and index 71
		// holds c72.
		list.add(new ObjPhoto("/c1_zps1c96dc60.png~original", "PhotoObject/EnimoMeme"));
		list.add(new ObjPhoto("/c2_zpsd687da4c.png~original", "PhotoObject/EnimoMeme"));
		list.add(new ObjPhoto("/c3_zps3d9ca187.png~original", "PhotoObject/EnimoMeme"));
		list.add(new ObjPhoto("/c4_zps4dfc065a.png~original", "PhotoObject/EnimoMeme"));
		list.add(new ObjPhoto("/c5_zpsa7327834.png~original", "PhotoObject/EnimoMeme"));
		list.add(new ObjPhoto("/c6_zps2650681c.png~original", "PhotoObject/EnimoMeme"));
		list.add(new ObjPhoto("/c7_zpsc497b8cf.png~original", "PhotoObject/EnimoMeme"));
		list.add(new ObjPhoto("/c8_zps0fed76a5.png~original", "PhotoObject/EnimoMeme"));
		list.add(new ObjPhoto("/c9_zpse17b8207.png~original", "PhotoObject/EnimoMeme"));
		list.add(new ObjPhoto("/c10_zps065c7350.png~original", "PhotoObject/EnimoMeme"));
		list.add(new ObjPhoto("/c11_zps9c8c9cb5.png~original", "PhotoObject/EnimoMeme"));
		list.add(new ObjPhoto("/c12_zpscee2418c.png~original", "PhotoObject/EnimoMeme"));
		list.add(new ObjPhoto("/c13_zps70a54fbf.png~original", "PhotoObject/EnimoMeme"));
		list.add(new ObjPhoto("/c14_zpsecfa0b82.png~original", "PhotoObject/EnimoMeme"));
		list.add(new ObjPhoto("/c15_zps78b03476.png~original", "PhotoObject/EnimoMeme"));
		list.add(new ObjPhoto("/c16_zps1c43f21a.png~original", "PhotoObject/EnimoMeme"));
		list.add(new ObjPhoto("/c17_zpsdbd82368.png~original", "PhotoObject/EnimoMeme"));
		list.add(new ObjPhoto("/c18_zps60a4bb83.png~original", "PhotoObject/EnimoMeme"));
		list.add(new ObjPhoto("/c19_zpsd9c0cb7a.png~original", "PhotoObject/EnimoMeme"));
		list.add(new ObjPhoto("/c20_zpsa335721c.png~original", "PhotoObject/EnimoMeme"));
		list.add(new ObjPhoto("/c21_zpsab6b2a7a.png~original", "PhotoObject/EnimoMeme"));
		list.add(new ObjPhoto("/c22_zps8da9b3e0.png~original", "PhotoObject/EnimoMeme"));
		list.add(new ObjPhoto("/c23_zpsb3bc8c85.png~original", "PhotoObject/EnimoMeme"));
		list.add(new ObjPhoto("/c24_zps39d25793.png~original", "PhotoObject/EnimoMeme"));
		list.add(new ObjPhoto("/c25_zps4bb8021a.png~original", "PhotoObject/EnimoMeme"));
		list.add(new ObjPhoto("/c26_zps2e247885.png~original", "PhotoObject/EnimoMeme"));
		list.add(new ObjPhoto("/c27_zps881502bb.png~original", "PhotoObject/EnimoMeme"));
		list.add(new ObjPhoto("/c28_zpsd1e381c4.png~original", "PhotoObject/EnimoMeme"));
		list.add(new ObjPhoto("/c29_zpsd69ddd42.png~original", "PhotoObject/EnimoMeme"));
		list.add(new ObjPhoto("/c30_zpsa7689770.png~original", "PhotoObject/EnimoMeme"));
		list.add(new ObjPhoto("/c31_zps42d8503c.png~original", "PhotoObject/EnimoMeme"));
		list.add(new ObjPhoto("/c32_zps8167822e.png~original", "PhotoObject/EnimoMeme"));
		list.add(new ObjPhoto("/c33_zpsc7d2e227.png~original", "PhotoObject/EnimoMeme"));
		list.add(new ObjPhoto("/c34_zps9c40bf8c.png~original", "PhotoObject/EnimoMeme"));
		list.add(new ObjPhoto("/c35_zps8486b3e9.png~original", "PhotoObject/EnimoMeme"));
		list.add(new ObjPhoto("/c36_zps0a4829be.png~original", "PhotoObject/EnimoMeme"));
		list.add(new ObjPhoto("/c37_zpsc25ecc1a.png~original", "PhotoObject/EnimoMeme"));
		list.add(new ObjPhoto("/c38_zpsc282e12a.png~original", "PhotoObject/EnimoMeme"));
		list.add(new ObjPhoto("/c39_zps2f42ba67.png~original", "PhotoObject/EnimoMeme"));
		list.add(new ObjPhoto("/c40_zps377543bd.png~original", "PhotoObject/EnimoMeme"));
		list.add(new ObjPhoto("/c41_zpsa6a5c476.png~original", "PhotoObject/EnimoMeme"));
		list.add(new ObjPhoto("/c42_zps1ab79095.png~original", "PhotoObject/EnimoMeme"));
		list.add(new ObjPhoto("/c43_zps6d31f3ef.png~original", "PhotoObject/EnimoMeme"));
		list.add(new ObjPhoto("/c44_zpsb100504a.png~original", "PhotoObject/EnimoMeme"));
		list.add(new ObjPhoto("/c45_zps5e91b79f.png~original", "PhotoObject/EnimoMeme"));
		list.add(new ObjPhoto("/c46_zps026caf16.png~original", "PhotoObject/EnimoMeme"));
		list.add(new ObjPhoto("/c47_zpsde4e6206.png~original", "PhotoObject/EnimoMeme"));
		list.add(new ObjPhoto("/c48_zpse6ddac7f.png~original", "PhotoObject/EnimoMeme"));
		list.add(new ObjPhoto("/c49_zpsbad67307.png~original", "PhotoObject/EnimoMeme"));
		list.add(new ObjPhoto("/c50_zpse636d6d1.png~original", "PhotoObject/EnimoMeme"));
		list.add(new ObjPhoto("/c51_zps96b0cb01.png~original", "PhotoObject/EnimoMeme"));
		list.add(new ObjPhoto("/c52_zpsf900ef71.png~original", "PhotoObject/EnimoMeme"));
		list.add(new ObjPhoto("/c53_zpsc14f1443.png~original", "PhotoObject/EnimoMeme"));
		list.add(new ObjPhoto("/c54_zpsbe36732f.png~original", "PhotoObject/EnimoMeme"));
		list.add(new ObjPhoto("/c55_zps6817ce8d.png~original", "PhotoObject/EnimoMeme"));
		list.add(new ObjPhoto("/c56_zpsc622d61c.png~original", "PhotoObject/EnimoMeme"));
		list.add(new ObjPhoto("/c57_zpsd2d58cbb.png~original", "PhotoObject/EnimoMeme"));
		list.add(new ObjPhoto("/c58_zpsb52ea8f9.png~original", "PhotoObject/EnimoMeme"));
		list.add(new ObjPhoto("/c59_zps5699a65d.png~original", "PhotoObject/EnimoMeme"));
		list.add(new ObjPhoto("/c60_zps705f16af.png~original", "PhotoObject/EnimoMeme"));
		list.add(new ObjPhoto("/c61_zps97dde8b4.png~original", "PhotoObject/EnimoMeme"));
		list.add(new ObjPhoto("/c62_zps5a73c51a.png~original", "PhotoObject/EnimoMeme"));
		list.add(new ObjPhoto("/c63_zpsca66afcd.png~original", "PhotoObject/EnimoMeme"));
		list.add(new ObjPhoto("/c64_zps0ac9ffed.png~original", "PhotoObject/EnimoMeme"));
		list.add(new ObjPhoto("/c65_zps8b413fe7.png~original", "PhotoObject/EnimoMeme"));
		list.add(new ObjPhoto("/c66_zps8c1e3fcc.png~original", "PhotoObject/EnimoMeme"));
		list.add(new ObjPhoto("/c67_zps961b1064.png~original", "PhotoObject/EnimoMeme"));
		list.add(new ObjPhoto("/c68_zps090129f8.png~original", "PhotoObject/EnimoMeme"));
		list.add(new ObjPhoto("/c69_zps8fa3e410.png~original", "PhotoObject/EnimoMeme"));
		list.add(new ObjPhoto("/c70_zpsd6607768.png~original", "PhotoObject/EnimoMeme"));
		list.add(new ObjPhoto("/c71_zps1dd3349a.png~original", "PhotoObject/EnimoMeme"));
		// Appending another numbered entry after this one shifts the extra entry below from index
		// 72 to 73.
		list.add(new ObjPhoto("/c72_zpsc6167a19.png~original", "PhotoObject/EnimoMeme"));
		
		// The last entry, at index 72, uses the three-argument constructor, with the AppConfig
		// prefix placed between the path and the string shared by the other entries.
		list.add(new ObjPhoto("/iconext2_zpscwgxev1v.png~original", AppConfig.PR_STARTPREFIX, "PhotoObject/EnimoMeme"));
		
		return list;
	}
}
