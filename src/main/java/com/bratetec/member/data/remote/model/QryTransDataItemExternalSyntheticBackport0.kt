/*
 * Declares an empty class with no fields or methods.
 */
package com.bratetec.member.data.remote.model

class `QryTransDataItem$$ExternalSyntheticBackport0`
