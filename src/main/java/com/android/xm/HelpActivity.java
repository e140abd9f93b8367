/*
 * Lists help topics and opens the tapped one in HelpDetailActivity. onCreate shows a progress
 * dialog and requests the list once through downData with flag 1 and no parameters. The reply goes
 * through getJsonData to the handler, which dismisses the dialog, parses the reply into helpModels
 * and refreshes the adapter.
 */
package com.android.xm;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.adapter.HelpAdapter;
import com.android.model.HelpModel;
import com.android.util.UrlUtils;

import java.util.ArrayList;

/**
 * 帮助栏目
 */
public class HelpActivity extends BaseActivity {

    /**
     * Shared with the adapter and filled in place by HelpModel.jiexi, so the adapter needs only a
     * notify afterwards.
     */
    private ArrayList<HelpModel> helpModels = new ArrayList<HelpModel>();
    private HelpAdapter helpAdapter;

    @SuppressLint("NewApi")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addOurView(R.layout.activity_help);
        doImageViewRight.setVisibility(View.GONE);
        ListView listview = (ListView) findViewById(R.id.help_listview);
        titleTextView.setText("帮助");

        helpAdapter = new HelpAdapter(baseContext, helpModels);
        listview.setAdapter(helpAdapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // The id and title go under "n_id" and "title", the keys HelpDetailActivity reads.
                bundle.putString("n_id", helpModels.get(position).getN_id());
                bundle.putString("title", helpModels.get(position).getN_title());
                jumpIntoOtherUI(HelpDetailActivity.class);
            }
        });

        progressDialog = ProgressDialog.show(baseContext, null, progressString,
                true);
        progressDialog.setCancelable(true);
        // The help list request takes no parameters.
        String[] strings = {};
        downData(1, UrlUtils.getHelp(), 3600 * 24 * 7, 1, strings);
    }

    Handler handler = new Handler() {
        @TargetApi(Build.VERSION_CODES.KITKAT)
        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);
            if (msg.what == 1) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                // A null or empty reply leaves the list as it was, though the dialog has already
                // been dismissed.
                if (msg.obj != null && !isEmpty(msg.obj.toString())) {
                    HelpModel.jiexi(msg.obj.toString(), helpModels);
                    helpAdapter.notifyDataSetChanged();
                }
            }
        }
    };

    @Override
    public void getJsonData(String data, int flag) {
        Message msg = new Message();
        msg.obj = data;
        msg.what = flag;
        handler.sendMessage(msg);
    }

    @Override
    public void popClick(int which) {
    }

}
