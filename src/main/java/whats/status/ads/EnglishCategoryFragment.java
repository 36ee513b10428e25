/*
 * Shows the english_cat categories and opens EnglishStatusActivity for the one tapped.
 * onCreateView first ensures the database file exists, then opens DatabaseHelper's shared static
 * connection. It reads column 1 of every row into a list of names and binds that list with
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

public final class EnglishCategoryFragment extends Fragment {
     DatabaseHelper dbHelper;
       ListView listView;
      
       @Override
       public View onCreateView(LayoutInflater inflater, ViewGroup container,
               Bundle savedInstanceState) {
          
            View v = inflater.inflate(R.layout.a123456789, container, false);
            
          
           listView = (ListView) v.findViewById(R.id.listView1);
           dbHelper = new DatabaseHelper(getActivity());

   		// If the copy throws, only the stack trace is printed; opening the database and querying
   		// still go ahead.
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
   		// Rows come back unsorted, in SQLite's order, and index 1 must be the name column. With no
   		// rows the list is simply empty.
   		Cursor cursor = DatabaseHelper.database.rawQuery("SELECT * FROM english_cat ", null);
      while (cursor.moveToNext())
      {
         String name = cursor.getString(1);
         
         list.add(name);
        
      }
      // The cursor is closed right after reading, and the names already stored in the list stay
      // usable.
      cursor.close();

      
        CategoryAdapter adapter = new CategoryAdapter(getActivity(), list);

       

        listView.setAdapter(adapter);
           // The click handler uses the fragment's host activity as the Intent's context, so it
           // depends on the fragment still being attached when the tap arrives.
           listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					
					Intent i = new Intent(getActivity(), EnglishStatusActivity.class);

					// categories are stored 1-based
					i.putExtra("MSG POSITION",position+1);
					
					startActivity(i);
				}
   	    

   	});
           return v;
       }


}
