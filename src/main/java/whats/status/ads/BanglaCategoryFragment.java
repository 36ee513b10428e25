/*
 * Builds the Bangla category list view in a fixed order. It makes sure the database file exists,
 * calls DatabaseHelper.openDatabase, reads bangla_cat through the static DatabaseHelper.database,
 * and binds the resulting names with CategoryAdapter. The query runs on that shared static
 * connection, so it depends on openDatabase having been called just before it. A tap forwards only
 * a number, never the name itself.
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

/**
 * Lists the categories in bangla_cat. A tap opens BanglaDetailActivity with the chosen category
 * number.
 */
public final class BanglaCategoryFragment extends Fragment {
    DatabaseHelper dbHelper;
    ListView listView;

     @Override
     public View onCreateView(LayoutInflater inflater, ViewGroup container,
             Bundle savedInstanceState) {
        
          View v = inflater.inflate(R.layout.a123456789, container, false);
          
          
          listView = (ListView) v.findViewById(R.id.listView1);
          dbHelper = new DatabaseHelper(getActivity());

      		// A failed copy only prints its stack trace. openDatabase and the query still run
      		// afterwards.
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
                   
                    // There is no WHERE or ORDER BY, so every row is read in the order SQLite
                    // returns it. Column index 1 is taken as the name, so the table must keep the
                    // name in its second column. An empty table gives an empty list and an empty
                    // ListView.
                    Cursor cursor = DatabaseHelper.database.rawQuery("SELECT * FROM bangla_cat ", null);
            
               
               while (cursor.moveToNext()) {
                   String name = cursor.getString(1);
                   
                   list.add(name);

               }
               // The cursor is closed before the adapter is built, because the list already holds
               // the name strings.
               cursor.close();

                   CategoryAdapter adapter = new CategoryAdapter(getActivity(), list);

                  
                   
                   listView.setAdapter(adapter);
                 
               
              
               listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

    				@Override
    				public void onItemClick(AdapterView<?> parent, View view,
    						int position, long id) {
    					
    					Intent i = new Intent(getActivity(), BanglaDetailActivity.class);

    					// The number is 1-based: tapping the first row (position 0) sends 1, and
    					// tapping the third row sends 3.
    					i.putExtra("MSG POSITION",position+1);
    					
    					
    					startActivity(i);
    				}
       	    

       	});

              return v;
     }

}
