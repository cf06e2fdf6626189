/*
 * Serializable record of one image with its paths and a grid selection flag.
 */
package com.elmetia.barchat.ui.pubshow;

import java.io.Serializable;

public class ImageItem implements Serializable {

	private static final long serialVersionUID = -5881741397493540591L;

	public String imageId;
	public String thumbnailPath;
	public String imagePath;
	public boolean isSelected = false;

}
