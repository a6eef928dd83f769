package com.fenvonia.trucpal.core

import java.util.HashMap

/**
 * Builds one instance from a map of named arguments supplied by the caller.
 */
interface InjectMaker {
	/**
	 * 构造实例
	 *
	 * @param args 参数列表
	 * @return 接口实例
	 */
	fun makeInstance(args: HashMap<String, Any>?): Any
}
