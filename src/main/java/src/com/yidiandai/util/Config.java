/*
 * Holds the addresses the web screens load and the shared, mutable type code. The codes are 1
 * home, 2 loans, 3 credit cards and 4 tribe for the tabs, 10 city choice, 11 the left-corner menu,
 * and 12 a generic page.
 */
package src.com.yidiandai.util;

public class Config {
	public static final String MAIN_URL = "http://portal.example/app/";
	public static final String DK_URL = "http://portal.example/app/index.php?s=/Mobile/yrd";
	public static final String XYK_URL = "http://portal.example/app/index.php?s=/Mobile/creditlist";
	public static final String CITY_URL = "http://portal.example/app/index.php?s=/Mobile/changecity/city/";
	public static final String LEFT_URL = "http://portal.example/app/index.php?s=/Mobile/menulist";
	public static final String TRIBE_URL = "http://buluo.qq.com/mobile/barindex.html?_wv=1027&_bid=128&from=singlemessage&bid=305542";
	
	/**
	 * 导航状态：1首页，2贷款，3信用卡，4部落；10主站城市x选择，11主站左角的功能列，12通用的网页
	 */
	public static int type = 1;
}
