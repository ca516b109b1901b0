/*
 * An object declaration with no members, state or functions.
 */
package com.evravan.jewelflowpro.utils

object FileUtil
