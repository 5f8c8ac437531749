/*
 * Holds one car brand's id, cid, name and image path; the strings start empty and have only
 * getters.
 */
package leon.android.net.bean;

public class CarBrands {
	private int id;
	private String cid = "";
	private String name = "";
	private String img_path = "";

	public int Get_id() {
		return id;
	}

	public String Get_cid() {
		return cid;
	}

	public String Get_name() {
		return name;
	}

	public String Get_img_path() {
		return img_path;
	}
}
