/*
 * Holds one list row's image path, name, cid and flag, each set only by the constructor.
 */
package leon.android.net.bean;

/**
 * 列表一行: 图片路径, 名称, cid; flag "1" 时显示图片.
 */
public class ImageText_Data {
	private String img_path;
	private String name;
	private String cid;
	private String flag;

	/**
	 * Only img_path, name, cid and flag are kept; id, s1, s2 and s3 are accepted but dropped.
	 */
	public ImageText_Data(int id, String img_path, String name, String cid, String s1, String s2, String s3,
			String flag) {
		this.img_path = img_path;
		this.name = name;
		this.cid = cid;
		this.flag = flag;
	}

	public String get_img_path() {
		return img_path;
	}

	public String get_name() {
		return name;
	}

	public String get_cid() {
		return cid;
	}

	public String get_flag() {
		return flag;
	}
}
