// Stand-in for RongCloud IMLib's io.rong.imlib.AnnotationNotFoundException: thrown by
// RongIMClient.registerMessageType when the content class carries no @MessageTag.
package io.rong.imlib;

public class AnnotationNotFoundException extends Exception {
	public AnnotationNotFoundException(String message) {
		super(message);
	}
}
