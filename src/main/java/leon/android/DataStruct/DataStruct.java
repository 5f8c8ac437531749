/*
 * App-wide static state: channel and EQ limits, lookup tables built once by the static block, the
 * three DataStruct_IOS copies, Bluetooth connection fields and the current user.
 */
package leon.android.DataStruct;

public class DataStruct {
	// 输出通道数, 每通道EQ段数
	public static final int OUT_CH_MAX = 8;
	public static final int OUT_CH_EQ_MAX = 31;
	/**
	 * A mutable bound that starts at the full 31 bands.
	 */
	public static int OUT_CH_EQ_MAX_USE = OUT_CH_EQ_MAX;
	// 设备信息: 帧头, MCU版本
	public static int HEAD_DATA = 0;
	public static String MCU_Versions = "NULL";
	// 音效文件后缀
	public static final String CHS_SEff_TYPE = ".chs";

	// 241点频率表: 20Hz..20000Hz 对数等分, 第80点=200Hz, 第160点=2000Hz
	public static final float[] FREQ241 = new float[241];
	// 296点Q值表, 由大到小: EQ_BW[0]=28.852, EQ_BW[295]=0.404
	public static final float[] EQ_BW = new float[296];
	// 31段EQ默认频率(1/3倍频程)
	public static final int[] EQ_FREQ_DEFAULT = { 20, 25, 32, 40, 50, 63, 80, 100, 125, 160, 200, 250, 315, 400,
			500, 630, 800, 1000, 1250, 1600, 2000, 2500, 3150, 4000, 5000, 6300, 8000, 10000, 12500, 16000, 20000 };
	public static final int EQ_LEVEL_DEFAULT = 600;
	/**
	 * An index into EQ_BW. Tracing the formula below gives EQ_BW[131] of about 4.33.
	 */
	public static final int EQ_BW_DEFAULT = 131;

	static {
		for (int i = 0; i < FREQ241.length; i++) {
			// 80 points per decade: i=0 gives 20, i=80 gives 20*10=200, and i=240 gives
			// 20*1000=20000.
			FREQ241[i] = (float) (20 * Math.pow(10, i / 80.0));
		}
		for (int i = 0; i < EQ_BW.length; i++) {
			// A geometric series from 28.852 at i=0 down to 0.404 at i=295. Each step multiplies
			// by (0.404/28.852)^(1/295).
			EQ_BW[i] = (float) (28.852 * Math.pow(0.404 / 28.852, i / 295.0));
		}
	}

	// 编辑缓存, 保存的副本, 默认值
	public static DataStruct_IOS DataStructBuf = new DataStruct_IOS();
	public static DataStruct_IOS DataStructStore = new DataStruct_IOS();
	public static DataStruct_IOS DataStructDefault = new DataStruct_IOS();

	// MCU类型: 2 时开机音源为 1/3/5
	public static int MCU = 0;

	// 软键盘高度
	public static int IMM_Hight = 0;

	// 蓝牙连接信息
	public static String BT_ConnectedID = "NULL";
	public static String BT_ConnectedName = "NULL";
	public static String BT_GetName = "NULL";
	public static String BT_GetID = "NULL";
	public static String BT_Paired_Name = "";
	public static String BT_ConnectedID_Old = "NULL";
	public static boolean CHS_BT_CONNECTED = false;

	// 当前用户, 音效上传暂存
	public static DataStruct_User user = new DataStruct_User();
	public static DataStruct_User userSeffTemp = new DataStruct_User();
}
