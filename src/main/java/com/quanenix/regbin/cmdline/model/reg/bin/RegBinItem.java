/*
 * One register record: address, value, delay and a packed attribute word stored as four ints, plus
 * an in-memory group index and exported flag. The attribute word holds a write half in the low 16
 * bits and a read half in the high 16 bits, each with enable, standby-wakeup and normal-boot
 * flags, a 5-bit bit count and a 5-bit start bit. Every attribute accessor takes a RegBinAction,
 * using the read half for READ and the write half for anything else, null included. fromBytes
 * decodes a record from 16 little-endian bytes; RegBinData.toFile does the encoding itself.
 */
package com.quanenix.regbin.cmdline.model.reg.bin;

import com.quanenix.regbin.cmdline.utility.BytesArrayUtils;

import java.nio.ByteOrder;

public class RegBinItem {
	/**
	 * Write layout: bit 0 enable, bit 1 standby wakeup, bit 2 normal boot, bits 3-7 bit count,
	 * bits 11-15 start bit; the read masks mirror these 16 bits higher, ending with the start bit
	 * in bits 27-31.
	 */
	protected static final int MASK_ENABLE_READ = 0x00010000;
	protected static final int MASK_ENABLE_WRITE = 0x00000001;
	protected static final int MASK_STANDBYWAKEUPEXECUTION_READ = 0x00020000;
	protected static final int MASK_STANDBYWAKEUPEXECUTION_WRITE = 0x00000002;
	protected static final int MASK_NORMALBOOTEXECUTION_READ = 0x00040000;
	protected static final int MASK_NORMALBOOTEXECUTION_WRITE = 0x00000004;
	protected static final int MASK_BITS_READ = 0x00F80000;
	protected static final int MASK_BITS_WRITE = 0x000000F8;
	protected static final int MASK_STARTBIT_READ = 0xF8000000;
	protected static final int MASK_STARTBIT_WRITE = 0x0000F800;

	/**
	 * Limits bit counts and start bits to 0..31 before shifting, so 33 is stored as 1.
	 */
	protected static final int MASK_0_TO_31 = 0x1F;

	protected static final int SHIFT_BITS_READ = 19;
	protected static final int SHIFT_BITS_WRITE = 3;
	protected static final int SHIFT_STARTBIT_READ = 27;
	protected static final int SHIFT_STARTBIT_WRITE = 11;

	/**
	 * Ints per record; RegBinData multiplies this by 4 bytes, giving 16 bytes per item.
	 */
	public static final int REGBIN_ITEM_ELMT_SIZE = 4;

	protected int mGroupIndex;
	protected int mAddress;
	protected int mValue;
	protected int mDelay;
	protected int mAttribute;
	/**
	 * Set by RegBinData.seekForItem(address, classify, attributes), so that lookup hands out each
	 * record only once.
	 */
	protected boolean hasExport = false;

	/**
	 * New items count as group 1 unless setContentCatrgory changes it.
	 */
	public RegBinItem(){
		mGroupIndex = 1;
	}


	public int getGroupIndex() {
		return mGroupIndex;
	}

	public void setContentCatrgory(int groupIndex) {
		mGroupIndex = groupIndex;
	}

	public int getAddress() {
		return mAddress;
	}

	public void setAddress(int address) {
		mAddress = address;
	}

	public int getValue() {
		return mValue;
	}

	public void setValue(int value) {
		mValue = value;
	}

	public int getDelay() {
		return mDelay;
	}

	public void setDelay(int delay) {
		mDelay = delay;
	}

	public int getAttributes() {
		return mAttribute;
	}

	public void setAttribute(int attribute) {
		mAttribute = attribute;
	}

	public boolean isHasExport() {
		return hasExport;
	}

	public void setHasExport(boolean hasExport) {
		this.hasExport = hasExport;
	}

	public boolean isActionEnabled(RegBinAction classify) {
		if (RegBinAction.READ == classify) {
			return (mAttribute & MASK_ENABLE_READ) != 0;
		} else {
			return (mAttribute & MASK_ENABLE_WRITE) != 0;
		}
	}

	/**
	 * Only the chosen enable bit changes; all other attribute bits keep their values.
	 */
	public void setActionEnabled(RegBinAction classify, boolean enabled) {
		if (RegBinAction.READ == classify) {
			if (enabled) {
				mAttribute = mAttribute | MASK_ENABLE_READ;
			} else {
				mAttribute = mAttribute & ~MASK_ENABLE_READ;
			}
		} else {
			if (enabled) {
				mAttribute = mAttribute | MASK_ENABLE_WRITE;
			} else {
				mAttribute = mAttribute & ~MASK_ENABLE_WRITE;
			}
		}
	}

	public boolean isExecutionRequiredForStandbyWakeup(RegBinAction classify) {
		if (RegBinAction.READ == classify) {
			return (mAttribute & MASK_STANDBYWAKEUPEXECUTION_READ) != 0;
		} else {
			return (mAttribute & MASK_STANDBYWAKEUPEXECUTION_WRITE) != 0;
		}
	}

	public void setExecutionRequiredForStandbyWakeup(RegBinAction classify,
			boolean used) {
		if (RegBinAction.READ == classify) {
			if (used) {
				mAttribute = mAttribute | MASK_STANDBYWAKEUPEXECUTION_READ;
			} else {
				mAttribute = mAttribute & ~MASK_STANDBYWAKEUPEXECUTION_READ;
			}
		} else {
			if (used) {
				mAttribute = mAttribute | MASK_STANDBYWAKEUPEXECUTION_WRITE;
			} else {
				mAttribute = mAttribute & ~MASK_STANDBYWAKEUPEXECUTION_WRITE;
			}
		}
	}

	public boolean isExecutionRequiredForNormalBoot(RegBinAction classify) {
		if (RegBinAction.READ == classify) {
			return (mAttribute & MASK_NORMALBOOTEXECUTION_READ) != 0;
		} else {
			return (mAttribute & MASK_NORMALBOOTEXECUTION_WRITE) != 0;
		}
	}

	public void setExecutionRequiredForNormalBoot(RegBinAction classify,
			boolean used) {
		if (RegBinAction.READ == classify) {
			if (used) {
				mAttribute = mAttribute | MASK_NORMALBOOTEXECUTION_READ;
			} else {
				mAttribute = mAttribute & ~MASK_NORMALBOOTEXECUTION_READ;
			}
		} else {
			if (used) {
				mAttribute = mAttribute | MASK_NORMALBOOTEXECUTION_WRITE;
			} else {
				mAttribute = mAttribute & ~MASK_NORMALBOOTEXECUTION_WRITE;
			}
		}
	}

	public int getBits(RegBinAction classify) {
		int bits = 0;
		if (RegBinAction.READ == classify) {
			bits = (mAttribute & MASK_BITS_READ) >> SHIFT_BITS_READ;
		} else {
			bits = (mAttribute & MASK_BITS_WRITE) >> SHIFT_BITS_WRITE;
		}

		return bits;
	}

	public void setBits(RegBinAction classify, int bits) {
		// Clears the old field, then ORs in the new one; for example, setBits(WRITE, 8) stores 8
		// << 3 = 0x40 within mask 0xF8.
		int valueTarget = 0;
		int valueOther = 0;
		if (RegBinAction.READ == classify) {
			valueTarget = (bits & MASK_0_TO_31) << SHIFT_BITS_READ;
			valueOther = mAttribute & ~MASK_BITS_READ;
		} else {
			valueTarget = (bits & MASK_0_TO_31) << SHIFT_BITS_WRITE;
			valueOther = mAttribute & ~MASK_BITS_WRITE;
		}

		mAttribute = valueTarget | valueOther;
	}

	public int getStartBit(RegBinAction classify) {
		int startBit = 0;
		if (RegBinAction.READ == classify) {
			// The unsigned shift is needed because the read start-bit mask includes the sign bit:
			// start bit 31 stores 0xF8000000, which >>> 27 turns into 31, while >> would give -1.
			startBit = (mAttribute & MASK_STARTBIT_READ) >>> SHIFT_STARTBIT_READ;
		} else {
			startBit = (mAttribute & MASK_STARTBIT_WRITE) >> SHIFT_STARTBIT_WRITE;
		}

		return startBit;
	}

	public void setStartBit(RegBinAction classify, int startBit) {
		int valueTarget = 0;
		int valueOther = 0;
		if (RegBinAction.READ == classify) {
			// Shifting into bits 27-31 can make mAttribute negative; the unsigned shift in
			// getStartBit undoes that.
			valueTarget = (startBit & MASK_0_TO_31) << SHIFT_STARTBIT_READ;
			valueOther = mAttribute & ~MASK_STARTBIT_READ;
		} else {
			valueTarget = (startBit & MASK_0_TO_31) << SHIFT_STARTBIT_WRITE;
			valueOther = mAttribute & ~MASK_STARTBIT_WRITE;
		}

		mAttribute = valueTarget | valueOther;
	}

	public boolean fromBytes(byte[] buffer, int offset) throws IndexOutOfBoundsException {
		// Reads address, value, delay and attribute in that order, 4 bytes each, matching the
		// order RegBinData.toFile writes; it returns true whenever the reads complete and leaves
		// the group index untouched.
		int pointer = offset;

		mAddress = BytesArrayUtils.getInt(buffer, pointer,
				ByteOrder.LITTLE_ENDIAN);
		pointer += RegBinData.INT_SIZE;

		mValue = BytesArrayUtils.getInt(buffer, pointer,
				ByteOrder.LITTLE_ENDIAN);
		pointer += RegBinData.INT_SIZE;

		mDelay = BytesArrayUtils.getInt(buffer, pointer,
				ByteOrder.LITTLE_ENDIAN);
		pointer += RegBinData.INT_SIZE;

		mAttribute = BytesArrayUtils.getInt(buffer, pointer,
				ByteOrder.LITTLE_ENDIAN);
		pointer += RegBinData.INT_SIZE;

		return true;
	}

	public void toBytes(byte[] buffer, int offset) throws IndexOutOfBoundsException {
	}

}
