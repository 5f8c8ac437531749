package leon.android.DataStruct;

public class DataStruct_Output extends DataStruct_EQ_Output {
	public int eq_mode = 1; // 1: GEQ, 0: PEQ
	public int linkgroup_num = 0; // 0: 不联调, 1..10: 联调组
	public int h_level = 0; // 高通斜率, Oct_list序号
	public int l_level = 0; // 低通斜率, Oct_list序号

	public DataStruct_Output() {
		super();
		for (int i = 0; i < DataStruct.OUT_CH_EQ_MAX; i++) {
			EQ[i].freq = DataStruct.EQ_FREQ_DEFAULT[i];
		}
	}
}
