/*
 * Compares lists as multisets by sorting copies, so the callers' lists are left untouched.
 */
package com.elmetia.barchat.utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 列表工具。
 */
public class ListUtils {

	private ListUtils() {
	}

	/**
	 * 两个列表元素相同（不计顺序）时返回true。
	 */
	public static <T extends Comparable<? super T>> boolean compare(List<T> a, List<T> b) {
		// Null lists, even two null lists, compare as unequal.
		if (a == null || b == null || a.size() != b.size())
			return false;
		List<T> x = new ArrayList<T>(a);
		List<T> y = new ArrayList<T>(b);
		Collections.sort(x);
		Collections.sort(y);
		// Duplicates count: [a,a,b] and [a,b,b] differ after sorting.
		return x.equals(y);
	}
}
