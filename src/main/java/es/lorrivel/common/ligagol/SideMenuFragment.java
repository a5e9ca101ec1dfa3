/*
 * Side menu list: onActivityCreated fills a MenuAdapter with fixed entries, each a label and an
 * icon, and registers itself as the click listener. Clicks are mapped by row position to the
 * activity for that section, which is then started. The settings entry is added only when a
 * configuration activity class name is set in resources. A click on it loads that class by name
 * and falls back to the "more" screen if the class cannot be found.
 */
package es.lorrivel.common.ligagol;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class SideMenuFragment extends ListFragment implements AdapterView.OnItemClickListener {
  
    private static final String LOGGER = SideMenuFragment.class.getName(); 

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without a parent, so layout parameters from the container are not applied to
        // the root.
        return inflater.inflate(R.layout.list, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        
        MenuAdapter adapter = new MenuAdapter(getActivity());
        initMenu(adapter);
        setListAdapter(adapter);
        
        this.getListView().setOnItemClickListener(this);
    }

    /**
     * Order matters: onItemClick maps positions 0 to 7 onto these rows in this sequence, so adding
     * or moving an entry means changing the switch too.
     */
    private void initMenu(MenuAdapter adapter) {
        // Add menu items
        adapter.add(new MenuItem(getString(R.string.tabNews),         R.drawable.icon_news));
        adapter.add(new MenuItem(getString(R.string.tabLive),         R.drawable.icon_live));
        adapter.add(new MenuItem(getString(R.string.tabLiga),         R.drawable.icon_liga));
        adapter.add(new MenuItem(getString(R.string.tabClasif),       R.drawable.icon_table));
        adapter.add(new MenuItem(getString(R.string.tabResults),      R.drawable.icon_result));
        adapter.add(new MenuItem(getString(R.string.tabTeam),         R.drawable.icon_team));
        adapter.add(new MenuItem(getString(R.string.tabMore),         R.drawable.icon_more));
        // The settings row is the eighth row, position 7, and exists only when the class name
        // resource is non-empty.
        if( getString(R.string.classConfigActivity) != null && !getString(R.string.classConfigActivity).equals("") )
            adapter.add(new MenuItem(getString(R.string.tabConfig),       R.drawable.icon_settings));
    }
    
    @Override
    public void onItemClick(AdapterView<?> adapter, View view, int index, long id) {
        Log.d(LOGGER, "onItemClick: "+index);
      
        Intent intent;
        switch( index ) {
            case 0: intent = new Intent( getActivity(), MainActivity.class ); break;
            case 1: intent = new Intent( getActivity(), LiveActivity.class ); break;
            case 2: intent = new Intent( getActivity(), LigaActivity.class ); break;
            case 3: intent = new Intent( getActivity(), ClasifActivity.class ); break;
            case 4: intent = new Intent( getActivity(), ResultActivity.class ); break;
            case 5: intent = new Intent( getActivity(), TeamActivity.class ); break;
            // Loads the activity by its fully qualified name from resources and passes "Equipo" as
            // -1 in its extras; if the class is missing, the click opens MoreActivity instead.
            case 7: {
                try {
                    intent = new Intent( getActivity(), Class.forName(getString(R.string.classConfigActivity)) );
                    Bundle bundle = new Bundle();
                    bundle.putInt("Equipo", -1);
                    intent.putExtras(bundle);
                } catch (ClassNotFoundException e) {
                    Log.d(LOGGER, "Error getting config Activity.");
                    intent = new Intent( getActivity(), MoreActivity.class );
                }
                break;
            }
            // Position 6 is the "more" row; any unmapped position also lands here.
            case 6:
            default: intent = new Intent( getActivity(), MoreActivity.class );
        }
        startActivity(intent);
    }
    
    public class MenuAdapter extends ArrayAdapter<MenuItem> {

        public MenuAdapter(Context context) {
            super(context, 0);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row when the list provides one and inflates a fresh row otherwise,
            // then fills its icon and title from the item at that position.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.sidemenu_row, null);
            }
            ((ImageView) convertView.findViewById(R.id.row_icon)).setImageResource(getItem(position).getIconRes());
            ((TextView) convertView.findViewById(R.id.row_title)).setText(getItem(position).getTag());
            return convertView;
        }
    }
    
    /**
     * Holds a row's title and drawable resource id; both are set only in the constructor.
     */
    private final class MenuItem {
        private String tag;
        private int iconRes;
        
        String getTag() { return tag; }
        int getIconRes() { return iconRes; }

        private MenuItem( String aTag, int iconResourceId) {
            tag = aTag;
            iconRes = iconResourceId;
        }
    }
}
