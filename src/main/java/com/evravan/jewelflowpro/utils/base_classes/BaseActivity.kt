/*
 * Open base activity extending AppCompatActivity, adding no behavior of its own.
 */
package com.evravan.jewelflowpro.utils.base_classes

import androidx.appcompat.app.AppCompatActivity

open class BaseActivity : AppCompatActivity()
