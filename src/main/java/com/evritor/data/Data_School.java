/*
 * Builds a fixed, hard-coded catalogue of 74 school photo entries and hands it back as a list.
 * Nothing is read from disk, network or configuration: each entry is a new ObjPhoto built from
 * three string literals, a path under /Thumb ending in .jpg, a root-level path ending in .png, and
 * the tag "FrameSchool", which every entry shares. The one static method keeps no state between
 * calls, so the result does not depend on call order or on earlier calls.
 */
package com.evritor.data;

import com.evritor.bean.ObjPhoto;

import java.util.ArrayList;
import java.util.List;

/**
 * The class has no fields and only a static method, so callers never need an instance and use
 * Data_School.getSchoolPhotos() directly; adding another category of photos would follow the same
 * pattern of a static method that returns a freshly filled list.
 */
public class Data_School {

	/**
	 * Returns the school photos, each with its tag <br>
	 * <br>
	 * 
	 * @return List<ObjPhoto> - photos and their tag
	 */
	public static List<ObjPhoto> getSchoolPhotos() {

		// A new ArrayList is created on every call, so each caller owns a separate mutable list:
		// one caller sorting, removing or adding entries leaves the list returned to any other
		// caller untouched, and a later call rebuilds all 74 objects from scratch. The entries are
		// appended in the order of the numbered comments, so list position is always comment
		// number minus one; for example, get(0) is entry 1 with thumbnail
		// "/Thumb/a%201_zpsn1opcvad.jpg~original", and get(73) is entry 74, the last one. The list
		// is never empty and holds no null elements, because each add passes a newly constructed
		// object. Inserting an entry in the middle shifts the positions of every entry after it,
		// while appending at the end keeps all existing positions unchanged. Any code that relies
		// on a particular index or on the size being 74 is affected by either kind of change.
		List<ObjPhoto> listPhotos = new ArrayList<ObjPhoto>();

		// 1
		listPhotos.add(new ObjPhoto("/Thumb/a%201_zpsn1opcvad.jpg~original",
				"/a%201_zpsuy4i002o.png~original", "FrameSchool"));
		// 2
		listPhotos.add(new ObjPhoto("/Thumb/a%202_zpshiodpoav.jpg~original",
				"/a%202_zps5csimtik.png~original", "FrameSchool"));
		// 3
		listPhotos.add(new ObjPhoto("/Thumb/a%203_zpstlbthycu.jpg~original",
				"/a%203_zpsbxumszz3.png~original", "FrameSchool"));
		// 4
		listPhotos.add(new ObjPhoto("/Thumb/a%204_zpstitoboki.jpg~original",
				"/a%204_zps4yisfwa6.png~original", "FrameSchool"));
		// 5
		listPhotos.add(new ObjPhoto("/Thumb/a%205_zps4ykdbbg0.jpg~original",
				"/a%205_zpsag7pzgkn.png~original", "FrameSchool"));
		// 6
		listPhotos.add(new ObjPhoto("/Thumb/a%206_zpswj4xzkcf.jpg~original",
				"/a%206_zpsfikraxri.png~original", "FrameSchool"));
		// 7
		listPhotos.add(new ObjPhoto("/Thumb/a%207_zpslvizelqo.jpg~original",
				"/a%207_zpsc0ydznua.png~original", "FrameSchool"));
		// 8
		listPhotos.add(new ObjPhoto("/Thumb/a%208_zpsz7pylxho.jpg~original",
				"/a%208_zpsgcfbf8km.png~original", "FrameSchool"));
		// 9
		listPhotos.add(new ObjPhoto("/Thumb/a%209_zpshaffu9et.jpg~original",
				"/a%209_zpssq9zqxhb.png~original", "FrameSchool"));
		// 10
		listPhotos.add(new ObjPhoto("/Thumb/a%2010_zpsuiqjd0dc.jpg~original",
				"/a%2010_zpsbcfw9igy.png~original", "FrameSchool"));
		// 11
		listPhotos.add(new ObjPhoto("/Thumb/a%2011_zpstayjoedk.jpg~original",
				"/a%2011_zpscfjmxeht.png~original", "FrameSchool"));
		// 12
		listPhotos.add(new ObjPhoto("/Thumb/a%2012_zpspnzt9jky.jpg~original",
				"/a%2012_zpsvxwujxnx.png~original", "FrameSchool"));
		// 13
		listPhotos.add(new ObjPhoto("/Thumb/a%2013_zps9mbtvrhx.jpg~original",
				"/a%2013_zps3z1uajyg.png~original", "FrameSchool"));
		// 14
		listPhotos.add(new ObjPhoto("/Thumb/a%2014_zpsl9pvbstc.jpg~original",
				"/a%2014_zpsey96egh5.png~original", "FrameSchool"));
		// 15
		listPhotos.add(new ObjPhoto("/Thumb/a%2015_zpse1xyzmtv.jpg~original",
				"/a%2015_zpsqawket3y.png~original", "FrameSchool"));
		// 16
		listPhotos.add(new ObjPhoto("/Thumb/a%2016_zpszdblfnty.jpg~original",
				"/a%2016_zpst5uimg3y.png~original", "FrameSchool"));
		// 17
		listPhotos.add(new ObjPhoto("/Thumb/a%2017_zpsp7hmwbiu.jpg~original",
				"/a%2017_zpsbhkhizid.png~original", "FrameSchool"));
		// 18
		listPhotos.add(new ObjPhoto("/Thumb/a%2018_zpsrslwa7ya.jpg~original",
				"/a%2018_zpsvujc3pwb.png~original", "FrameSchool"));
		// 19
		listPhotos.add(new ObjPhoto("/Thumb/a%2019_zpszmoxq18t.jpg~original",
				"/a%2019_zpsdfd3j80y.png~original", "FrameSchool"));
		// 20
		listPhotos.add(new ObjPhoto("/Thumb/a%2020_zpsnk2ymt6d.jpg~original",
				"/a%2020_zpsz1hjoxaf.png~original", "FrameSchool"));
		// 21
		listPhotos.add(new ObjPhoto("/Thumb/a%2021_zpsmeild6vz.jpg~original",
				"/a%2021_zpsi2cewdld.png~original", "FrameSchool"));
		// 22
		listPhotos.add(new ObjPhoto("/Thumb/a%2022_zpsrewy0w7v.jpg~original",
				"/a%2022_zpshxtzcqto.png~original", "FrameSchool"));
		// 23
		listPhotos.add(new ObjPhoto("/Thumb/a%2023_zpskpgkgnrc.jpg~original",
				"/a%2023_zpsefbctwgf.png~original", "FrameSchool"));
		// 24
		listPhotos.add(new ObjPhoto("/Thumb/a%2024_zpsphevfrjq.jpg~original",
				"/a%2024_zps25yefneo.png~original", "FrameSchool"));
		// 25
		listPhotos.add(new ObjPhoto("/Thumb/a%2025_zpswujsuxmc.jpg~original",
				"/a%2025_zpsw0cdspt4.png~original", "FrameSchool"));
		// 26
		listPhotos.add(new ObjPhoto("/Thumb/a%2026_zpsq59uowst.jpg~original",
				"/a%2026_zpspzdf6rfi.png~original", "FrameSchool"));
		// 27
		listPhotos.add(new ObjPhoto("/Thumb/a%2027_zps8am4rsim.jpg~original",
				"/a%2027_zpstbnscprt.png~original", "FrameSchool"));
		// 28
		listPhotos.add(new ObjPhoto("/Thumb/a%2028_zpsusmasz2u.jpg~original",
				"/a%2028_zpsmchaosre.png~original", "FrameSchool"));
		// 29
		listPhotos.add(new ObjPhoto("/Thumb/a%2029_zpssfqoxut4.jpg~original",
				"/a%2029_zpsybjikeyz.png~original", "FrameSchool"));
		// 30
		listPhotos.add(new ObjPhoto("/Thumb/a%2030_zpsiukvwrdy.jpg~original",
				"/a%2030_zpswdqdkayu.png~original", "FrameSchool"));
		// 31
		listPhotos.add(new ObjPhoto("/Thumb/a%2031_zps9l9pqay4.jpg~original",
				"/a%2031_zps7km0j2ni.png~original", "FrameSchool"));
		// 32
		listPhotos.add(new ObjPhoto("/Thumb/a%2032_zpsigxcaarv.jpg~original",
				"/a%2032_zpshehi9cmp.png~original", "FrameSchool"));
		// 33
		listPhotos.add(new ObjPhoto("/Thumb/a%2033_zpsbfmcnqjm.jpg~original",
				"/a%2033_zps43tnxlth.png~original", "FrameSchool"));
		// 34
		listPhotos.add(new ObjPhoto("/Thumb/a%2034_zpsdtyohcvk.jpg~original",
				"/a%2034_zpspucr9t1q.png~original", "FrameSchool"));
		// 35
		listPhotos.add(new ObjPhoto("/Thumb/a%2035_zpsznljrqg9.jpg~original",
				"/a%2035_zps63kjmmz7.png~original", "FrameSchool"));
		// 36
		listPhotos.add(new ObjPhoto("/Thumb/a%2036_zpseh7b4a0v.jpg~original",
				"/a%2036_zpsihwalsh1.png~original", "FrameSchool"));
		// 37
		listPhotos.add(new ObjPhoto("/Thumb/a%2037_zpsmz3kqiwa.jpg~original",
				"/a%2037_zpsgevrimwn.png~original", "FrameSchool"));
		// 38
		listPhotos.add(new ObjPhoto("/Thumb/a%2038_zpsoojlpsz4.jpg~original",
				"/a%2038_zpsxbicaeyo.png~original", "FrameSchool"));
		// 39
		listPhotos.add(new ObjPhoto("/Thumb/a%2039_zpstchgjpky.jpg~original",
				"/a%2039_zpsgdvtoa2y.png~original", "FrameSchool"));
		// 40
		listPhotos.add(new ObjPhoto("/Thumb/a%2040_zpsh0hczxxy.jpg~original",
				"/a%2040_zpsgytjpqma.png~original", "FrameSchool"));
		// 41
		listPhotos.add(new ObjPhoto("/Thumb/a%2041_zps8ytoatyu.jpg~original",
				"/a%2041_zpssqcr99nk.png~original", "FrameSchool"));
		// 42
		listPhotos.add(new ObjPhoto("/Thumb/a%2042_zpsejf9jsmk.jpg~original",
				"/a%2042_zpswrakxon9.png~original", "FrameSchool"));
		// 43
		listPhotos.add(new ObjPhoto("/Thumb/a%2043_zpsnuseru8y.jpg~original",
				"/a%2043_zpsyvsbbizs.png~original", "FrameSchool"));
		// 44
		listPhotos.add(new ObjPhoto("/Thumb/a%2044_zpskk8ok4xl.jpg~original",
				"/a%2044_zps78fws1yp.png~original", "FrameSchool"));
		// 45
		listPhotos.add(new ObjPhoto("/Thumb/a%2045_zpsqncuatxd.jpg~original",
				"/a%2045_zpsyhczncld.png~original", "FrameSchool"));
		// 46
		listPhotos.add(new ObjPhoto("/Thumb/a%2046_zps2mdendjb.jpg~original",
				"/a%2046_zpskg5bgifd.png~original", "FrameSchool"));
		// 47
		listPhotos.add(new ObjPhoto("/Thumb/a%2047_zps1aczr52t.jpg~original",
				"/a%2047_zpsawtv3ekn.png~original", "FrameSchool"));
		// 48
		listPhotos.add(new ObjPhoto("/Thumb/a%2048_zpsxzmalejl.jpg~original",
				"/a%2048_zpswrwylarj.png~original", "FrameSchool"));
		// 49
		listPhotos.add(new ObjPhoto("/Thumb/a%2049_zpsqhoapmpl.jpg~original",
				"/a%2049_zpssppvnzsj.png~original", "FrameSchool"));
		// 50
		listPhotos.add(new ObjPhoto("/Thumb/a%2050_zpsdptlatto.jpg~original",
				"/a%2050_zpsg55qu8nl.png~original", "FrameSchool"));
		// 51
		listPhotos.add(new ObjPhoto("/Thumb/a%2051_zpsuxr6sv1t.jpg~original",
				"/a%2051_zps4vir6t2d.png~original", "FrameSchool"));
		// 52
		listPhotos.add(new ObjPhoto("/Thumb/a%2052_zps58ejssxm.jpg~original",
				"/a%2052_zpsdthttemp.png~original", "FrameSchool"));
		// 53
		listPhotos.add(new ObjPhoto("/Thumb/a%2053_zpsqdmutudw.jpg~original",
				"/a%2053_zpstwjysytv.png~original", "FrameSchool"));
		// 54
		listPhotos.add(new ObjPhoto("/Thumb/a%2054_zps4xe9drk9.jpg~original",
				"/a%2054_zps1povhc3f.png~original", "FrameSchool"));
		// 55
		listPhotos.add(new ObjPhoto("/Thumb/a%2055_zpsvuz5iwyk.jpg~original",
				"/a%2055_zps29ooxkgb.png~original", "FrameSchool"));
		// 56
		listPhotos.add(new ObjPhoto("/Thumb/a%2056_zpsesf4wmsx.jpg~original",
				"/a%2056_zpsv7gp03jw.png~original", "FrameSchool"));
		// 57
		listPhotos.add(new ObjPhoto("/Thumb/a%2057_zpsxua0fx6d.jpg~original",
				"/a%2057_zps8dz22hrh.png~original", "FrameSchool"));
		// 58
		listPhotos.add(new ObjPhoto("/Thumb/a%2058_zpstx25yxzz.jpg~original",
				"/a%2058_zpsd9ns1iqn.png~original", "FrameSchool"));
		// 59
		listPhotos.add(new ObjPhoto("/Thumb/a%2059_zpsn9alg2fo.jpg~original",
				"/a%2059_zpsfcocx892.png~original", "FrameSchool"));
		// 60
		listPhotos.add(new ObjPhoto("/Thumb/a%2060_zps1vvz8lvk.jpg~original",
				"/a%2060_zpsua4fa9c7.png~original", "FrameSchool"));
		// 61
		listPhotos.add(new ObjPhoto("/Thumb/a%2061_zpsbgfafq6u.jpg~original",
				"/a%2061_zpspxsojdvk.png~original", "FrameSchool"));
		// 62
		listPhotos.add(new ObjPhoto("/Thumb/a%2062_zpscqyoa2pt.jpg~original",
				"/a%2062_zps827pdwpt.png~original", "FrameSchool"));
		// 63
		listPhotos.add(new ObjPhoto("/Thumb/a%2063_zpsttgev7tc.jpg~original",
				"/a%2063_zpskqsod06h.png~original", "FrameSchool"));
		// 64
		listPhotos.add(new ObjPhoto("/Thumb/a%2064_zpsbyirgpqz.jpg~original",
				"/a%2064_zpskwct8ayu.png~original", "FrameSchool"));
		// 65
		listPhotos.add(new ObjPhoto("/Thumb/a%2065_zpshwk1r637.jpg~original",
				"/a%2065_zpsqmmtik5q.png~original", "FrameSchool"));
		// 66
		listPhotos.add(new ObjPhoto("/Thumb/a%2066_zps8zbkfzc3.jpg~original",
				"/a%2066_zpsnkpjkc9b.png~original", "FrameSchool"));
		// 67
		listPhotos.add(new ObjPhoto("/Thumb/a%2067_zpsbabzchpo.jpg~original",
				"/a%2067_zps4mqkbonn.png~original", "FrameSchool"));
		// 68
		listPhotos.add(new ObjPhoto("/Thumb/a%2068_zps9fc89a12.jpg~original",
				"/a%2068_zps7agzgjo4.png~original", "FrameSchool"));
		// 69
		listPhotos.add(new ObjPhoto("/Thumb/a%2069_zpswcbgiq32.jpg~original",
				"/a%2069_zpsq9ygcmlg.png~original", "FrameSchool"));
		// 70
		listPhotos.add(new ObjPhoto("/Thumb/a%2070_zpsqhb8msc5.jpg~original",
				"/a%2070_zpsz5wtydfq.png~original", "FrameSchool"));
		// 71
		listPhotos.add(new ObjPhoto("/Thumb/a%2071_zpsuxuwq6g7.jpg~original",
				"/a%2071_zpsu90lux9t.png~original", "FrameSchool"));
		// 72
		listPhotos.add(new ObjPhoto("/Thumb/a%2072_zpsm5blaygp.jpg~original",
				"/a%2072_zpsiozqiwwj.png~original", "FrameSchool"));
		// 73
		listPhotos.add(new ObjPhoto("/Thumb/a%2073_zpsutfcez93.jpg~original",
				"/a%2073_zpszu50ido4.png~original", "FrameSchool"));
		// 74
		listPhotos.add(new ObjPhoto("/Thumb/a%2074_zpswsw1yq7o.jpg~original",
				"/a%2074_zpsdmfnyz6l.png~original", "FrameSchool"));

		// return list of photos with their tags
		return listPhotos;

	}

}
