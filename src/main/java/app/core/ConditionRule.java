package app.core;

import java.util.List;

/**
 * Condition rule message: an optional case-sensitivity flag, a pattern,
 * a list of candidate values and a match type.
 */
public final class ConditionRule extends ProtoMessage<ConditionRule, ConditionRuleBuilder>
        implements ConditionRuleOrBuilder {
    public ConditionRule() {
        pattern_ = "";
        values_ = (ProtoList<String>) (ProtoList) ProtoArrayList.EMPTY;
    }

    private int bitField0_;
    private boolean caseSensitive_;

    public final boolean hasCaseSensitive() {
        return ((bitField0_ & 0x00000001) != 0);
    }

    public final boolean getCaseSensitive() {
        return caseSensitive_;
    }

    private String pattern_;

    public final boolean hasPattern() {
        return ((bitField0_ & 0x00000002) != 0);
    }

    public final String getPattern() {
        return pattern_;
    }

    private ProtoList<String> values_;

    public final List<String>
    getValuesList() {
        return values_;
    }

    public final int getValuesCount() {
        return values_.size();
    }

    private int matchType_;

    public final boolean hasMatchType() {
        return ((bitField0_ & 0x00000004) != 0);
    }

    public final com.google.android.gms.internal.measurement.Ho177nb94TsroZO1beY3psskje getMatchType() {
        com.google.android.gms.internal.measurement.Ho177nb94TsroZO1beY3psskje result =
                com.google.android.gms.internal.measurement.Ho177nb94TsroZO1beY3psskje.lB9xd4wdPRpNGiFDopRt(matchType_);
        return result == null
                ? com.google.android.gms.internal.measurement.Ho177nb94TsroZO1beY3psskje.UNKNOWN_MATCH_TYPE : result;
    }

    // Operation codes are 1-based; codes without a case yield null.
    @Override
    public final Object dynamicMethod(int method, Object arg0, Object arg1) {
        switch (method - 1) {
            case 0: {
                return (byte) 1;
            }
            case 2: {
                Object[] objects = new Object[] {
                        "",
                        "",
                        MatchTypeVerifier.INSTANCE,
                        "",
                        "",
                        "",
                };
                String info = "";
                return new MessageSchemaInfo(DEFAULT_INSTANCE, info, objects);
            }
            case 3: {
                return new ConditionRule();
            }
            case 4: {
                return new ConditionRuleBuilder(0);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            default: {
                return null;
            }
        }
    }

    private static final ConditionRule DEFAULT_INSTANCE;
    static {
        ConditionRule defaultInstance = new ConditionRule();
        DEFAULT_INSTANCE = defaultInstance;
        ProtoMessage.registerDefaultInstance(
                ConditionRule.class, defaultInstance);
    }

    public static ConditionRule getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ConditionRule defaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
