/*
 * Builds RuleKey messages. Both constructors start from RuleKey's shared default key.
 */
package app.core;

import com.google.protobuf.GeneratedMessageLite;

public final class RuleBuilder extends GeneratedMessageLite.Builder<RuleKey, RuleBuilder> {
    public RuleBuilder() {
        super(RuleKey.defaultKey());
    }

    public RuleBuilder(ResultUtils resultUtils) {
        super(RuleKey.defaultKey());
    }
}
