package com.quatatec.master.cleanking.mvp.ui.activity;

import android.app.Activity;

/** The home screen; its action bar shows the app name. */
public class MainActivity extends Activity {
}
