package app.core;

public final class RuleBuilder extends KeyedBase<RuleKey, RuleBuilder> {
    public RuleBuilder() {
        super(RuleKey.defaultKey());
    }

    public RuleBuilder(ResultUtils resultUtils) {
        super(RuleKey.defaultKey());
    }
}
