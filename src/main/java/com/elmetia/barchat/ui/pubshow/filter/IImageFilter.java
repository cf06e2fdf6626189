/*
 * Filters read colorArray, write destArray via setPixel, and return the same Image.
 */
package com.elmetia.barchat.ui.pubshow.filter;

/**
 * 图片滤镜：读入Image的原图像素，把结果写进它的目标像素，返回同一个Image
 */
public interface IImageFilter {
	Image process(Image imageIn);
}
