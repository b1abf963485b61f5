/*
 * Static helpers for points and numbers: point addition, clamping, floor-style modulo,
 * interpolation through Interpolation, and collecting a bound node for a matching named element.
 */
package app.core;

import android.graphics.PointF;

import java.util.List;

public class GeometryUtils {
   public static PointF scratchPoint = new PointF();

   public static PointF addPoints(PointF point1, PointF point2) {
      return new PointF(point1.x + point2.x, point1.y + point2.y);
   }

   /**
    * If min exceeds max, the result is min. For example, clamp(1, 4, 2) gives 4.
    */
   public static float clamp(float value, float min, float max) {
      return Math.max(min, Math.min(max, value));
   }

   public static int clampInt(int value, int min, int max) {
      return Math.max(min, Math.min(max, value));
   }

   /**
    * Adds to destList only when node1 matches the element's name under flag. The node added is
    * node2 bound to that name, with the element attached.
    */
   public static void collectMatching(Node node1, int flag, List<Node> destList, Node node2, NamedElement element) {
      if (node1.matches(element.getName(), flag)) {
         destList.add(node2.bind(element.getName()).withElement(element));
      }
   }

   /**
    * Both arguments are truncated to int first, and the result takes the divisor's sign. For
    * floorMod(-7, 3), division gives -2; the signs differ and the remainder is -1, so the quotient
    * becomes -3 and -7 - 3*(-3) = 2. A divisor smaller than 1 in magnitude truncates to 0 and
    * throws ArithmeticException.
    */
   public static int floorMod(float value, float divisor) {
      int intValue = (int)value;
      int intDivisor = (int)divisor;

      int result = intValue / intDivisor;
      int signFactor = 1;
      if ((intValue ^ intDivisor) < 0) {
         signFactor = 0;
      }

      int remainder = intValue % intDivisor;

      if (signFactor == 0 && remainder != 0) {
         result--;
      }
      return intValue - intDivisor * result;
   }

   public static float lerp(float value1, float value2, float value3) {
      return Interpolation.interpolate(value2, value1, value3, value1);
   }
}
