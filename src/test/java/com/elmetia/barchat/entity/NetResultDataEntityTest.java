/*
 * Checks the static helpers of NetResultDataEntity on three replies: a successful envelope whose
 * datas map onto a User, a body that is not JSON, and a refusal with its own code and message. A
 * failed parse gives null, and the helpers treat a null entity as a failure with the fixed network
 * message, so callers can pass a parse result straight on.
 */
package com.elmetia.barchat.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The reply envelope every screen parses: {success, errorCode, errorMsg, datas}. */
public class NetResultDataEntityTest {

	@Test
	public void parsesTheEnvelopeAndItsDatas() {
		NetResultDataEntity e = NetResultDataEntity.parseDataResultEntity(
				"{\"success\":true,\"errorCode\":0,\"datas\":{\"m_id\":7,\"mobile\":\"13800000000\"}}");
		assertTrue(NetResultDataEntity.isSuccess(e));
		// The datas object is mapped onto the class passed in, so its mobile key comes back
		// through getMobile.
		User user = NetResultDataEntity.parseResultObject(e, User.class);
		assertEquals("13800000000", user.getMobile());
	}

	@Test
	public void aMissingOrBrokenReplyIsAFailureWithTheNetworkMessage() {
		assertNull(NetResultDataEntity.parseDataResultEntity("<html>"));
		assertFalse(NetResultDataEntity.isSuccess(null));
		assertEquals("网络异常，请检查网络连接", NetResultDataEntity.getErrorMsg(null));
		NetResultDataEntity refused = NetResultDataEntity.parseDataResultEntity(
				"{\"success\":false,\"errorCode\":-1,\"errorMsg\":\"密码错误\"}");
		assertFalse(NetResultDataEntity.isSuccess(refused));
		assertEquals("密码错误", NetResultDataEntity.getErrorMsg(refused));
		assertEquals(-1, NetResultDataEntity.getErrorCode(refused));
	}
}
