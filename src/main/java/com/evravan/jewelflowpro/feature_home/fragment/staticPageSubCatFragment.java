/*
 * Shows one level of a static pages tree as a list and opens the next level on tap. onCreateView
 * colors the layout and toolbar from JfColors, reads the page list and title from the fragment
 * arguments, and binds the list to a StaticPagesAdapter. A tapped page with sub pages replaces
 * this fragment in mainListFrame with a new instance of the same class, passing its sub list as
 * arguments, so levels stack on the back stack. A page without sub pages opens WebViewActivity
 * with a server URL built for that page.
 */
package com.evravan.jewelflowpro.feature_home.fragment;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evravan.jewelflowpro.Constants;
import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.common.interfaces.OnStaticPageClickListener;
import com.evravan.jewelflowpro.common.models.StaticPages;
import com.evravan.jewelflowpro.feature_home.adapter.StaticPagesAdapter;
import com.evravan.jewelflowpro.feature_other.WebViewActivity;
import com.evravan.jewelflowpro.utils.jflib.JfColors;
import com.evravan.jewelflowpro.utils.net.NetworkCommunication;

import java.util.ArrayList;

public class staticPageSubCatFragment extends Fragment {

    /**
     * Reused for the web view launch in openStaticPage.
     */
    public Intent intent;

    View view;
    public TextView text;


    private RecyclerView rv_static_pages;
    public StaticPagesAdapter adapter;


    /**
     * Starts empty so the adapter has a list when no arguments arrive; replaced by the argument
     * list otherwise.
     */
    private ArrayList<StaticPages> staticPagesList = new ArrayList<>();
    private LinearLayout subCatMain;

    private Toolbar toolbar;

    private NetworkCommunication net;
    /**
     * Set on each tap that opens a sub list, not in onCreateView.
     */
    FragmentManager frgManager;
    FragmentTransaction frgTransaction;




    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate( R.layout.sub_static_page_frag, container, false );

        subCatMain = this.view.findViewById(R.id.subCatMain);
        subCatMain.setBackgroundColor( JfColors.get("menu_bg_color"));

        toolbar = this.view.findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(JfColors.get( "nav_bar_bg_color" ));
        TextView toolbar_title = toolbar.findViewById(R.id.toolbar_title);
        toolbar_title.setTextColor(JfColors.get( "nav_bar_foreground_color" ));
        ImageView ic_LeftNavBack = toolbar.findViewById(R.id.ic_LeftNavBack);
        // The back icon is tinted with the navigation foreground color so it matches the title
        // text.
        Drawable icBack =  ContextCompat.getDrawable( getActivity() , R.drawable.ic_back );

        icBack.setColorFilter(JfColors.get( "nav_bar_foreground_color" ), PorterDuff.Mode.SRC_ATOP );
        ic_LeftNavBack.setImageDrawable(icBack);

        ic_LeftNavBack.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View view )
            {

                // Going back pops the back stack entry added in openStaticPage, returning to the
                // parent list.
                getActivity().onBackPressed();
            }
        } );

        Bundle getBundle = this.getArguments();
        // Without arguments the title stays unset and the list stays empty.
        if(getBundle != null){
            staticPagesList = getBundle.getParcelableArrayList( "sub_page_list" );
            toolbar_title.setText( "" + getArguments().getString( "selected_page_name" ).toUpperCase()  );
        }


        net = new NetworkCommunication( getActivity() );
        rv_static_pages = this.view.findViewById(R.id.rv_static_pages);


        // Tells the RecyclerView its own size does not change with its items, so item changes need
        // not resize it.
        rv_static_pages.setHasFixedSize(true);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        rv_static_pages.setLayoutManager(linearLayoutManager);

        // The click callback indexes the same staticPagesList given to the adapter, so positions
        // line up.
        rv_static_pages.setAdapter( new StaticPagesAdapter( staticPagesList , R.layout.static_page_item, new OnStaticPageClickListener() {
            @Override
            public void onStaticPageClicked( int position )
            {
                openStaticPage(staticPagesList.get( position ));
            }
        }));




        return view;

    }

    private void openStaticPage(StaticPages page) {

        // Pages with sub pages open another list, others open in a web view
        if( page.getStaticPagesSubCategory() != null && page.getStaticPagesSubCategory().size() > 0) {
            frgManager = this.getFragmentManager();
            Fragment intent = new staticPageSubCatFragment();
            frgTransaction = this.frgManager.beginTransaction();
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList( "sub_page_list", page.getStaticPagesSubCategory() );
            bundle.putString("selected_page_name", page.getItem());
            intent.setArguments( bundle );

            // Enter and exit slide right to left; the pop pair reverses them when the back stack
            // is popped.
            frgTransaction.setCustomAnimations( R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right );
            frgTransaction.replace( R.id.mainListFrame, intent );
            // The back stack entry lets back return to this level instead of leaving the screen.
            frgTransaction.addToBackStack( "static_page_1" );
            frgTransaction.commit();
        }
        else {
            intent = new Intent( getActivity(), WebViewActivity.class );
           // send page name too.
                intent.putExtra( "title", page.getItem());
            // For example, page id 7 yields Server + Folder +
            // "StaticPage?company_code=<code>&page=7&device=android".
            String fetch_url = net.Server + net.Folder + "StaticPage?company_code=" + Constants.getCompanyCode() + "&page=" + page.getPages_id()+"&device=android";
            intent.putExtra( "url", fetch_url );
            startActivity( intent );
        }

    }


}
