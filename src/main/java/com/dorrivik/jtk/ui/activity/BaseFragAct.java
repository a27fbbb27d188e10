package com.dorrivik.jtk.ui.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's activities.
 */
public class BaseFragAct extends AppCompatActivity {
}
