/*
 * Holds a layer's scale, rotation and x and y position together with a matrix. The setters only
 * store values: nothing here builds the matrix from them or redraws the view, so whoever changes
 * them has to rebuild the matrix and apply it.
 */
package com.evritor.view;

import android.content.Context;
import android.graphics.Matrix;
import android.widget.ImageView;

/**
 * A collage layer: an image drawn through its own matrix, rebuilt by the editor from the layer's
 * scale, rotation and position.
 */
public class PhotoView extends ImageView {
	/**
	 * The getter returns this same instance, so changes made through it hold for the view.
	 */
	private final Matrix photoMatrix = new Matrix();
	/**
	 * The defaults of scale 1, no rotation and position 0,0 describe an unmoved layer.
	 */
	private float photoScale = 1;
	private float photoRotation = 0;
	private float positionX = 0;
	private float positionY = 0;

	public PhotoView(Context context) {
		super(context);
	}

	public Matrix getPhotoMatrix() {
		return photoMatrix;
	}

	public float getPhotoScale() {
		return photoScale;
	}

	public void setPhotoScale(float photoScale) {
		this.photoScale = photoScale;
	}

	public float getPhotoRotation() {
		return photoRotation;
	}

	public void setPhotoRotation(float photoRotation) {
		this.photoRotation = photoRotation;
	}

	public float getPositionX() {
		return positionX;
	}

	public void setPositionX(float positionX) {
		this.positionX = positionX;
	}

	public float getPositionY() {
		return positionY;
	}

	public void setPositionY(float positionY) {
		this.positionY = positionY;
	}
}
