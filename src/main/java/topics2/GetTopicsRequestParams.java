/*
 * Value object holding one flag, shouldRecordObservation, with equality and hashing based only on
 * that flag and a fixed description in toString.
 */
package topics2;

public final class GetTopicsRequestParams {
    public final boolean shouldRecordObservation;

    public GetTopicsRequestParams(boolean shouldRecordObservation) {
        this.shouldRecordObservation = shouldRecordObservation;
    }

    @Override
    public final boolean equals(Object obj) {
        // The same reference is equal at once; otherwise only another instance with the same flag
        // is equal.
        if (this != obj) {
            if (obj instanceof GetTopicsRequestParams) {
                GetTopicsRequestParams getTopicsRequestParams = (GetTopicsRequestParams) obj;
                if (this.shouldRecordObservation == getTopicsRequestParams.shouldRecordObservation) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Adds a fixed constant to the flag's hash, so the two possible flag values give two
        // different hashes.
        return Boolean.hashCode(this.shouldRecordObservation) + 1169068184;
    }

    @Override
    public final String toString() {
        // The SDK name in this text is fixed, and only the flag value varies.
        return "GetTopicsRequest: adsSdkName=com.google.android.gms.ads, shouldRecordObservation=" + this.shouldRecordObservation;
    }
}
