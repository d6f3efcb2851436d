/*
 * Collects fixed names, row and cell positions and header labels as constants, grouped into nested
 * static classes with one group per sheet layout, so every reader of the spreadsheet uses one
 * shared set of positions. The only code here is the two header getters, which return copies of
 * private arrays. Several MainSheetDefinition fields are not final, so any reassignment at run
 * time is seen by every user of the class.
 */
package com.quanenix.regbin.cmdline.model.reg.excel;

/**
 * Defined the xls excel sheet.
 */
public class ExcelDefinition {
	/**
	 * START_BIT_0 and BIT_31 bound a 32-bit word: 0x00000000 is 0 and 0x0000001F is 31, the lowest
	 * and highest bit positions.
	 */
	public static final int START_BIT_0 = 0x00000000;
	public static final int BIT_31 = 0x0000001F;

	/**
	 * String keys for workbook names; the two sysctrl variants are the "sysctrl" key joined by an
	 * underscore to the WORKBOOT_NOCA and WORKBOOT_CA texts.
	 */
	public static class WorkBootDefinition {
		public static final String WORKBOOT_MAIN = "main";
		public static final String WORKBOOT_SYS_CLK = "sys_clk";
		public static final String WORKBOOT_SYSCTRL = "sysctrl";
		public static final String WORKBOOT_SYSCTRL_NOCA = "sysctrl_noCA";
		public static final String WORKBOOT_SYSCTRL_CA = "sysctrl_CA";
		public static final String WORKBOOT_MDDRC = "mddrc";
		public static final String WORKBOOT_MDDRC_POWERON = "mddrc_poweron";
		public static final String WORKBOOT_DDRPHY = "ddrphy";
		public static final String WORKBOOT_DDR_POWERON = "ddr_poweron";
		public static final String WORKBOOT_DDR_WAKEUP = "ddr_wakeup";
		public static final String WORKBOOT_QOS_CTRL = "qos_ctrl";
		public static final String WORKBOOT_CRG_CTRL = "crg_ctrl";
		public static final String WORKBOOT_CLK_SSMOD = "clk_ssmod";
		public static final String WORKBOOT_PERI_CFG = "peri_cfg";
		public static final String WORKBOOT_PIN_MUX_DRV = "pin_mux_drv";
		public static final String WORKBOOT_FP_PIN_MUX_DRV = "fp_pin_mux_drv";
		public static final String WORKBOOT_ETH_PHY_CFG = "eth_phy_cfg";
		public static final String WORKBOOT_OTHER = "others";
		public static final String WORKBOOT_NOCA = "noCA";
		public static final String WORKBOOT_CA = "CA";
	}
	
	public static class MainSheetDefinition {
		/**
		 * CHIP_ROW has package access, unlike its neighbours, so only classes in this package can
		 * read it.
		 */
		static int CHIP_ROW = 1;
		public static String CHIP = "chip";
		public static String VALUE = "value";
		public static String VERSION = "version";
		public static String IDENTIFICATION = "Identification";
		/**
		 * These five ints are static but not final, so a value assigned by any caller stays in
		 * effect for every later reader during the run.
		 */
		public static int IDENTIFICATION_LABEL_COL = 0;
		public static int IDENTIFICATION_VALUE_LABEL_COL = 5;
		public static int identificationRowStart = 2;
		public static int identificationAddressCol = 3;
		public static int identificationValueCol = 6;
		public static final int ROW_INDEX_INIT = 0;
		
		public static final int VALUE_INDEX = 1;
		
		/**
		 * The plain and _98CV200 constants are alternative pairs: register info moves from row 6
		 * to row 2 and register values from row 6 to row 3, so a reader must choose one pair for a
		 * given sheet.
		 */
		public static final int REGISTER_INFO_ROW = 6;
		public static final int REGISTER_INFO_ROW_98CV200 = 2;
		
		public static final int REGISTER_VALUE_ROW = 6;
		public static final int REGISTER_VALUE_ROW_98CV200 = 3;
		
		public static final int DECLARE_ROW = 2;
		/**
		 * The row indices are not contiguous: rows 1, 5, 7, 9 and 13 have no constant here, and
		 * only the MAC rows at 10 and 11 sit next to each other.
		 */
		public static final int ROW_INDEX_VERSION = 0;
		public static final int ROW_INDEX_FDDR = 2;
		public static final int ROW_INDEX_FDDR_CAPACITY = 3;
		public static final int ROW_INDEX_DDR_SPREAD_SPECTRUM = 4;
		public static final int ROW_INDEX_STARTUP = 6;
		public static final int ROW_INDEX_MACNUM = 8;
		public static final int ROW_INDEX_MAC_START = 10;
		public static final int ROW_INDEX_MAC1 = 11;
		public static final int ROW_INDEX_DEMO_NUM = 12;
		public static final int ROW_INDEX_DDRPHY = 14;
		
		/**
		 * The cell groups reuse the same small indices because each describes a different kind of
		 * row. Most follow one pattern, with a name or key at 0, an item count at 1 and data from
		 * 2; for example, CELL_PHY_MAC_NAME, CELL_DEMO_NAME and CELL_GPIO_NAME are all 0.
		 */
		public static final int CELL_FRIST_KEY_NUM = 0;
		public static final int CELL_REGISTER_ITEM_NUM  = 1;
		public static final int CELL_REGISTER_START_NUM  = 2;
		public static final int CELL_FRIST = 0;
		public static final int CELL_SECOND = 1;
		public static final int CELL_THIRD = 2;
		public static final int CELL_STARTUP_START_NUM  = 2;
		public static final int CELL_PHY_MAC_NAME = 0;
		public static final int CELL_PHY_MAC_ITEM_NUM = 1;
		public static final int CELL_PHY_MAC_ADDRESS = 2;
		public static final int CELL_PHY_RESET_PIN = 3;
		/**
		 * Model cells begin at 4, after the address cell at 2 and the reset-pin cell at 3.
		 */
		public static final int CELL_PHY_MODEL_START = 4;
		public static final int CELL_MODEL_REG_MAC_NAME = 0;
		public static final int CELL_MODEL_REG_ITEM_NUM = 1;
		public static final int CELL_MODEL_REG_START = 2;
		public static final int CELL_DEMO_NAME = 0;
		public static final int CELL_DEMO_ITEM_NUM = 1;
		public static final int CELL_DEMO_DDR_BUS_WIDTH = 2;
		public static final int CELL_DEMO_PCB_LAYERS = 3;
		public static final int CELL_DEMO_FDDR = 4;
		public static final int CELL_DEMO_FDDR_CAPACITY = 5;
		public static final int CELL_DEMO_FSS = 6;
		public static final int CELL_DEMO_CA = 7;
		public static final int CELL_DEMO_SYARTUP = 8;
		/**
		 * Network cells begin at 9, directly after the eight demo fields held in cells 1 to 8.
		 */
		public static final int CELL_DEMO_NET_START = 9;
		public static final int CELL_GPIO_NAME = 0;
		public static final int CELL_GPIO_ITEM_NUM = 1;
		public static final int CELL_GPIO_PARAM_START = 2;
	}
	
	public static class ExcelCommonDefinition {
		public static final int HRADER_ROW = 0;
		/**
		 * Both label arrays are private and leave the class only as copies; HEADER has six labels
		 * and V1_HEADER has seven.
		 */
		private static final String[] HEADER = new String[] { "Module Name", "Base Address", "ITEM1/2", "Priority", "Execution Required for Standby Wakeup", "Execution Required for Normal Boot"};
		private static final String[] V1_HEADER = new String[] { "Module Name", "Base Address", "Normal Boot", "Standby Wakeup", "Normal Chip", "CA Chip", "Module Type"};
		
		public static final String WRITE = "write";
		public static final String READ = "read";

		
		/**
		 * Module-row positions run from 0 to 4 without gaps.
		 */
		public static final int moduleName = 0;
		public static final int baseAddress = 1;
		public static final int priority = 2;
		public static final int exeForStandyWakeup = 3;
		public static final int exeForNormalBoot = 4;
		
		/**
		 * Register-row positions run from 0 to 6; CELL_FUNCTION shares index 2 with CELL_VALUE, so
		 * both names address the same cell.
		 */
		public static final int CELL_REGISTER = 0;
		public static final int CELL_OFFSET_ADDRESS = 1;
		public static final int CELL_VALUE = 2;
		public static final int CELL_DELAY = 3;
		public static final int CELL_READ_OR_WRITE = 4;
		public static final int CELL_BIT = 5;
		public static final int CELL_STARTBIT = 6;
		public static final int CELL_FUNCTION = 2;

		
		/**
		 * Each call returns a fresh clone, so a caller that edits the returned array cannot change
		 * what later callers receive.
		 */
		public static String[] getHeader() {
			return HEADER.clone();
		}
		
		/**
		 * Same copying rule as getHeader, applied to the seven-label array.
		 */
		public static String[] get98cv200Header(){
			return V1_HEADER.clone();
		}

	}

	public static class ExcelXLsVsersionV135 {
		public static final String DCH = "dch";
		public static final String SCH = "sch";
		public static final String DDRPHY_CHANNEL = "Channel";
		public static final String PERI_QOS_CFG3 = "PERI_QOS_CFG3";
	}

	/**
	 * The first three cells match ExcelCommonDefinition. They are followed by two blocks of
	 * driver, slew rate and value, one at 3 to 5 for 2 layers and one at 6 to 8 for 4 layers, and
	 * then by delay through demo B at 9 to 15.
	 */
	public static class ExeclPinMuxDrvDefinition {
		public static final int CELL_REGISTER = 0;
		public static final int CELL_OFFSET_ADDRESS = 1;
		public static final int CELL_FUNCTION = 2;
		public static final int CELL_2Layers_Driver = 3;
		public static final int CELL_2Layers_SlewRate = 4;
		public static final int CELL_2Layers_Value = 5;
		public static final int CELL_4Layers_Driver = 6;
		public static final int CELL_4Layers_SlewRate = 7;
		public static final int CELL_4Layers_Value = 8;
		public static final int CELL_DELAY = 9;
		public static final int CELL_READ_OR_WRITE = 10;
		public static final int CELL_BIT = 11;
		public static final int CELL_STARTBIT = 12;
		public static final int CELL_PIN_NUM = 13;
		public static final int CELL_DEMOA = 14;
		public static final int CELL_DEMOB = 15;
		/**
		 * These _V120 indices collide with positions used above, 5 with CELL_2Layers_Value and 9
		 * with CELL_DELAY, so they describe a different layout and cannot address the same sheet
		 * as those constants.
		 */
		public static final int CELL_2Layers_PuPd_V120 = 5;
		public static final int CELL_4Layers_PuPd_V120 = 9;

		
		public static final int CELL_2Layers_ADD_PuPd = 1;
		public static final int CELL_4Layers_ADD_PuPd = 2;
	}
	
	/**
	 * This single-block layout keeps one driver, slew rate and value group at 3 to 5, so every
	 * later cell sits three places lower than in ExeclPinMuxDrvDefinition, for example delay at 6
	 * instead of 9 and demo B at 12 instead of 15.
	 */
	public static class ExeclFpPinMuxDrvDefinition {
		public static final int CELL_REGISTER = 0;
	    public static final int CELL_OFFSET_ADDRESS = 1;
	    public static final int CELL_FUNCTION = 2;
	    public static final int CELL_Driver = 3;
	    public static final int CELL_SlewRate = 4;
	    public static final int CELL_VALUE = 5;
	    public static final int CELL_DELAY = 6;
	    public static final int CELL_READ_OR_WRITE = 7;
	    public static final int CELL_BIT = 8;
	    public static final int CELL_STARTBIT = 9;
	    public static final int CELL_PIN_NUM = 10;
	    public static final int CELL_DEMOA = 11;
	    public static final int CELL_DEMOB = 12;
	    /**
	     * Like its two-layer counterpart, this index equals CELL_VALUE (5).
	     */
	    public static final int CELL_Layers_PuPd_V120 = 5;

		
		public static final int CELL_Layers_ADD_PuPd = 1;
	}
}
