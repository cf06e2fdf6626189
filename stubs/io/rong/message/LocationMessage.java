// Stand-in for RongCloud IMLib's io.rong.message.LocationMessage: a point, its place name and a map
// picture. Relay type "location": {"lat", "lng", "poi", "imgUri", "user"}.
package io.rong.message;

import android.net.Uri;

import org.json.JSONObject;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag("location")
public class LocationMessage extends MessageContent {
	private double lat;
	private double lng;
	private String poi;
	private Uri imgUri;

	public static LocationMessage obtain(double lat, double lng, String poi, Uri imgUri) {
		LocationMessage message = new LocationMessage();
		message.lat = lat;
		message.lng = lng;
		message.poi = poi;
		message.imgUri = imgUri;
		return message;
	}

	private LocationMessage() {
	}

	public LocationMessage(JSONObject json) {
		super(json);
		lat = json.optDouble("lat");
		lng = json.optDouble("lng");
		poi = json.optString("poi", null);
		imgUri = uri(json, "imgUri");
	}

	/**
	 * encode returns a JSONObject here, unlike IMLib, whose encode returns the JSON as a byte
	 * array.
	 */
	@Override
	public JSONObject encode() {
		JSONObject json = super.encode();
		put(json, "lat", lat);
		put(json, "lng", lng);
		put(json, "poi", poi);
		put(json, "imgUri", imgUri == null ? null : imgUri.toString());
		return json;
	}

	public String getPoi() {
		return poi;
	}

	public double getLat() {
		return lat;
	}

	public double getLng() {
		return lng;
	}
}
