/*
 * Holds no state or logic beyond what BaseViewModel supplies.
 */
package com.bratetec.member.feature.my_coupon

import com.bratetec.member.base.BaseViewModel

class DigitalCouponFamilyMartViewModel : BaseViewModel() {
}
