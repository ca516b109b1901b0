/*
 * Open base fragment extending Fragment, adding no behavior of its own.
 */
package com.evravan.jewelflowpro.utils.base_classes

import androidx.fragment.app.Fragment

open class BaseFragment : Fragment()
