/*
 * Groups image items under a bucket name, with a public count starting at zero.
 */
package com.elmetia.barchat.ui.pubshow;

import java.util.List;

public class ImageBucket {
	public int count = 0;
	public String bucketName;
	public List<ImageItem> imageList;
}
