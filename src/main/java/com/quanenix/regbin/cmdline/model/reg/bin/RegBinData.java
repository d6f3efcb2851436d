/*
 * In-memory list of RegBinItem records with lookups by address, attributes, start bit and value,
 * plus binary load and save. fromFile parses a header (version, two little-endian section offsets,
 * subversion, NUL-terminated time and name), then reads each section's 16-byte items until a run
 * of 16 zero bytes, tagging them group 1 or 2. toFile writes only the item sections, group 1 then
 * group 2, followed by a 16-byte zero terminator. The address-and-attributes lookup marks each
 * item it returns as exported, and that state persists across calls.
 */
package com.quanenix.regbin.cmdline.model.reg.bin;

import com.quanenix.regbin.cmdline.base.Log.Log;
import com.quanenix.regbin.cmdline.utility.BytesArrayUtils;
import com.quanenix.regbin.cmdline.utility.FileUtils;

import java.nio.ByteOrder;
import java.util.ArrayList;

public class RegBinData {

	protected static final String TIME_FORMAT = "yyyy/MM/dd HH:mm:ss";
	protected static final String VERSITON = "v1.1.1";
	protected static final String VERSITON_001 = "v1.5.0";
	protected static final int SHORT_SIZE = 2;
	protected static final int INT_SIZE = 4;
	protected static final int REGBIN_VERSION_SIZE = 16;
	protected static final int REGBIN_OFFSET_SIZE = 4;
	protected static final int REGBIN_RESERVED_SIZE_1 = 8;
	protected static final int REGBIN_SUBVERSION_SIZE = 8;
	protected static final int REGBIN_INFO_SIZE = 32;
	protected static final int REGBIN_RESERVED_SIZE_2 = 32;
	protected static final int REGBIN_ITEM_SIZE = 16;
	protected static final int REGBIN_SEPARATOR_SIZE = 48;
	protected static final int REGBIN_NUM = 2;
	protected static final int REGBIN_END_SIZE = 16;

	protected String mVersion;
	protected String mSubVersion;
	protected String mName;
	protected String mTime;
	protected ArrayList<RegBinItem> mListItems;
	{
		// New instances default to the later version string; fromFile overwrites it from the file
		// header.
		mVersion = VERSITON_001;
		mListItems = new ArrayList<RegBinItem>();
	}

	public RegBinItem getItem(int index) {
		// Out-of-range indices, including any index on an empty list, yield null instead of
		// throwing.
		if (index < 0 || index > mListItems.size() - 1) {
			return null;
		}

		return mListItems.get(index);
	}

	public RegBinItem seekForItem(int address, RegBinAction classify, int attributes) {
		// classify only gates the search here; matching uses the address and the full attribute
		// word.
		if (classify == null || classify == RegBinAction.NONE) {
			return null;
		}

		for (int i = 0; i < mListItems.size(); i++) {
			RegBinItem item = mListItems.get(i);
			if (item.getAddress() != address) {
				continue;
			}

			if (item.getAttributes() != attributes){
				continue;
			}

            // Skipping items already exported means repeated calls with the same address and
            // attributes return successive duplicates, then null; RegBinData never clears these
            // flags.
            if (item.isHasExport()) {
            	continue;
            }

            item.setHasExport(true);

			return item;
		}

		return null;
	}

	public RegBinItem seekForItemForBase(int address, RegBinAction classify,
			int startBit) {
		if (classify == null || classify == RegBinAction.NONE) {
			return null;
		}

		for (int i = 0; i < mListItems.size(); i++) {
			RegBinItem item = mListItems.get(i);
			if (item.getAddress() != address) {
				continue;
			}

			// Compares the start bit on the side chosen by classify (high half for READ, low half
			// otherwise); the export flag is neither checked nor set.
			if (item.getStartBit(classify) != startBit) {
				continue;
			}

			return item;
		}

		return null;
	}

	public RegBinItem seekForItem(int address) {
		for (int i = 0; i < mListItems.size(); i++) {
			RegBinItem item = mListItems.get(i);
			if (item.getAddress() != address)
				continue;

			return item;
		}

		return null;
	}

	public RegBinItem seekForSecondSameItem(int address) {
		for (int i = 0; i < mListItems.size(); i++) {
			RegBinItem item = mListItems.get(i);
			if (item.getAddress() != address) {
				continue;
			}

			// Scans only after the first match, so for addresses [A, B, A] the call returns the
			// item at index 2; an address seen once yields null.
			for (int j = i + 1; j < mListItems.size(); j++) {
				item = mListItems.get(j);
				if (item.getAddress() != address) {
					continue;
				}

				return item;
			}
		}

		return null;
	}

	public RegBinItem seekForItem(int address, int startBit, int value) {
		for (int i = 0; i < mListItems.size(); i++) {
			RegBinItem item = mListItems.get(i);
			RegBinAction classify = null;

			// Uses the read start bit when read is enabled, otherwise the write side; with neither
			// enabled classify stays null, which getStartBit also treats as the write side.
			if (item.isActionEnabled(RegBinAction.READ)) {
				classify = RegBinAction.READ;
			} else if (item.isActionEnabled(RegBinAction.WRITE)) {
				classify = RegBinAction.WRITE;
			}

			int bit = item.getStartBit(classify);
			if (item.getAddress() != address || bit != startBit
					|| item.getValue() != value) {
				continue;
			}

			return item;
		}

		return null;
	}

	public boolean addItem(RegBinItem item) {
		// Accepts any item, including null, and always reports success.
		mListItems.add(item);
		return true;
	}

	public int getItemCount(int contentCategoryType) {
		int count = 0;
		// Zero counts every item; any other number counts only the items whose group index equals
		// it.
		if (contentCategoryType == 0) { // all
			count = mListItems.size();
		} else {
			for (int i = 0; i < mListItems.size(); i++) {
				if (mListItems.get(i).getGroupIndex() == contentCategoryType) {
					count++;
				}
			}

		}

		return count;
	}

	public boolean fromFile(String fileName)
			throws IndexOutOfBoundsException {
		try {		
			byte[] binData = FileUtils.readAllBytes(fileName);
			if (binData == null) {
				return false;
			}

			int pointer = 0;
			// Header layout: 16-byte version at 0, offsets at 16 and 20, 8 reserved bytes up to
			// 32, a 32-byte block skipped up to 64, an 8-byte subversion at 64, then the time
			// string from 72.
			mVersion = BytesArrayUtils.getString(binData, pointer,
					REGBIN_VERSION_SIZE);
			pointer += REGBIN_VERSION_SIZE;

			int[] offset = { 0, 0, 0, 0 };
			for (int i = 0; i < REGBIN_NUM; i++) {
				offset[i] = BytesArrayUtils.getInt(binData, pointer,
						ByteOrder.LITTLE_ENDIAN);
				pointer += REGBIN_OFFSET_SIZE;
			}
			pointer += REGBIN_RESERVED_SIZE_1;

			pointer += REGBIN_INFO_SIZE;

			mSubVersion = BytesArrayUtils.getString(binData, pointer,
					REGBIN_SUBVERSION_SIZE);
			pointer += REGBIN_SUBVERSION_SIZE;

			StringBuilder sbTime = new StringBuilder();
			// Bytes are cast straight to char until a zero byte; running off the end of the array
			// throws and lands in the catch below.
			byte ch = binData[pointer++];
			while (ch != 0) {
				sbTime.append((char) ch);
				ch = binData[pointer++];
			}
			mTime = sbTime.toString();

			StringBuilder sbName = new StringBuilder();
			ch = binData[pointer++];
			while (ch != 0) {
				sbName.append((char) ch);
				ch = binData[pointer++];
			}
			mName = sbName.toString();

			for (int i = 0; i < REGBIN_NUM; i++) {
				if (offset[i] == 0)
					continue;

				pointer = offset[i];
				boolean isContinue = BytesArrayUtils.isAllSame((byte) 0,
						binData, pointer, REGBIN_END_SIZE);
				while (!isContinue) {
					RegBinItem item = new RegBinItem();

					// Section index 0 becomes group 1 and index 1 becomes group 2, which toFile
					// uses to place the item back in its section.
					item.setContentCatrgory(i + 1);
					if (!item.fromBytes(binData, pointer)) {
						return false;
					}

					pointer += REGBIN_END_SIZE;
					// Items are appended to the current list, so loading twice without clearing
					// keeps both sets.
					this.addItem(item);

					isContinue = BytesArrayUtils.isAllSame((byte) 0, binData,
							pointer, REGBIN_END_SIZE);
				}
			}

			return true;
		} catch (Exception e) {
			Log.errorln("the data in the RegBin table is incorrect.");
			return false;
		}
	}

	public boolean toFile(String fileName) {
		int size = 0;
		int[] offset = { 0, 0, 0, 0 };
		for (int i = 0; i < REGBIN_NUM; i++) {
			// Each section reserves 16 bytes per item: with 3 group-1 and 2 group-2 items, the
			// offsets are 0 and 48 and the array is 48 + 32 + 16 = 96 bytes, the last 16 left
			// zero.
			int itemCount = getItemCount(i + 1);
			offset[i] = size;
			size += RegBinItem.REGBIN_ITEM_ELMT_SIZE * itemCount * INT_SIZE;
		}
		size += REGBIN_END_SIZE;

		byte[] binData = new byte[size];
		for (int i = 0; i < size; i++) {
			binData[i] = 0;
		}

		for (int i = 0; i < mListItems.size(); i++) {
			RegBinItem item = mListItems.get(i);
			// A null item aborts before anything is written to disk.
			if (item == null) {
				return false;
			}
			// Only groups 1 and 2 have space reserved above, so each item's group index must be
			// one of these.
			int group = item.getGroupIndex() - 1;

			BytesArrayUtils.setInt(binData, offset[group], item.getAddress(),
					ByteOrder.LITTLE_ENDIAN);
			offset[group] += INT_SIZE;

			BytesArrayUtils.setInt(binData, offset[group], item.getValue(),
					ByteOrder.LITTLE_ENDIAN);
			offset[group] += INT_SIZE;

			BytesArrayUtils.setInt(binData, offset[group], item.getDelay(),
					ByteOrder.LITTLE_ENDIAN);
			offset[group] += INT_SIZE;

			BytesArrayUtils.setInt(binData, offset[group],
					item.getAttributes(), ByteOrder.LITTLE_ENDIAN);
			offset[group] += INT_SIZE;

		}

		if (!FileUtils.writeAllBytes(binData, fileName)) {
			return false;
		}

		return true;
	}

	/**
	 * Returns the live list; changes made through it affect lookups and counts directly.
	 */
	public ArrayList<RegBinItem> getmListItems() {
		return mListItems;
	}

	public void setmListItems(ArrayList<RegBinItem> mListItems) {
		this.mListItems = mListItems;
	}

	public String getmVersion() {
		return mVersion;
	}

	public void setmVersion(String mVersion) {
		this.mVersion = mVersion;
	}

	public String getmSubVersion() {
		return mSubVersion;
	}

	public void setmSubVersion(String mSubVersion) {
		this.mSubVersion = mSubVersion;
	}

	public String getmName() {
		return mName;
	}

	public void setmName(String mName) {
		this.mName = mName;
	}

	public String getmTime() {
		return mTime;
	}

	public void setmTime(String mTime) {
		this.mTime = mTime;
	}
}
