package com.elmetia.alipay.pay;

/**
 * The pay result string, e.g. "resultStatus={9000};result={...};memo={...}", split into its
 * fields.
 */
public class PayResult {

	private String resultStatus;
	private String result;

	public PayResult(String rawResult) {
		if (rawResult == null)
			return;
		resultStatus = getValue(rawResult, "resultStatus");
		result = getValue(rawResult, "result");
	}

	/** The text between "key={" and the "}" that ends the field. */
	private static String getValue(String rawResult, String key) {
		String prefix = key + "={";
		int start = rawResult.indexOf(prefix);
		if (start < 0)
			return null;
		start += prefix.length();
		int end = rawResult.indexOf("};", start);
		if (end < 0)
			end = rawResult.lastIndexOf("}");
		return end < start ? null : rawResult.substring(start, end);
	}

	public String getResultStatus() {
		return resultStatus;
	}

	public String getResult() {
		return result;
	}
}
