/*
 * Value type for one topic: a topic code plus the taxonomy and model versions it belongs to. Two
 * topics are equal only when all three fields match. hashCode is built from the same three fields,
 * so equal topics hash alike. toString lists the three labelled fields, using the helpers g1_2.w
 * and MediaRepository.appendAndBuild.
 */
package topics2;

import com.google.android.gms.internal.play_billing.g1_2;

import A3.MediaRepository;
import t.CoroutineUtils;

public final class Topic {
    public final long mTaxonomyVersion;
    public final long mModelVersion;
    public final int mTopicCode;

    /**
     * Arguments come in the order code, taxonomy version, model version, which differs from the
     * field declaration order.
     */
    public Topic(int topicCode, long taxonomyVersion, long modelVersion) {
        this.mTaxonomyVersion = taxonomyVersion;
        this.mModelVersion = modelVersion;
        this.mTopicCode = topicCode;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Topic)) {
            return false;
        }
        Topic topic = (Topic) obj;
        return this.mTaxonomyVersion == topic.mTaxonomyVersion && this.mModelVersion == topic.mModelVersion && this.mTopicCode == topic.mTopicCode;
    }

    @Override
    public final int hashCode() {
        // Multiplies the taxonomy version's hash by 31, mixes in the model version through
        // combineHash, then adds the topic code's hash.
        return Integer.hashCode(this.mTopicCode) + CoroutineUtils.combineHash(Long.hashCode(this.mTaxonomyVersion) * 31, 31, this.mModelVersion);
    }

    @Override
    public final String toString() {

        StringBuilder sb = new StringBuilder("TaxonomyVersion=")
                .append(this.mTaxonomyVersion)
                .append(", ModelVersion=")
                .append(this.mModelVersion)
                .append(", TopicCode=");
        return g1_2.w("Topic { ", MediaRepository.appendAndBuild(this.mTopicCode, " }", sb));
    }
}
