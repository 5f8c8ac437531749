/*
 * Holds a file name and path, set by the public constructor; the class has no getters.
 */
package leon.android.net.bean;

public class SEfFile {
	private int id;
	private String file_name = "";
	private String file_path = "";

	private SEfFile() {
	}

	public SEfFile(String file_name, String file_path) {
		this.file_name = file_name;
		this.file_path = file_path;
	}
}
