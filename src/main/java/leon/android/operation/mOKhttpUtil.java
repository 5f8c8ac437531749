package leon.android.operation;

import com.android.chenxin.cxOnline;

public class mOKhttpUtil {
	// 统计服务连接, 登录后保存服务器返回的token
	public static cxOnline online = null;

	/**
	 * 在后台线程把本机信息(ABI, 型号, 版本, 厂商, 开机时间, 日期)发送到统计服务器
	 */
	public static void registerMobilePhoneInformation() {
		online = new cxOnline(null);
		new Thread(new Runnable() {
			@Override
			public void run() {
				online.loginServer();
			}
		}).start();
	}
}
