package leon.android.DataStruct;

public class DataStruct_IOS 	//数据结构
{
	public DataStruct_Output[]	OUT_CH;
	public DataStruct_Input[] IN_CH;
	public int Default_sound_source = 1; // 开机默认音源
	public DataStruct_IOS()	//构造函数
	{
		// Only one input channel is created; outputs number OUT_CH_MAX, and every slot holds an
		// object after construction.
		IN_CH = new DataStruct_Input[1]; 
		int i=0;
		for(i=0;i<1;i++)
		{
			IN_CH[i] = new DataStruct_Input();
		}
		
		OUT_CH = new DataStruct_Output[DataStruct.OUT_CH_MAX]; 
		for(i=0;i<DataStruct.OUT_CH_MAX;i++)
		{
			OUT_CH[i] = new DataStruct_Output();
		}
	}
}
