/*
 * Hashes the whole array with the platform MD5 digest into 32 lower-case hex characters, or
 * returns null if MD5 is unavailable.
 */
package net.sourceforge.gallarel;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digest of bytes as lower-case hex.
 */
public class MD5 {

	public static String getMessageDigest(byte[] buffer) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(buffer))
				hex.append(String.format("%02x", b & 0xff));
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			return null;
		}
	}
}
