/*
 * Holds the description of one task: a name, an index, optional photo or message lists, an
 * optional ReadyListener, and an integer mode that each constructor sets. Fields are set only in
 * the constructors, and callers read them back through final getters. Those getters return the
 * stored list and listener references exactly as they were passed in.
 */
package com.evritor.bean;

import java.util.List;

public class ObjHLFuns {
	private String name = null;
	private int index = -1;
	
	private List<ObjPhoto> photos = null;
	private List<String> names = null;
	private List<ObjSMS> messages = null;
	
	private ReadyListener readyListener;
	/**
	 * Starts at -1 before any constructor body runs, so the first constructor falls back to -1
	 * when both lists are null.
	 */
	private int mode = -1;

	public ObjHLFuns(String name, int index, List<ObjPhoto> photos, List<ObjSMS> messages) {
		this.name = name;
		this.index = index;
		this.photos = photos;
		this.names = null;
		this.messages = messages;
		// Messages take precedence: photos alone give 0, and messages give 2 whether or not photos
		// are present.
		this.mode = photos != null?0:mode;
		this.mode = messages != null?2:mode;
	}
	
	public ObjHLFuns(String name, int index, List<ObjPhoto> photos) {
		this.name = name;
		this.index = index;
		this.photos = photos;
		this.names = null;
		this.messages = null;
		this.mode = 10;
	}
	
	public ObjHLFuns(String name, int index, List<ObjPhoto> photos, ReadyListener readyListener) {
		this.name = name;
		this.index = index;
		this.photos = photos;
		this.names = null;
		this.messages = null;
		this.readyListener = readyListener;
		this.mode = 8;
	}
	
	public ObjHLFuns(int index) {
		this.name = null;
		this.index = index;
		this.photos = null;
		this.names = null;
		this.messages = null;
		this.mode = 9;
	}
	
	public ObjHLFuns(String name, int index, ReadyListener readyListener) {
		this.name = name;
		this.index = index;
		this.photos = null;
		this.names = null;
		this.messages = null;
		this.readyListener = readyListener;
		this.mode = 6;
	}
	
	/**
	 * Mode is taken from the caller unchecked, and readyListener stays null.
	 */
	public ObjHLFuns(String name, int index, int mode) {
		this.name = name;
		this.index = index;
		this.photos = null;
		this.names = null;
		this.messages = null;
		this.mode = mode;
	}

	public final int getMode() {
		return mode;
	}

	public final String getName() {
		return name;
	}

	public final int getIndex() {
		return index;
	}

	public final List<ObjPhoto> getPhotos() {
		return photos;
	}

	public final List<String> getNames() {
		return names;
	}

	public final List<ObjSMS> getMessages() {
		return messages;
	}

	public final ReadyListener getReadyListener() {
		return readyListener;
	}

	public static interface ReadyListener {
		public void onReady();
		public void onProgress(int progress);
	}
}
