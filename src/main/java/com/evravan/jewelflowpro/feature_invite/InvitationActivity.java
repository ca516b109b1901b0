/*
 * Loads the signed-in user's invitations from the server once, when the screen is created. The
 * reply is parsed into a list that the adapter reads by reference. A no-data view is shown only
 * when a successful reply holds zero rows. Every failure, whether the server's own refusal, an
 * unparsable reply or a network error, ends in a toast and leaves the list as it was.
 */
package com.evravan.jewelflowpro.feature_invite;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.evravan.jewelflowpro.Constants;
import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.common.models.InviteHelper;
import com.evravan.jewelflowpro.feature_invite.adapter.InviteListAdapter;
import com.evravan.jewelflowpro.utils.SingletonClass;
import com.evravan.jewelflowpro.utils.jflib.JfColors;
import com.evravan.jewelflowpro.utils.jflib.JfServer;
import com.evravan.jewelflowpro.utils.jflib.JfToast;
import com.evravan.jewelflowpro.utils.jflib.JfToolbar;
import com.evravan.jewelflowpro.utils.net.NetworkCommunication;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The invitations the user has sent (drawer row "Invitations"): name, display type, status and
 * whom each invites.
 */
public class InvitationActivity extends AppCompatActivity {

    /**
     * Shared with InviteListAdapter, so it is cleared and refilled in place rather than replaced;
     * the adapter keeps this same reference.
     */
    private final ArrayList<InviteHelper> inviteList = new ArrayList<>();
    private InviteListAdapter adapter;
    private View tv_no_data;
    private NetworkCommunication net;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invitation);
        new JfToolbar().setUp(this, null, getString(R.string.invitations));
        net = new NetworkCommunication(this);
        findViewById(R.id.main_layout).setBackgroundColor(JfColors.get("body_background"));
        tv_no_data = findViewById(R.id.tv_no_data);
        RecyclerView rv_invitations = findViewById(R.id.rv_invitations);
        rv_invitations.setLayoutManager(new LinearLayoutManager(this));
        adapter = new InviteListAdapter(inviteList, null);
        rv_invitations.setAdapter(adapter);
        // This is the only call, so the list loads once per activity creation; an activity
        // recreated after a configuration change requests it again.
        fetchInvitations();
    }

    private void fetchInvitations() {
        // The endpoint is the NetworkCommunication server and folder followed by the fixed path
        // Invitation/invitation_list.
        String url = net.Server + net.Folder + "Invitation/invitation_list";
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", SingletonClass.getinstance().userId);
        params.put("company_code", Constants.getCompanyCode());
        JfServer.request(this, url, params, true, "InvitationActivity", "invitation_list", new JfServer.onJfSResponse() {
            @Override
            public void onRequestStart() {
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // The ack must be exactly the string "1". Otherwise the server's msg is shown
                    // and the current list stays untouched; a missing msg key throws into the
                    // catch below.
                    if (!jsonObject.getString("ack").equals("1")) {
                        JfToast.makeText(InvitationActivity.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT);
                        return;
                    }
                    // Clearing first means a second successful reply replaces the rows instead of
                    // adding duplicates.
                    inviteList.clear();
                    JSONArray data = jsonObject.getJSONArray("data");
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject obj = data.getJSONObject(i);
                        InviteHelper invite = new InviteHelper();
                        invite.setName(obj.getString("name"));
                        // name, display_type and status are required: getString throws on a
                        // missing key, and the catch shows the generic error before the adapter is
                        // notified.
                        invite.setDisplay_type(obj.getString("display_type"));
                        invite.setStatus(obj.getString("status"));
                        // optString yields "" when invite_to is missing, so this field never fails
                        // the parse.
                        invite.setInvite_to(obj.optString("invite_to"));
                        inviteList.add(invite);
                    }
                    adapter.notifyDataSetChanged();
                    // The no-data view is updated only on this success path; failures keep its
                    // earlier visibility.
                    tv_no_data.setVisibility(inviteList.isEmpty() ? View.VISIBLE : View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                    JfToast.makeText(InvitationActivity.this, getString(R.string.someting_went_wrong), Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onError(VolleyError error) {
                // A network failure only shows a toast; the list and the no-data view are left as
                // they were.
                JfToast.makeText(InvitationActivity.this, getString(R.string.someting_went_wrong), Toast.LENGTH_SHORT);
            }
        });
    }
}
