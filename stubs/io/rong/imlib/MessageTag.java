// Stand-in for RongCloud IMLib's message type tag (io.rong.imlib): names a MessageContent class on
// the relay ("type" of a message, see RongIMClient). RongIMClient.registerMessageType requires it.
package io.rong.imlib;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface MessageTag {
	String value();
}
