/*
 * Serializes a DataCollectionStatus into an encoder context by writing its performance,
 * crashlytics and sessionSamplingRate fields under named keys. One shared INSTANCE serves every
 * call.
 */
package sessions;

import f6.FieldDescriptor;
import f6.ObjectEncoder;
import f6.ObjectEncoderContext;

public final class DataCollectionStatusEncoder implements ObjectEncoder {
    public static final DataCollectionStatusEncoder INSTANCE = new DataCollectionStatusEncoder();
    public static final FieldDescriptor PERFORMANCE_KEY = FieldDescriptor.of("performance");
    public static final FieldDescriptor CRASHLYTICS_KEY = FieldDescriptor.of("crashlytics");
    public static final FieldDescriptor SESSION_SAMPLING_RATE_KEY = FieldDescriptor.of("sessionSamplingRate");

    @Override
    public final void encode(Object obj, Object obj2) {
        // The cast throws ClassCastException for any other type. The three adds run in field
        // order, and the rate goes through the double overload of add.
        DataCollectionStatus dataCollectionStatus = (DataCollectionStatus) obj;
        ((ObjectEncoderContext) obj2).add(PERFORMANCE_KEY, (Object) dataCollectionStatus.performance);
        ((ObjectEncoderContext) obj2).add(CRASHLYTICS_KEY, (Object) dataCollectionStatus.crashlytics);
        ((ObjectEncoderContext) obj2).add(SESSION_SAMPLING_RATE_KEY, dataCollectionStatus.sessionSamplingRate);
    }
}
