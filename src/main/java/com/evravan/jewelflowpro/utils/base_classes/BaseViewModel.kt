/*
 * Application-scoped view model base; it adds nothing to AndroidViewModel.
 */
package com.evravan.jewelflowpro.utils.base_classes

import android.app.Application

import androidx.lifecycle.AndroidViewModel

class BaseViewModel(application: Application) : AndroidViewModel(application)
