/*
 * Mutable response base where ack starts as "0" and msg and error start blank.
 */
package com.evravan.jewelflowpro.utils.base_classes

open class BaseResponse {
    var ack = "0"
    var msg = ""
    var error = ""
}
