/*
 * Activity that, on creation, reads an optional "extra" string from its launching intent and
 * enters a loading state. While loading, it shows a spinner progress dialog that the back key
 * cannot dismiss. The dialog is dismissed by goToMainActivity, which also finishes the activity,
 * and by onDestroy.
 */
package com.zenrotor.sdkmaster.GROMore;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;

public class RewardVideoActivity extends Activity {
    private static final String TAG = RewardVideoActivity.class.getSimpleName();
    private boolean mLoadSuccess, mIsLoadedAndShow;
    private String mAdUnitVerticalId = "AD_UNIT_ID_PLACEHOLDER";
    private String extra;
    private ProgressDialog mProgressDialog;


    private void getExtraInfo() {
        Intent intent = getIntent();
        // With no intent, extra stays null.
        if (intent == null) return;
        extra = intent.getStringExtra("extra");

    }


    private void goToMainActivity() {
        hideLoadingDialog();
        finish();
    }


    /*
     * 加载广告
     */
    private void loadAd() {
        showLoadingDialog("正在请求！");
        mLoadSuccess = false;
        mIsLoadedAndShow = true;
    }



    public void initAdLoader(){
    }

    public void initListener(){

    }

    private void showRewardAd() {

    }

    /**
     * 隐藏进度对话框
     */
    public void hideLoadingDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getExtraInfo();
        initListener();
        initAdLoader();
        loadAd();
    }



    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so the dialog window is not left attached to the
        // destroyed activity.
        hideLoadingDialog();

        super.onDestroy();
    }

    /**
     * 显示进度对话框
     */
    public void showLoadingDialog(String message) {
        // The dialog is created once and reused; later calls only change its message and show it
        // again.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        mProgressDialog.setMessage(message);
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
    }






}
