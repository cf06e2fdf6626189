package com.elmetia.barchat.support;

import java.io.IOException;

import standin.server.BarServer;

/**
 * Starts the stand-in server once per Robolectric sandbox and points the JVM's HTTP proxy at it, so
 * every fixed host the app names (203.0.113.x, the image hosts) reaches it and nothing else. The
 * proxy is set again on each call: test classes in another sandbox have a server of their own.
 */
public final class ServerRule {

	private static BarServer server;

	private ServerRule() {
	}

	public static synchronized BarServer server() {
		if (server == null) {
			try {
				server = BarServer.start(0);
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
		}
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.port()));
		System.setProperty("http.nonProxyHosts", "");
		return server;
	}
}
