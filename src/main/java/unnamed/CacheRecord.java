/*
 * Holds a source, a policy and a string tag in final fields that the constructor sets once,
 * without checks, so any of them may be null.
 */
package unnamed;

public class CacheRecord {

    public final RecordSource source;
    public final RecordPolicy policy;
    public final String tag;

    public CacheRecord(RecordSource source, RecordPolicy policy, String tag) {
        this.source = source;
        this.policy = policy;
        this.tag = tag;
    }

}
