/*
 * A PriorityQueue ordered by MemberPopup.compareTo, so higher priorities poll first.
 */
package com.bratetec.member.feature.member.popup

import java.util.PriorityQueue

class MemberPopupPriorityQueue : PriorityQueue<MemberPopup>()
