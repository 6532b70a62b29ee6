/*
 * Abstract activity type that extends AppCompatActivity and adds no members of its own.
 */
package com.ixbetro.checker.base;

import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseActivity extends AppCompatActivity {
}
