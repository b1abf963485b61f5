/*
 * Evaluates script operators: each instance serves either the arithmetic family or the bitwise
 * family, and the constructor records which operator names it serves in the inherited operators
 * collection. evaluate receives an operator name, the evaluation context and the raw argument
 * list. It maps the name to an operator constant, checks the argument count, resolves each
 * argument through the context and computes the value as a double. Results come back as
 * NumberValue, or as StringValue for concatenating additions, and names outside the family go to
 * throwUnsupported.
 */
package app.core;

import com.google.android.gms.internal.measurement.dyJ12pdUCa6WZUAJse4KVufhlt;
import java.util.List;

public final class ArithmeticOperator extends ScriptFunction {
    // 1 selects the arithmetic operators, any other value the bitwise ones
    public final int kind;

    /**
     * Registers the operator names this instance handles: kind 1 gets the ten arithmetic and
     * increment/decrement names, and every other value gets the seven bitwise names; the early
     * returns keep the two lists from mixing.
     */
    public ArithmeticOperator(int i) {
        this.kind = i;
        switch (i) {
            case 1:
                this.operators.add(dyJ12pdUCa6WZUAJse4KVufhlt.ADD);
                this.operators.add(dyJ12pdUCa6WZUAJse4KVufhlt.DIVIDE);
                this.operators.add(dyJ12pdUCa6WZUAJse4KVufhlt.MODULUS);
                this.operators.add(dyJ12pdUCa6WZUAJse4KVufhlt.MULTIPLY);
                this.operators.add(dyJ12pdUCa6WZUAJse4KVufhlt.NEGATE);
                this.operators.add(dyJ12pdUCa6WZUAJse4KVufhlt.POST_DECREMENT);
                this.operators.add(dyJ12pdUCa6WZUAJse4KVufhlt.POST_INCREMENT);
                this.operators.add(dyJ12pdUCa6WZUAJse4KVufhlt.PRE_DECREMENT);
                this.operators.add(dyJ12pdUCa6WZUAJse4KVufhlt.PRE_INCREMENT);
                this.operators.add(dyJ12pdUCa6WZUAJse4KVufhlt.SUBTRACT);
                return;
            default:
                this.operators.add(dyJ12pdUCa6WZUAJse4KVufhlt.BITWISE_AND);
                this.operators.add(dyJ12pdUCa6WZUAJse4KVufhlt.BITWISE_LEFT_SHIFT);
                this.operators.add(dyJ12pdUCa6WZUAJse4KVufhlt.BITWISE_NOT);
                this.operators.add(dyJ12pdUCa6WZUAJse4KVufhlt.BITWISE_OR);
                this.operators.add(dyJ12pdUCa6WZUAJse4KVufhlt.BITWISE_RIGHT_SHIFT);
                this.operators.add(dyJ12pdUCa6WZUAJse4KVufhlt.BITWISE_UNSIGNED_RIGHT_SHIFT);
                this.operators.add(dyJ12pdUCa6WZUAJse4KVufhlt.BITWISE_XOR);
                return;
        }
    }

    @Override
    public final EvalValue evaluate(String str, EvalContext evalContext, List list) {
        // kind 0 takes the bitwise branch below, and any other value, including 1, takes this
        // arithmetic branch.
        switch (this.kind) {
            default:
                EvalValue result;
                // The name is turned into an operator constant first, so a name from the other
                // family, such as BITWISE_AND here, reaches the default case.
                dyJ12pdUCa6WZUAJse4KVufhlt operator = ScriptUtils.parseOperator(str);
                Double valueOf;
                EvalValue first;
                EvalValue second;
                switch (operator) {
                    case ADD:
                        ScriptUtils.checkArgCount("ADD", 2, list);
                        first = evalContext.resolve((EvalValue) list.get(0));
                        second = evalContext.resolve((EvalValue) list.get(1));
                        // Concatenation is used when either operand is undefined or a string, so
                        // undefined plus 2 gives text, not a number; otherwise the asDouble values
                        // are summed, e.g. 1 and 2 give a NumberValue of 3.0.
                        if ((first instanceof UndefinedValue) || (first instanceof StringValue) || (second instanceof UndefinedValue) || (second instanceof StringValue)) {
                            // String.valueOf turns a null asString result into the text null, so
                            // concat does not fail on it.
                            result = new StringValue(String.valueOf(first.asString()).concat(String.valueOf(second.asString())));
                        } else {
                            result = new NumberValue(Double.valueOf(first.asDouble() + second.asDouble()));
                        }
                        return result;
                    case DIVIDE:
                        ScriptUtils.checkArgCount("DIVIDE", 2, list);
                        first = evalContext.resolve((EvalValue) list.get(0));
                        second = evalContext.resolve((EvalValue) list.get(1));
                        // Plain double division: a zero divisor yields Infinity, or NaN for 0/0,
                        // rather than an exception.
                        valueOf = Double.valueOf(first.asDouble() / second.asDouble());
                        return new NumberValue(valueOf);
                    case MODULUS:
                        ScriptUtils.checkArgCount("MODULUS", 2, list);
                        first = evalContext.resolve((EvalValue) list.get(0));
                        second = evalContext.resolve((EvalValue) list.get(1));
                        // Java's double remainder keeps the sign of the dividend, so -7 % 3 gives
                        // -1.0, and any value % 0 gives NaN.
                        valueOf = Double.valueOf(first.asDouble() % second.asDouble());
                        return new NumberValue(valueOf);
                    case MULTIPLY:
                        ScriptUtils.checkArgCount("MULTIPLY", 2, list);
                        first = evalContext.resolve((EvalValue) list.get(0));
                        second = evalContext.resolve((EvalValue) list.get(1));
                        valueOf = Double.valueOf(first.asDouble() * second.asDouble());
                        return new NumberValue(valueOf);
                    case NEGATE:
                        ScriptUtils.checkArgCount("NEGATE", 1, list);
                        // Takes exactly one operand and negates its asDouble value, so 0 becomes
                        // -0.0.
                        valueOf = Double.valueOf(-evalContext.resolve((EvalValue) list.get(0)).asDouble());
                        return new NumberValue(valueOf);
                    case POST_DECREMENT:
                    case POST_INCREMENT:
                        // both operands are evaluated, the first one is the result
                        ScriptUtils.checkArgCount(str, 2, list);
                        // The count check reports the name as passed in, so it names whichever
                        // post operator was called; the second operand is resolved but its value
                        // is dropped.
                        result = evalContext.resolve((EvalValue) list.get(0));
                        evalContext.resolve((EvalValue) list.get(1));
                        return result;
                    case PRE_DECREMENT:
                    case PRE_INCREMENT:
                        // Pre forms take one operand and return it as resolved; no arithmetic is
                        // applied here.
                        ScriptUtils.checkArgCount(str, 1, list);
                        return evalContext.resolve((EvalValue) list.get(0));
                    case SUBTRACT:
                        ScriptUtils.checkArgCount("SUBTRACT", 2, list);
                        EvalValue minuend = evalContext.resolve((EvalValue) list.get(0));
                        // Subtraction is computed as the negated subtrahend plus the minuend, e.g.
                        // 5 and 3 give -3.0 + 5.0 = 2.0; the minuend is resolved first, keeping
                        // left-to-right order.
                        Double negated = -evalContext.resolve((EvalValue) list.get(1)).asDouble();
                        valueOf = (negated == null ? Double.valueOf(Double.NaN) : negated) + minuend.asDouble();
                        return new NumberValue(valueOf);
                    default:
                        // If throwUnsupported returns, throw null raises a NullPointerException,
                        // so this case never yields a value.
                        throwUnsupported(str);
                        throw null;
                }
            case 0:
                dyJ12pdUCa6WZUAJse4KVufhlt bitwiseOperator = ScriptUtils.parseOperator(str);
                Double bitwiseValue;
                NumberValue numberValue;
                switch (bitwiseOperator) {
                    case BITWISE_AND:
                        ScriptUtils.checkArgCount("BITWISE_AND", 2, list);
                        // Both operands pass through toInt32, and the integer result is widened
                        // back to a double for NumberValue.
                        bitwiseValue = Double.valueOf((double) (ScriptUtils.toInt32(evalContext.resolve((EvalValue) list.get(0)).asDouble()) & ScriptUtils.toInt32(evalContext.resolve((EvalValue) list.get(1)).asDouble())));
                        numberValue = new NumberValue(bitwiseValue);
                        break;
                    case BITWISE_LEFT_SHIFT:
                        ScriptUtils.checkArgCount("BITWISE_LEFT_SHIFT", 2, list);
                        // The shift count goes through toUint32 and is masked with 31, so it stays
                        // in 0..31; a count of 33 masks to 1.
                        bitwiseValue = Double.valueOf((double) (ScriptUtils.toInt32(evalContext.resolve((EvalValue) list.get(0)).asDouble()) << ((int) (ScriptUtils.toUint32(evalContext.resolve((EvalValue) list.get(1)).asDouble()) & 31))));
                        numberValue = new NumberValue(bitwiseValue);
                        break;
                    case BITWISE_NOT:
                        ScriptUtils.checkArgCount("BITWISE_NOT", 1, list);
                        // XOR with -1 flips every bit, the same as ~, so 5 gives -6.
                        bitwiseValue = Double.valueOf((double) (ScriptUtils.toInt32(evalContext.resolve((EvalValue) list.get(0)).asDouble()) ^ -1));
                        numberValue = new NumberValue(bitwiseValue);
                        break;
                    case BITWISE_OR:
                        ScriptUtils.checkArgCount("BITWISE_OR", 2, list);
                        bitwiseValue = Double.valueOf((double) (ScriptUtils.toInt32(evalContext.resolve((EvalValue) list.get(0)).asDouble()) | ScriptUtils.toInt32(evalContext.resolve((EvalValue) list.get(1)).asDouble())));
                        numberValue = new NumberValue(bitwiseValue);
                        break;
                    case BITWISE_RIGHT_SHIFT:
                        ScriptUtils.checkArgCount("BITWISE_RIGHT_SHIFT", 2, list);
                        bitwiseValue = Double.valueOf((double) (ScriptUtils.toInt32(evalContext.resolve((EvalValue) list.get(0)).asDouble()) >> ((int) (ScriptUtils.toUint32(evalContext.resolve((EvalValue) list.get(1)).asDouble()) & 31))));
                        numberValue = new NumberValue(bitwiseValue);
                        break;
                    case BITWISE_UNSIGNED_RIGHT_SHIFT:
                        ScriptUtils.checkArgCount("BITWISE_UNSIGNED_RIGHT_SHIFT", 2, list);
                        // Unlike the signed shift, the left operand is converted with toUint32 and
                        // shifted with >>>, which fills with zero bits.
                        bitwiseValue = Double.valueOf((double) (ScriptUtils.toUint32(evalContext.resolve((EvalValue) list.get(0)).asDouble()) >>> ((int) (ScriptUtils.toUint32(evalContext.resolve((EvalValue) list.get(1)).asDouble()) & 31))));
                        numberValue = new NumberValue(bitwiseValue);
                        break;
                    case BITWISE_XOR:
                        ScriptUtils.checkArgCount("BITWISE_XOR", 2, list);
                        bitwiseValue = Double.valueOf((double) (ScriptUtils.toInt32(evalContext.resolve((EvalValue) list.get(0)).asDouble()) ^ ScriptUtils.toInt32(evalContext.resolve((EvalValue) list.get(1)).asDouble())));
                        numberValue = new NumberValue(bitwiseValue);
                        break;
                    default:
                        // Same fallback as the arithmetic branch, for names outside the bitwise
                        // family.
                        throwUnsupported(str);
                        throw null;
                }
                // Every bitwise case assigns numberValue and breaks to this single return.
                return numberValue;
        }
    }
}
