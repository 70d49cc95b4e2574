/*
 * Serializes a SessionEvent under three named keys. The event type is always written as
 * SESSION_START, followed by the event's session data and application info.
 */
package sessions;

import f6.FieldDescriptor;
import f6.ObjectEncoder;
import f6.ObjectEncoderContext;

public final class SessionEventEncoder implements ObjectEncoder {
    public static final SessionEventEncoder INSTANCE = new SessionEventEncoder();
    public static final FieldDescriptor EVENT_TYPE_KEY = FieldDescriptor.of("eventType");
    public static final FieldDescriptor SESSION_DATA_KEY = FieldDescriptor.of("sessionData");
    public static final FieldDescriptor APPLICATION_INFO_KEY = FieldDescriptor.of("applicationInfo");

    @Override
    public final void encode(Object obj, Object obj2) {
        SessionEvent sessionEvent = (SessionEvent) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        // The event type is written from the constant rather than from the event, because
        // SessionEvent keeps no such field.
        objectEncoderContext.add(EVENT_TYPE_KEY, (Object) EventType.SESSION_START);
        objectEncoderContext.add(SESSION_DATA_KEY, (Object) sessionEvent.sessionData);
        objectEncoderContext.add(APPLICATION_INFO_KEY, (Object) sessionEvent.applicationInfo);
    }
}
