/*
 * Finds an enum constant by exact, case-sensitive name through a linear scan, returning null when
 * none matches.
 */
package com.dralanor.scratch.core;

public class SCRATCHEnumUtils {

   public static <E extends Enum<E>> E getEnum(E[] values, String enumName) {
      for (E enumValue : values) {
         if (enumValue.name().equals(enumName)) {
            return enumValue;
         }
      }
      return null;
   }
}
