/*
 * Register actions; RegBinItem reads any value other than READ as the write side.
 */
package com.quanenix.regbin.cmdline.model.reg.bin;

public enum RegBinAction {

	WRITE, READ, NONE, INVALID

}
