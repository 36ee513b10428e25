/*
 * Builds the list of tamil_cat category names and opens TamilStatusActivity for the chosen one.
 * Before querying, it ensures the database exists and opens the shared static connection held in
 * DatabaseHelper. The cursor is drained into a list of names, closed, and rendered with
 * CategoryAdapter.
 */
package whats.status.ads;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import java.io.IOException;
import java.util.ArrayList;

public final class TamilCategoryFragment extends Fragment {
    DatabaseHelper dbHelper;
    ListView listView;
   
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
       
         View v = inflater.inflate(R.layout.a123456789, container, false);
         
         listView = (ListView) v.findViewById(R.id.listView1);
         dbHelper = new DatabaseHelper(getActivity());

     		// A copy failure is printed only, and the code continues to open and query the
     		// database.
     		try {
     			dbHelper.createDatabaseIfMissing();
     			// load database
     		}
     		catch (IOException ioe) {
     			ioe.printStackTrace();
     		}
     		// open database
     		DatabaseHelper.openDatabase();
   
          ArrayList<String> list = new ArrayList<String>();
 		// Reads all rows in SQLite's own order. Column index 1 must contain the category name. An
 		// empty table yields no list rows.
 		Cursor cursor = DatabaseHelper.database.rawQuery("SELECT * FROM tamil_cat ", null);
         	 while (cursor.moveToNext())
         	 {
                  String name = cursor.getString(1);
                  
                  list.add(name);
         	 } 
         	 cursor.close();
          
            CategoryAdapter adapter = new CategoryAdapter(getActivity(), list);
            listView.setAdapter(adapter);
         
          listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					
					
					Intent i = new Intent(getActivity(), TamilStatusActivity.class);

					// The number sent is the 0-based position plus one, so tapping the fourth row
					// sends 4.
					i.putExtra("MSG POSITION",position+1);
					
					startActivity(i);
				}
	    

	});

           return v;
    }
    

}
