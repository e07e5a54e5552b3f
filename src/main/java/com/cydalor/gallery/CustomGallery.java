package com.cydalor.gallery;

/**
 * Plain holder for one gallery entry. Every entry starts unselected.
 */
public class CustomGallery {

	public String sdcardPath;
	public String imageId;
	public boolean isSeleted = false;
	public boolean isUrl;

}
