/*
 * Generic holder of an Int code (default 0), a nullable message and nullable data of type T.
 */
package com.tf.luckcow.netreq.load

class JsonData<T> {
    var code: Int = 0
    var message: String? = null
    var data: T? = null
}
