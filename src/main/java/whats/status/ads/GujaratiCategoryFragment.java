/*
 * Fills a ListView with the category names stored in gujarati_cat and starts
 * GujaratiStatusActivity with a category number when one is tapped. onCreateView prepares the
 * database file, opens the static connection in DatabaseHelper, queries it, closes the cursor, and
 * only then attaches CategoryAdapter and the click listener.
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

public final class GujaratiCategoryFragment extends Fragment {
    DatabaseHelper dbHelper;
     ListView listView;
     
     @Override
     public View onCreateView(LayoutInflater inflater, ViewGroup container,
             Bundle savedInstanceState) {
        
          View v = inflater.inflate(R.layout.a123456789, container, false);
          
          listView = (ListView) v.findViewById(R.id.listView1);
          dbHelper = new DatabaseHelper(getActivity());

      		// An IOException here is printed and then ignored, so the code below still opens and
      		// queries whatever database is present.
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
    		// Reads every row unfiltered and unsorted, keeping column index 1 as the display name.
    		// An empty table leaves the list empty.
    		Cursor cursor = DatabaseHelper.database.rawQuery("SELECT * FROM gujarati_cat ", null);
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
 					
 					
 					Intent i = new Intent(getActivity(), GujaratiStatusActivity.class);

 					// Adds one to the 0-based list position, so the second row shown (position 1)
 					// sends 2.
 					i.putExtra("MSG POSITION",position+1);
 					
 					startActivity(i);
 				}

        	 });
          
      

           

            return v;
     }
     

}
