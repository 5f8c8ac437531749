/*
 * Holds the band sets for every output channel, OUT_CH_MAX of them, each built at construction so
 * callers can index any channel and band directly.
 */
package leon.android.DataStruct;

public class DataStruct_EQ_Output_All 
{
	//数据结构
	public DataStruct_EQ_Output[]		OutPut_EQ;
	//构造函数
	public DataStruct_EQ_Output_All()	
	{
		OutPut_EQ = new DataStruct_EQ_Output[DataStruct.OUT_CH_MAX];
		int i=0;
		for(i=0;i<DataStruct.OUT_CH_MAX;i++)
		{
			OutPut_EQ[i] = new DataStruct_EQ_Output();
		}
	};
}
