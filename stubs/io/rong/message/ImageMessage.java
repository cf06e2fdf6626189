// Stand-in for RongCloud IMLib's io.rong.message.ImageMessage: a picture with its thumbnail.
// Stored: {"thumbUri", "localUri", "remoteUri", "extra", "user"}. RongIMClient uploads the local
// files before sending, so on the relay (type "image") thumbUri and remoteUri are http URLs and
// localUri is left out.
package io.rong.message;

import android.net.Uri;

import org.json.JSONObject;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag("image")
public class ImageMessage extends MessageContent {
	private Uri thumUri;
	private Uri localUri;
	private Uri remoteUri;
	private String extra;

	public static ImageMessage obtain(Uri thumUri, Uri localUri) {
		ImageMessage message = new ImageMessage();
		message.thumUri = thumUri;
		message.localUri = localUri;
		return message;
	}

	private ImageMessage() {
	}

	public ImageMessage(JSONObject json) {
		super(json);
		thumUri = uri(json, "thumbUri");
		localUri = uri(json, "localUri");
		remoteUri = uri(json, "remoteUri");
		extra = json.optString("extra", null);
	}

	@Override
	public JSONObject encode() {
		JSONObject json = super.encode();
		put(json, "thumbUri", thumUri == null ? null : thumUri.toString());
		put(json, "localUri", localUri == null ? null : localUri.toString());
		put(json, "remoteUri", remoteUri == null ? null : remoteUri.toString());
		put(json, "extra", extra);
		return json;
	}

	public Uri getThumUri() {
		return thumUri;
	}

	public Uri getLocalUri() {
		return localUri;
	}

	public Uri getRemoteUri() {
		return remoteUri;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}
}
