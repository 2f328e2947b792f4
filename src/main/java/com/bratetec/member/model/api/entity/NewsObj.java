/*
 * Declares no members of its own, so it has exactly the shape of OffersObj.
 */
package com.bratetec.member.model.api.entity;

public class NewsObj extends OffersObj{
}
