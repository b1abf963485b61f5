package app.core;

/**
 * Holds seven boolean flags. The constructor arguments are not used: every
 * flag but the last is set.
 */
public final class BooleanFlags {
  public final boolean flag1;
  public final boolean flag2;
  public final boolean flag3;
  public final boolean flag4;
  public final boolean flag5;
  public final boolean flag6;
  public final boolean flag7;
  /** The gate of the at-a-glance sources (weather, battery, calendar): the first flag. */
  public final boolean widgetsEnabled;

  public BooleanFlags(boolean value1, boolean value2, boolean value3, boolean value4, boolean value5) {
    flag1 = true;
    flag2 = true;
    flag3 = true;
    flag4 = true;
    flag5 = true;
    flag6 = true;
    // flag7 is the only flag that is false, for every instance.
    flag7 = false;
    widgetsEnabled = flag1;
  }

  @Override
  public String toString() {
    // Always prints "E(1=true, 2=true, 3=true, 4=true, 5=true, 6=true, 7=false)".
    StringBuilder sb = new StringBuilder("E(1=");
    sb.append(flag1);
    sb.append(", 2=");
    sb.append(flag2);
    sb.append(", 3=");
    sb.append(flag3);
    sb.append(", 4=");
    sb.append(flag4);
    sb.append(", 5=");
    sb.append(flag5);
    sb.append(", 6=");
    sb.append(flag6);
    sb.append(", 7=");
    sb.append(flag7);
    sb.append(')');
    return sb.toString();
  }
}
