/*
 * Settings of one EQ band. The defaults give a flat band at 1000 Hz with the default Q index.
 */
package leon.android.DataStruct;

public class DataStruct_EQ {
	public int freq = 1000; // Hz
	public int level = DataStruct.EQ_LEVEL_DEFAULT; // 480..720, 600 = 0dB
	public int bw = DataStruct.EQ_BW_DEFAULT; // EQ_BW序号
	public int shf_db = 0;
	public int type = 0; // 0: 无相位
}
