/*
 * Pairs one challenge text with one punish text, each held in its own small inner class.
 */
package com.elmetia.barchat.entity;

public class GameAdventureEntity
{
	ChallengeEntity challenge;
	PunishEntity punish;

	public ChallengeEntity getChallenge()
	{
		return challenge;
	}

	public void setChallenge(ChallengeEntity challenge)
	{
		this.challenge = challenge;
	}

	public PunishEntity getPunish()
	{
		return punish;
	}

	public void setPunish(PunishEntity punish)
	{
		this.punish = punish;
	}

	/**
	 * Both inner classes are non-static, so creating one needs an enclosing instance, as in
	 * outer.new ChallengeEntity().
	 */
	public class ChallengeEntity
	{
		String content;

		public String getContent()
		{
			return content;
		}

		public void setContent(String content)
		{
			this.content = content;
		}

	}

	public class PunishEntity
	{
		String content;

		public String getContent()
		{
			return content;
		}

		public void setContent(String content)
		{
			this.content = content;
		}
	}
}
