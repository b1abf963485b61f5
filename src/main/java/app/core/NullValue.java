/*
 * The evaluator's null value: it reads as false, 0.0 and the string "null", returns no iterator,
 * and rejects every function call with an IllegalStateException naming the function.
 */
package app.core;

import java.util.Iterator;
import java.util.List;

public final class NullValue implements EvalValue {

  @Override
  public Iterator<EvalValue> iterator() {
    return null;
  }

  @Override
  public Boolean asBoolean() {
    return false;
  }

  @Override
  public Double asNumber() {
    return 0.0;
  }

  @Override
  public String asString() {
    return "null";
  }

  @Override
  public EvalValue callFunction(
      String name, EvalContext frame, List<EvalValue> args) {
    throw new IllegalStateException(String.format("null has no function %s", name));
  }

  @Override
  public EvalValue self() {
    // Returns the shared NULL constant rather than this object, so every NullValue resolves to
    // that one value.
    return NULL;
  }

  /**
   * Equality goes by type alone, so any two NullValue objects are equal, and the constant hash of
   * 1 keeps hashCode consistent with that.
   */
  @Override
  public boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    return (obj instanceof NullValue);
  }

  @Override
  public int hashCode() {
    return 1;
  }

}
