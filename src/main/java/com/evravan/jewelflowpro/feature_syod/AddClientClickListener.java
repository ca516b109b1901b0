/*
 * Click handler that opens the AddClient screen from the owning activity. When the logged-in
 * client type is "4", a distributor with a non-empty id must be selected: without one it shows a
 * long error toast and stops, and with one it passes that id as the "client_id" extra.
 */
package com.evravan.jewelflowpro.feature_syod;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.feature_client.AddClient;
import com.evravan.jewelflowpro.utils.PrefManager;
import com.evravan.jewelflowpro.utils.jflib.JfToast;

class AddClientClickListener implements View.OnClickListener {
    final SubmitYourOwnDesign owner;

    AddClientClickListener(SubmitYourOwnDesign owner) {
        this.owner = owner;
    }

    public void onClick(View v) {
        if (PrefManager.getLoginData(owner, "client_type").equalsIgnoreCase("4")
                && (owner.selectedDistributor == null || owner.selectedDistributor.getId().isEmpty())) {
            JfToast.makeText(
                    owner,
                    owner.getString(R.string.handlingerror_distrubutor),
                    Toast.LENGTH_LONG
            );
            return;
        }
        Intent i = new Intent(owner, AddClient.class);
        // The guard above has already returned for type "4" without a distributor, so
        // selectedDistributor is non-null here and getId() can be read.
        if (PrefManager.getLoginData(owner, "client_type").equalsIgnoreCase("4")) {
            i.putExtra("client_id", owner.selectedDistributor.getId());
        }
        owner.startActivity(i);
    }
}
