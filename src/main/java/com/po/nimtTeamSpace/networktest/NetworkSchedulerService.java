package com.po.nimtTeamSpace.networktest;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.IntentFilter;
import android.util.Log;

import com.po.nimtTeamSpace.BaseActivity;

/**
 * Listens for connectivity changes while it runs, whether started by a screen or run as the job
 * BaseActivity schedules. The receiver is registered from creation to destruction. A lost
 * connection is recorded in BaseActivity.isalreadynetowrk, so the next screen that sees the
 * connection come back offers to sync the offline data.
 */
public class NetworkSchedulerService extends JobService implements ConnectivityReceiver.ConnectivityReceiverListener {

    private ConnectivityReceiver mConnectivityReceiver;

    @Override
    public void onCreate() {
        super.onCreate();
        mConnectivityReceiver = new ConnectivityReceiver(this);
        registerReceiver(mConnectivityReceiver, new IntentFilter(Constants.CONNECTIVITY_ACTION));
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(mConnectivityReceiver);
        super.onDestroy();
    }

    /**
     * The job keeps running, and listening, until the system stops it.
     */
    @Override
    public boolean onStartJob(JobParameters params) {
        return true;
    }

    /**
     * Not rescheduled: each screen schedules the job again when it is created.
     */
    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        Log.d("NetworkScheduler", isConnected ? "connected" : Constants.NOT_CONNECT);
        if (!isConnected) {
            BaseActivity.isalreadynetowrk = true;
        }
    }
}
