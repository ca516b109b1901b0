/*
 * Open base for pop-up activities, extending AppCompatActivity with no additions.
 */
package com.evravan.jewelflowpro.utils.base_classes

import androidx.appcompat.app.AppCompatActivity

open class BasePopUpActivity : AppCompatActivity()
