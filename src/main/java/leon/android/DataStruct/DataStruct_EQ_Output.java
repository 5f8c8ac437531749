/*
 * Holds one output channel's equalizer bands, filling all OUT_CH_MAX-independent OUT_CH_EQ_MAX
 * slots with new band objects so none is null.
 */
package leon.android.DataStruct;

public class DataStruct_EQ_Output 
{
	//数据结构
	public DataStruct_EQ[]		EQ;
	//构造函数
	public DataStruct_EQ_Output()	
	{
		EQ = new DataStruct_EQ[DataStruct.OUT_CH_EQ_MAX];
		int i=0;
		for(i=0;i<DataStruct.OUT_CH_EQ_MAX;i++)
		{
			EQ[i] = new DataStruct_EQ();
		}
	};
}
