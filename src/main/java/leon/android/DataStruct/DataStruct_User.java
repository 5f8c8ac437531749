/*
 * Mutable holder for one user's profile, session and sound-effect upload fields, all plain strings
 * that start as "". Paired Get_ and Set_ methods read and write each field without checks, and
 * clean resets every field to "". ControlPCActivity reads the fileName field to name saved effect
 * files and the seff and Cid fields to build an upload.
 */
package leon.android.DataStruct;

public class DataStruct_User {
	private String userId = "";
	private String userLandingName = "";
	private String userName = "";
	private String avatar = "";
	private String email = "";
	private String phone = "";
	private String sex = "";
	private String status = "";
	private String addTime = "";
	private String lastTime = "";
	private String sessionId = "";
	private String sign = "";
	private String carBrand = "";
	/**
	 * The Cid fields, not the display names beside them, are the ones sent in an upload.
	 */
	private String carBrand_Cid = "";
	private String carType = "";
	private String carType_Cid = "";
	private String macType = "";
	private String macType_Cid = "";
	private String seffdata_type = "";
	private String seff_name = "";
	private String seff_detials = "";
	/**
	 * Used as the base name of a saved effect file, to which ".chs" is appended.
	 */
	private String fileName = "";
	private String feedback = "";

	/**
	 * Must list every field. A field added to the class but not here would keep its value after
	 * clean.
	 */
	public void clean() {
		userId = "";
		userLandingName = "";
		userName = "";
		avatar = "";
		email = "";
		phone = "";
		sex = "";
		status = "";
		addTime = "";
		lastTime = "";
		sessionId = "";
		sign = "";
		carBrand = "";
		carBrand_Cid = "";
		carType = "";
		carType_Cid = "";
		macType = "";
		macType_Cid = "";
		seffdata_type = "";
		seff_name = "";
		seff_detials = "";
		fileName = "";
		feedback = "";
	}

	/**
	 * Getters return the stored reference. A field is never null unless a setter was given null.
	 */
	public String Get_userId() {
		return userId;
	}

	public void Set_userId(String userId) {
		this.userId = userId;
	}

	public String Get_userLandingName() {
		return userLandingName;
	}

	public void Set_userLandingName(String userLandingName) {
		this.userLandingName = userLandingName;
	}

	public String Get_userName() {
		return userName;
	}

	public void Set_userName(String userName) {
		this.userName = userName;
	}

	public String Get_avatar() {
		return avatar;
	}

	public void Set_avatar(String avatar) {
		this.avatar = avatar;
	}

	public String Get_email() {
		return email;
	}

	public void Set_email(String email) {
		this.email = email;
	}

	public String Get_phone() {
		return phone;
	}

	public void Set_phone(String phone) {
		this.phone = phone;
	}

	public String Get_sex() {
		return sex;
	}

	public void Set_sex(String sex) {
		this.sex = sex;
	}

	public String Get_status() {
		return status;
	}

	public void Set_status(String status) {
		this.status = status;
	}

	public String Get_addTime() {
		return addTime;
	}

	public void Set_addTime(String addTime) {
		this.addTime = addTime;
	}

	public String Get_lastTime() {
		return lastTime;
	}

	public void Set_lastTime(String lastTime) {
		this.lastTime = lastTime;
	}

	public String Get_sessionId() {
		return sessionId;
	}

	public void Set_sessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public String Get_sign() {
		return sign;
	}

	public void Set_sign(String sign) {
		this.sign = sign;
	}

	public String Get_carBrand() {
		return carBrand;
	}

	public void Set_carBrand(String carBrand) {
		this.carBrand = carBrand;
	}

	public String Get_carBrand_Cid() {
		return carBrand_Cid;
	}

	public void Set_carBrand_Cid(String carBrand_Cid) {
		this.carBrand_Cid = carBrand_Cid;
	}

	public String Get_carType() {
		return carType;
	}

	public void Set_carType(String carType) {
		this.carType = carType;
	}

	public String Get_carType_Cid() {
		return carType_Cid;
	}

	public void Set_carType_Cid(String carType_Cid) {
		this.carType_Cid = carType_Cid;
	}

	public String Get_macType() {
		return macType;
	}

	public void Set_macType(String macType) {
		this.macType = macType;
	}

	public String Get_macType_Cid() {
		return macType_Cid;
	}

	public void Set_macType_Cid(String macType_Cid) {
		this.macType_Cid = macType_Cid;
	}

	public String Get_seffdata_type() {
		return seffdata_type;
	}

	public void Set_seffdata_type(String seffdata_type) {
		this.seffdata_type = seffdata_type;
	}

	public String Get_seff_name() {
		return seff_name;
	}

	public void Set_seff_name(String seff_name) {
		this.seff_name = seff_name;
	}

	public String Get_seff_detials() {
		return seff_detials;
	}

	public void Set_seff_detials(String seff_detials) {
		this.seff_detials = seff_detials;
	}

	public String Get_fileName() {
		return fileName;
	}

	/**
	 * Stores the value as given. A null here would make SaveLocalSEff write a file named null.chs,
	 * since string concatenation prints null as "null".
	 */
	public void Set_fileName(String fileName) {
		this.fileName = fileName;
	}

	public String Get_feedback() {
		return feedback;
	}

	public void Set_feedback(String feedback) {
		this.feedback = feedback;
	}
}
