// Stand-in for RongCloud IMLib's io.rong.imlib.model.UserInfo: the sender's id, name and head
// picture carried inside each MessageContent.
package io.rong.imlib.model;

import android.net.Uri;

public class UserInfo {
	final String userId;
	final String name;
	final Uri portraitUri;

	public UserInfo(String userId, String name, Uri portraitUri) {
		this.userId = userId;
		this.name = name;
		this.portraitUri = portraitUri;
	}

	public String getName() {
		return name;
	}

	public Uri getPortraitUri() {
		return portraitUri;
	}
}
