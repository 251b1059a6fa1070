package jalreria.fal.abjad;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's SQLite database helper. The app keeps no tables yet, so onCreate creates none.
 */
public class DB extends SQLiteOpenHelper {

  public DB(Context context) {
    super(context, "abjad.db", null, 1);
  }

  @Override
  public void onCreate(SQLiteDatabase db) {
  }

  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
  }
}
