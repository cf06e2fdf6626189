/*
 * Personal album whose raw form is the comma-separated memberAlbum. initResultFilePaths turns each
 * entry into a full URL by prefixing url_web through StringUtils.getImgAppendUrl and keeps the
 * result in resultFilePaths. It must run after memberAlbum and url_web are set, or
 * getResultFilePaths returns an empty array or bare file names. getFilePaths always re-splits the
 * raw string and ignores that cache.
 */
package com.elmetia.barchat.entity;

import android.text.TextUtils;

import com.elmetia.barchat.utils.StringUtils;

import java.io.Serializable;

/**
 * 个人相册
 */
public class MyPhotoEntity implements Serializable {

	/**
	 * Changing this breaks reading of instances serialized with the old value.
	 */
	private static final long serialVersionUID = 5446444337990437168L;
	String files;
	String memberAlbum;
	/**
	 * 头像的前缀
	 */
	String url_img;
	/**
	 * 照片的前缀
	 */
	String url_web;
	
	/**
	 * Cached full URLs; never handed out as null by getResultFilePaths.
	 */
	private String[] resultFilePaths;
	
    /**
     * 获取到所有的网络图片路径。
     * @return 网络图片路径
     */
	public String [] getResultFilePaths() {
		// Before initResultFilePaths or setFilePaths has run, this stores and returns an empty
		// array.
		if(resultFilePaths == null){
			resultFilePaths = new String[0];
		}
		return resultFilePaths;
	}
	
	public void setFilePaths(String [] filesPath){
		// A null argument becomes an empty array, so the cache stays non-null.
		resultFilePaths = filesPath==null? new String[0]:filesPath;
	}
	
	public void initResultFilePaths() {
		if(TextUtils.isEmpty(memberAlbum)){
			resultFilePaths = new String[0];
		}else{
			resultFilePaths = memberAlbum.split(",");
			for (int i = 0; i < resultFilePaths.length; i++) {
				String fileName = resultFilePaths[i];
				String urlPrifix = getUrl_web();
				// An entry is left as its bare file name when url_web is empty or the entry itself
				// is empty, e.g. "a,,b" keeps "" in the middle.
				if (!TextUtils.isEmpty(urlPrifix)
						&& !TextUtils.isEmpty(fileName)) {
					String url = StringUtils.getImgAppendUrl(urlPrifix,
							fileName);
					resultFilePaths[i] = url;
				}
			}
		}
	}

    /**
     * 获取相册中原始的文件路径列表。
     */
	public String[] getFilePaths() {
		// Split afresh on every call, so the result reflects the current memberAlbum, not the
		// cached URLs.
		String[] resultFilePaths_temp = TextUtils.isEmpty(memberAlbum) ? new String[0]
				: memberAlbum.split(",");
		return resultFilePaths_temp;
	}
	
	
	public String getFiles() {
		return files;
	}

	public void setFiles(String files) {
		this.files = files;
	}

	public String getMemberAlbum() {
		return memberAlbum;
	}

	public void setMemberAlbum(String memberAlbum) {
		this.memberAlbum = memberAlbum;
	}

	public String getUrl_img() {
		return url_img;
	}

	public void setUrl_img(String url_img) {
		this.url_img = url_img;
	}

	public String getUrl_web() {
		return url_web;
	}

	public void setUrl_web(String url_web) {
		this.url_web = url_web;
	}

}
