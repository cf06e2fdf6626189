/*
 * Wraps the list stored under challenge; the getter returns that list itself, and it is null until
 * setChallenge is called.
 */
package com.elmetia.barchat.entity;

import java.util.ArrayList;

public class GameAdventureChanllegeListContent
{
	private ArrayList<GameAdventureChanllegeItemContent> challenge;

	public ArrayList<GameAdventureChanllegeItemContent> getChallenge ()
	{
		return challenge;
	}

	public void setChallenge (ArrayList<GameAdventureChanllegeItemContent> challenge)
	{
		this.challenge = challenge;
	}
	
	
}
