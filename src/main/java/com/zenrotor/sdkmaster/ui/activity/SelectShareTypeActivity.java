/*
 * Shows the msgText extra and, when tapped, hands the same text to the system share sheet as a
 * plain-text ACTION_SEND through a chooser.
 */
package com.zenrotor.sdkmaster.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zenrotor.sdkmaster.utils.RUtils;

/**
 * 分享页面，系统分享发送 msgText
 */
public class SelectShareTypeActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(RUtils.layout(this, "yl_share"));
        final String text = getIntent().getStringExtra("msgText");
        ((TextView) findViewById(RUtils.id(this, "yl_share_text"))).setText(text);
        findViewById(RUtils.id(this, "yl_share_system")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent send = new Intent(Intent.ACTION_SEND);
                send.setType("text/plain");
                send.putExtra(Intent.EXTRA_TEXT, text);
                // The chooser lists every app that accepts text/plain and asks the user to pick
                // one each time, even if a default app is set.
                startActivity(Intent.createChooser(send, "分享"));
            }
        });
    }
}
