package com.elmetia.barchat.https;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Ciphers request text for the server: AES/ECB/PKCS5Padding with a fixed 16-byte key over the UTF-8
 * bytes, written out as Base64 (no line breaks). The server undoes it with the same key.
 */
public class CipherTool {

	private static final String KEY = "barchat-meet-key";

	public static String getCipherString(String text) throws UnsupportedEncodingException {
		try {
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY.getBytes("UTF-8"), "AES"));
			return Base64.encodeToString(cipher.doFinal(text.getBytes("UTF-8")), Base64.NO_WRAP);
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException("加密失败", e);
		}
	}
}
