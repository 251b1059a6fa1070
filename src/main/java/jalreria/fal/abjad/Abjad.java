/*
 * Sums letter values for a word: each character is looked up in a table of letter groups and
 * mapped to the number at the same index, and characters with no match add zero.
 */
package jalreria.fal.abjad;

import android.util.Log;

public class Abjad {

  private static final int[] VALUES = {
    1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 20, 30, 40, 50, 60, 70, 80, 90, 100, 200, 300, 400, 500, 600, 700, 800, 900, 1000
  };

  private static final String[] HOROOF = {
    "اآ", "ب", "ج", "د", "ه", "و", "ز", "ح", "ط", "ی", "ک", "ل", "م", "ن", "س", "ع", "ف", "ص", "ق", "ر", "ش", "ت", "ث", "خ", "ذ", "ض", "ظ", "غ"
  };

  private static int getValue(String huroof) {
    int i = 0;
    for (String s : HOROOF) {
      // This checks contains, not equality, so the first group holding the character wins, and
      // every letter in a two-letter group gets that group's value.
      if (s.contains(huroof)) return VALUES[i];
      i++;
    }
    Log.i("hz", "index of:" + huroof + " not found");
    return 0;
  }

  public static int getStringValue(String word) {
    int sum = 0;
    for (int i = 0; i < word.length(); i++) {
      String hroof = word.substring(i, i + 1);
      sum += getValue(hroof);
    }
    Log.i("hz", "abjab:" + sum);
    return sum;
  }
}
