/*
 * Shortens a count to at most one decimal place, adding a k, m or b suffix after dividing by a
 * thousand, million or billion. The int and String overloads convert their input and delegate to
 * the Long version.
 */
package com.cydalor.utils;

import java.text.DecimalFormat;

public class CountUtil{
  
    public static String getFormattedCount(int count){
        return getFormattedCount(Long.valueOf(count));
    }
  
    public static String getFormattedCount(String count){
        // Non-numeric text makes parseLong throw NumberFormatException.
        return getFormattedCount(Long.valueOf(Long.parseLong(count)));
    }
  
  public static String getFormattedCount(Long count){
      String output;
      String metrics;
      DecimalFormat dec = new DecimalFormat("#.#");
      Double doubleCount;
      // Below 1000, including all negatives, no suffix is added: 999 gives "999" and -5000 gives
      // "-5000". Above that, 1500 gives "1.5k" and 1234567 gives "1.2m".
      if(count < 1000){
          output = dec.format(count);
      } else {
          if(count < 1000000){
              doubleCount = count / 1000.0;
              metrics = "k";
          } else if(count < 1000000000){
              doubleCount = count / 1000000.0;
              metrics = "m";
          } else {
              doubleCount = count / 1000000000.0;
              metrics = "b";
          }
          // Rounding can reach the next unit without switching suffix: 999999 becomes 999.999,
          // which prints as "1000k".
          output = dec.format(doubleCount) + metrics;
      }
      return output;
  }
}
