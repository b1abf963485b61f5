/*
 * Protobuf-lite message holding an optional case-sensitivity flag, a pattern string, a repeated
 * list of string values and a match type stored as an int. Whether each singular field was set is
 * tracked in bitField0_, so the has methods report presence independently of the stored value.
 * dynamicMethod is the hook the protobuf runtime calls to obtain new instances, builders, schema
 * info and the shared default instance, which the static block creates and registers.
 */
package app.core;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal.ProtobufList;

import java.util.List;

/**
 * Condition rule message: an optional case-sensitivity flag, a pattern,
 * a list of candidate values and a match type.
 */
public final class ConditionRule extends GeneratedMessageLite<ConditionRule, ConditionRuleBuilder>
        implements ConditionRuleOrBuilder {
    /**
     * Starting the pattern and the list with real objects means getPattern and getValuesList do
     * not return null on a fresh message.
     */
    public ConditionRule() {
        pattern_ = "";
        values_ = emptyProtobufList();
    }

    /**
     * Presence bits: 0x1 for caseSensitive, 0x2 for pattern, 0x4 for matchType; the values list
     * has no bit and is judged by its size instead.
     */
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

    private ProtobufList<String> values_;

    public final List<String>
    getValuesList() {
        return values_;
    }

    public final int getValuesCount() {
        return values_.size();
    }

    /**
     * Held as a raw int, so getMatchType has to convert it on each call.
     */
    private int matchType_;

    public final boolean hasMatchType() {
        return ((bitField0_ & 0x00000004) != 0);
    }

    public final com.google.android.gms.internal.measurement.Ho177nb94TsroZO1beY3psskje getMatchType() {
        // Whatever the lookup returns is used unless it is null, in which case UNKNOWN_MATCH_TYPE
        // is returned, so this getter never yields null.
        com.google.android.gms.internal.measurement.Ho177nb94TsroZO1beY3psskje result =
                com.google.android.gms.internal.measurement.Ho177nb94TsroZO1beY3psskje.lB9xd4wdPRpNGiFDopRt(matchType_);
        return result == null
                ? com.google.android.gms.internal.measurement.Ho177nb94TsroZO1beY3psskje.UNKNOWN_MATCH_TYPE : result;
    }

    // Operations without a case yield null.
    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        // Case 0 returns 1, telling the runtime the message is always initialized; cases 3 and 4
        // create a fresh message and builder, and case 5 hands back the shared default.
        switch (method.ordinal()) {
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
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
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
        // Creating and registering the default when the class loads ensures the runtime can find
        // it before any parse or getDefaultInstance call.
        ConditionRule defaultInstance = new ConditionRule();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                ConditionRule.class, defaultInstance);
    }

    public static ConditionRule getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Returns the same shared object as getDefaultInstance.
     */
    public static ConditionRule defaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
