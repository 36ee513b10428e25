/*
 * Loads the punjabi_cat category names into a ListView and launches PunjabiStatusActivity for a
 * tapped entry. The required order is: ensure the database file exists, open it through
 * DatabaseHelper's static methods, query and close the cursor, then bind CategoryAdapter and
 * register the click listener.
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

public final class PunjabiCategoryFragment extends Fragment {
    DatabaseHelper dbHelper;
    ListView listView;
   
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
       
         View v = inflater.inflate(R.layout.a123456789, container, false);
         
         listView = (ListView) v.findViewById(R.id.listView1);
         dbHelper = new DatabaseHelper(getActivity());

     		// If creating the database throws, the trace is printed and execution continues to
     		// openDatabase and the query.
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
		// Column index 1 of each row becomes one list entry, in the order SQLite returns the rows.
		// No rows means an empty list.
		Cursor cursor = DatabaseHelper.database.rawQuery("SELECT * FROM punjabi_cat ", null);
        	 while (cursor.moveToNext())
        	 {
                  String name = cursor.getString(1);
                  
                  list.add(name);
        	 } 
        	 // The cursor is closed once reading ends, and the names remain in the list for the
        	 // adapter.
        	 cursor.close();
      
        
          CategoryAdapter adapter = new CategoryAdapter(getActivity(), list);
          
        	  
          listView.setAdapter(adapter);
          
           
          listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

        	  
        	  
 			@Override
 			public void onItemClick(AdapterView<?> parent, View view,
 					int position, long id) {
 				
 				
 				Intent i = new Intent(getActivity(), PunjabiStatusActivity.class);

 				// Adds one to the tapped index, so position 0 is sent as 1 and position 6 as 7.
 				i.putExtra("MSG POSITION",position+1);
 				
 				startActivity(i);
 			}
    	    

    	});
           
           
          

           return v;
    }
    

}
