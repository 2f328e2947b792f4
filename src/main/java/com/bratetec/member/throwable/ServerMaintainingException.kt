/*
 * Throwable with a null message that carries an imgUrl for its catcher.
 */
package com.bratetec.member.throwable

class ServerMaintainingException(val imgUrl: String) : Throwable()
