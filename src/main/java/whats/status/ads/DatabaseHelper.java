package whats.status.ads;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Ships a prebuilt SQLite file in assets and copies it into the app's databases folder on first
 * use.
 */
public final class DatabaseHelper extends SQLiteOpenHelper{

	public Context context;
	private static String databasePath="/data/data/whats.status.ssw/databases/";
	
	/**
	 * Static, so one opened handle is shared by every helper instance and by openDatabase().
	 */
	static SQLiteDatabase database;

	    public DatabaseHelper(Context context) {
	        super(context, "wpdb.sqlite", null, 1);
	        this.context = context;
	        databasePath = context.getDatabasePath("wpdb.sqlite").getParent() + "/";
	    }    


	    @Override
	    public final void onCreate(SQLiteDatabase db) {
	    }

	    @Override
	    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	    }

	    @Override
		public final synchronized void close()
		{
	    	    // Closes the shared static handle before the helper's own, so a later
	    	    // openDatabase() is needed to query again.
	    	    if(database != null)
	    		    database.close();
	    	    super.close();
		}
	    
	    // Creates a empty database in the system and rewrites it with your own database.
	    // Checks first if the database already exists to avoid re-copying the file each time the application opens.
	    public final void createDatabaseIfMissing() throws IOException
	    {	    	   
	            File dbFile = new File(databasePath + "wpdb.sqlite");
	            if(!dbFile.exists())
	            {
	            	// Opening a writable database first creates the databases folder and an empty
	            	// file, so the FileOutputStream below has a directory to write into.
	            	this.getWritableDatabase();
	                copyDatabaseFromAssets();
	            }
	    }

	    // Copies your database from your local assets-folder to the just created empty database in the system folder, from where it can be accessed and handled.
	    // This is done by transferring bytestream.
	    private void copyDatabaseFromAssets() throws IOException
	    {
	        InputStream inputStream = context.getAssets().open("wpdb.sqlite");
	        String outFileName = databasePath + "wpdb.sqlite";
	        OutputStream outputStream = new FileOutputStream(outFileName);
	        byte[] buffer = new byte[1024];
	        int length;
	        // A read of -1 at end of stream ends the loop; a read of 0 would also stop it early.
	        while ((length = inputStream.read(buffer))>0)
	        {
	                outputStream.write(buffer,0,length);
	        }
	        outputStream.flush();
	        outputStream.close();
	        inputStream.close();
	    }
	    

	    // Open the database, so we can query it.
	    public static void openDatabase() throws SQLException
	    {
	        String path = databasePath + "wpdb.sqlite";
	        // Stored in the static field; throws SQLException if the file has not been copied yet.
	        database = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE);
	    }
	
}
