/*
 * Serializes a ProcessDetails into an encoder context by writing processName, pid, importance and
 * defaultProcess under named keys, in that order. The shared INSTANCE holds no per-call state.
 */
package sessions;

import f6.FieldDescriptor;
import f6.ObjectEncoder;
import f6.ObjectEncoderContext;

public final class ProcessDetailsEncoder implements ObjectEncoder {
    public static final ProcessDetailsEncoder INSTANCE = new ProcessDetailsEncoder();
    public static final FieldDescriptor PROCESS_NAME_KEY = FieldDescriptor.of("processName");
    public static final FieldDescriptor PID_KEY = FieldDescriptor.of("pid");
    public static final FieldDescriptor IMPORTANCE_KEY = FieldDescriptor.of("importance");
    public static final FieldDescriptor DEFAULT_PROCESS_KEY = FieldDescriptor.of("defaultProcess");

    @Override
    public final void encode(Object obj, Object obj2) {
        // The cast throws ClassCastException if any other object is passed. Each field is added
        // through the overload that matches its type.
        ProcessDetails processDetails = (ProcessDetails) obj;
        ((ObjectEncoderContext) obj2).add(PROCESS_NAME_KEY, (Object) processDetails.processName);
        ((ObjectEncoderContext) obj2).add(PID_KEY, processDetails.pid);
        ((ObjectEncoderContext) obj2).add(IMPORTANCE_KEY, processDetails.importance);
        ((ObjectEncoderContext) obj2).add(DEFAULT_PROCESS_KEY, processDetails.defaultProcess);
    }
}
