/*
 * Two static pass-throughs: one looks up an entry in a q_2 by class, and one forwards a request to
 * the platform TopicsManager, which reports the outcome to the receiver through the given
 * executor.
 */
package topics2;

import android.adservices.topics.GetTopicsRequest;
import android.adservices.topics.TopicsManager;
import android.os.OutcomeReceiver;

import o.DecodedImage;
import y9.q_2;

public abstract class TopicsApi {

    public static Object getByClass(q_2 collection, Class type) {
        return collection.get(type);

    }

    public static void requestTopics(TopicsManager manager, GetTopicsRequest request, DecodedImage executor, OutcomeReceiver receiver) {
        manager.getTopics(request, executor, receiver);
    }

}
