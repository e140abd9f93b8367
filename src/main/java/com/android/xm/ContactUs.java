/*
 * Shows contact options as five tappable rows handled by one shared listener, which compares the
 * clicked view against each bound layout. Depending on the row, it dials a fixed number, copies
 * shown text to the clipboard, opens PositionDisplay, or opens the shown web address in a viewer.
 */
package com.android.xm;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.util.CommonTools;

public class ContactUs extends BaseActivity {
    @Bind(R.id.contact_layout1)
    RelativeLayout contactLayout1;
    @Bind(R.id.contact_layout2)
    RelativeLayout contactLayout2;
    @Bind(R.id.contact_layout6)
    RelativeLayout contactLayout6;
    @Bind(R.id.contact_layout3)
    RelativeLayout contactLayout3;
    @Bind(R.id.contact_layout4)
    RelativeLayout contactLayout4;
    @Bind(R.id.flag6)
    TextView flag6;
    @Bind(R.id.flag3)
    TextView flag3;
    @Bind(R.id.text4)
    TextView text4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        addOurView(R.layout.contact_us);
        // Binding must happen before the listeners below are attached, because the layout fields
        // are null until then.
        ButterKnife.bind(this);

        titleTextView.setText("联系我们");
        doImageViewRight.setVisibility(View.GONE);

        contactLayout1.setOnClickListener(onClickListener);
        contactLayout2.setOnClickListener(onClickListener);
        contactLayout3.setOnClickListener(onClickListener);
        contactLayout4.setOnClickListener(onClickListener);
        contactLayout6.setOnClickListener(onClickListener);
    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Identity checks against the bound fields choose the action; any other view does
            // nothing.
            if (v == contactLayout1) {
                CommonTools.call("4000000000", baseContext);
            } else if (v == contactLayout2) {
                ClipboardManager cm = (ClipboardManager) baseContext.getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies whatever flag3 currently shows, so the copied value follows the layout
                // text.
                cm.setText(flag3.getText());
                toast("复制成功");
            } else if (v == contactLayout3) {
                jumpIntoOtherUI(PositionDisplay.class);
            } else if (v == contactLayout4) {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                // The URI comes straight from text4's displayed text, so changing that text
                // changes where the link goes.
                Uri content_url = Uri.parse(text4.getText().toString());
                intent.setData(content_url);
                startActivity(intent);
            } else if (v == contactLayout6) {
                ClipboardManager cm = (ClipboardManager) baseContext.getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText(flag6.getText());
                toast("复制成功");
            }
        }
    };

    /**
     * No request is started in this class, so nothing arrives here to handle.
     */
    @Override
    public void getJsonData(String jsonString, int number) {

    }

    @Override
    public void popClick(int i) {

    }
}
