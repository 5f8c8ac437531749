/*
 * Holds one input channel and OUT_CH_MAX output channels, all created in the constructor so
 * FromJson can write into existing objects without allocating. ToJson turns each output channel
 * and its bands into a JSON array of objects, and FromJson reads that layout back by position, so
 * array order is channel order and band order. Neither IN_CH nor Default_sound_source is written
 * or read by this JSON pair.
 */
package leon.android.DataStruct;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DataStruct_IOS 	//数据结构
{
	public DataStruct_Output[]	OUT_CH;
	public DataStruct_Input[] IN_CH;
	public int Default_sound_source = 1; // 开机默认音源
	public DataStruct_IOS()	//构造函数
	{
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

	/**
	 * 音效文件: 各输出通道 (eq_mode, linkgroup_num, h_level, l_level, EQ) 的 JSON 数组
	 */
	public String ToJson() throws JSONException {
		JSONArray channels = new JSONArray();
		for (DataStruct_Output output : OUT_CH) {
			JSONArray bands = new JSONArray();
			for (DataStruct_EQ eq : output.EQ) {
				bands.put(new JSONObject().put("freq", eq.freq).put("level", eq.level).put("bw", eq.bw)
						.put("shf_db", eq.shf_db).put("type", eq.type));
			}
			channels.put(new JSONObject().put("eq_mode", output.eq_mode).put("linkgroup_num", output.linkgroup_num)
					.put("h_level", output.h_level).put("l_level", output.l_level).put("EQ", bands));
		}
		return channels.toString();
	}

	/** 读入 ToJson 写出的音效; 不是音效文件时抛出 JSONException */
	public void FromJson(String text) throws JSONException {
		JSONArray channels = new JSONArray(text);
		// Reads exactly OUT_CH_MAX channels and OUT_CH_EQ_MAX bands per channel; a shorter array
		// or a missing key makes the org.json getters throw JSONException, and extra entries are
		// ignored. Fields assigned before the throw keep their new values, so a bad file can leave
		// OUT_CH partly updated.
		for (int i = 0; i < DataStruct.OUT_CH_MAX; i++) {
			JSONObject channel = channels.getJSONObject(i);
			OUT_CH[i].eq_mode = channel.getInt("eq_mode");
			OUT_CH[i].linkgroup_num = channel.getInt("linkgroup_num");
			OUT_CH[i].h_level = channel.getInt("h_level");
			OUT_CH[i].l_level = channel.getInt("l_level");
			JSONArray bands = channel.getJSONArray("EQ");
			for (int j = 0; j < DataStruct.OUT_CH_EQ_MAX; j++) {
				// Bands are matched by index only, so band j of the file always lands in EQ[j]
				// whatever its freq value.
				JSONObject band = bands.getJSONObject(j);
				OUT_CH[i].EQ[j].freq = band.getInt("freq");
				OUT_CH[i].EQ[j].level = band.getInt("level");
				OUT_CH[i].EQ[j].bw = band.getInt("bw");
				OUT_CH[i].EQ[j].shf_db = band.getInt("shf_db");
				OUT_CH[i].EQ[j].type = band.getInt("type");
			}
		}
	}
}
