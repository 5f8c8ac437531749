/*
 * Holds id, cid, mid, cname and AgentID; every field except AgentID has a getter.
 */
package leon.android.net.bean;

public class MacsAgentName {
	private int id;
	private String cid = "";
	private String mid = "";
	private String cname = "";
	private String AgentID = "";

	public int Get_id() {
		return id;
	}

	public String Get_cid() {
		return cid;
	}

	public String Get_mid() {
		return mid;
	}

	public String Get_cname() {
		return cname;
	}
}
