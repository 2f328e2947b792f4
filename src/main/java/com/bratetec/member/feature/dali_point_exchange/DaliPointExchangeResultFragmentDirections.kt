/*
 * Provides the single navigation action out of the result screen, back to the introduction screen,
 * as a NavDirections with no arguments; the fragment navigates by the same action id directly.
 */
package com.bratetec.member.feature.dali_point_exchange

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import tw.com.bratetec.member.R

class DaliPointExchangeResultFragmentDirections private constructor() {
	companion object {
		fun actionDaliPointExchangeResultFragmentToDaliPointExchangeIntroductionFragment():
				NavDirections = ActionOnlyNavDirections(R.id.action_daliPointExchangeResultFragment_to_daliPointExchangeIntroductionFragment)
	}
}
