/*
 * Pairs one GiftsCentreEntity stored as ex_order with the User stored as member; both stay null
 * until set.
 */
package com.elmetia.barchat.entity;

public class GiftExchangeEntity
{
	GiftsCentreEntity ex_order;
	User member;

	public GiftsCentreEntity getEx_order()
	{
		return ex_order;
	}

	public void setEx_order(GiftsCentreEntity ex_order)
	{
		this.ex_order = ex_order;
	}

	public User getMember()
	{
		return member;
	}

	public void setMember(User member)
	{
		this.member = member;
	}

}
