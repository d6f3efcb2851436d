/*
 * Logging contract with plain, error, warning and info output, each with and without a trailing
 * line break.
 */
package com.quanenix.regbin.cmdline.base.Log;

public interface ILog {
	public abstract void print(String msg);
	public abstract void println(String msg);
	public abstract void error(String msg);
	public abstract void errorln(String msg);
	public abstract void warn(String msg);
	public abstract void warnln(String msg);
	public abstract void info(String msg);
	public abstract void infoln(String msg);
}
