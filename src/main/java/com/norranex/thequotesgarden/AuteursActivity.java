package com.norranex.thequotesgarden;

import android.app.Activity;

public class AuteursActivity extends Activity {
}
