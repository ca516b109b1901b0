/*
 * Picks the server base URL and API folder once, at construction, from Firebase values in
 * preferences, debug values in preferences, or fixed demo values.
 */
package com.evravan.jewelflowpro.utils.net;

import android.app.Activity;
import android.content.Context;

import com.evravan.jewelflowpro.Constants;
import com.evravan.jewelflowpro.utils.Common;
import com.evravan.jewelflowpro.utils.PrefManager;

public class NetworkCommunication {

    /**
     * Field initializers run before the constructor body, so this is always true when the paths
     * are chosen.
     */
    public boolean DEMO_MODE = true;


    Context ctx;
    public  NetworkCommunication(Activity activity){
        this.ctx = activity.getBaseContext();
        setServerAndFolderPath();
    }
    public  NetworkCommunication(Context ctx){
        this.ctx = ctx;
        setServerAndFolderPath();
    }

    public String Server = "http://prod.example/";
    public String Folder = "online_api/v3/";

    private void setServerAndFolderPath() {
        if(Constants.isFireBaseConfigured){

            Server = PrefManager.getFirebaseServerUrl(ctx);
            Folder = PrefManager.getFirebaseFolderUrl(ctx);

        } else  if(Common.init().isJewelflowDebugApp()){

            Server = PrefManager.getGlobalData(ctx,"key_server");
            Folder = PrefManager.getGlobalData(ctx,"key_folder");

        } else {

                // Reached only when neither the Firebase nor the debug-app check holds; it also
                // sets the shared static unified-project flag.
                if (DEMO_MODE) {
                    Constants.is_unified_project = true;
                    Server = "http://demo.example/";
                    Folder = "online_api/v3/";
                }

        }
    }
}
