/*
 * Declares an empty class with no properties or members.
 */
package com.bratetec.member.domain.model

class PaymentAuthData
