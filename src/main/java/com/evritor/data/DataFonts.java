package com.evritor.data;

import java.util.ArrayList;
import java.util.List;

public class DataFonts {
	public static List<String> loadFontUrls() {
		String a = "a", s = "s", e = "e", t = "t", c = ":", d = "/";
		String cdndomain = a+s+s+e+t+s+c+d+d;
		List<String> list = new ArrayList<String>();
		
		list.add(cdndomain+"fonts/tahoma.ttf");
		
		return list;
	}
}
