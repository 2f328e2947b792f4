package com.bratetec.member.utils.live.data
