/*
 * Plain mutable record for one gallery image and its selection state.
 */
package com.cydalor.gallery;

public class CustomGallery {

	public String sdcardPath;
	public String imageId;
	public boolean isSelected = false;
	public boolean isUrl;

}
