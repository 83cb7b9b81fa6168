package com.quatatec.master.cleanking.mvp.ui.activity;

import android.app.Activity;

/** The screen-inside page; its action bar shows its name. */
public class ScreenInsideActivity extends Activity {
}
