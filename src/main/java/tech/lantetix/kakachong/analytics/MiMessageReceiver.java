/*
 * Subclasses the push SDK receiver, overriding nothing, so base behaviour applies.
 */
package tech.lantetix.kakachong.analytics;

import com.xiaomi.mipush.sdk.PushMessageReceiver;

public class MiMessageReceiver extends PushMessageReceiver {

}
