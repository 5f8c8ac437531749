/*
 * Holds one saved login: id plus name, password, re_password, auto_login and recently, with the
 * strings starting empty. Only recently can change after construction, through Set_recently.
 */
package leon.android.net.bean;

public class LoginSM {
	private int id;
	private String name = "";
	private String password = "";
	private String re_password = "";
	private String auto_login = "";
	private String recently = "";

	/**
	 * The no-argument constructor is private, so outside code must pass all five strings.
	 */
	private LoginSM() {
	}

	public LoginSM(String name, String password, String re_password, String auto_login, String recently) {
		this.name = name;
		this.password = password;
		this.re_password = re_password;
		this.auto_login = auto_login;
		this.recently = recently;
	}

	public void Set_recently(String recently) {
		this.recently = recently;
	}

	public int Get_id() {
		return id;
	}

	public String Get_name() {
		return name;
	}

	public String Get_password() {
		return password;
	}

	public String Get_re_password() {
		return re_password;
	}

	public String Get_auto_login() {
		return auto_login;
	}

	public String Get_recently() {
		return recently;
	}
}
