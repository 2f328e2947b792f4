/*
 * Wraps payload T under the JSON key "Data" as a BasicObj subtype.
 */
package com.bratetec.member.data.remote.rest.response

import com.google.gson.annotations.SerializedName
import com.bratetec.member.model.api.entity.BasicObj

data class GenericBasicObj<T>(@SerializedName("Data") val data: T) : BasicObj()
