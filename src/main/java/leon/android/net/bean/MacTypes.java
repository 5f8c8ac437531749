/*
 * Holds id, cid and name; only cid can be read from outside.
 */
package leon.android.net.bean;

public class MacTypes {
	private int id;
	private String cid = "";
	private String name = "";

	public String Get_cid() {
		return cid;
	}
}
