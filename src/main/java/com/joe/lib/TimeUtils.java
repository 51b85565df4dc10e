/*
 * Converts between millisecond timestamps and SimpleDateFormat strings, turns a past timestamp
 * into a Chinese relative-time phrase, formats a count of seconds as HH:mm:ss, and reads the
 * current time from an HTTP response's Date header. Both getRefreshTime overloads end in the long
 * version; the string one first parses through timeFormat(String, String). Each call builds its
 * own SimpleDateFormat, so calls share no formatter state.
 */
package com.joe.lib;

import java.net.URL;
import java.net.URLConnection;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 类描述：时间相关的工具类
 */

public class TimeUtils {
	public static final String PATTERN_ONE = "yyyy-MM-dd HH:mm:ss";
	public static final String PATTERN_TWO = "yyyy-MM-dd HH:mm:ss";
	public static final String PATTERN_THREE = "yyyy-MM-dd";
	public static final String PATTERN_FOUR = "yyyyMMdd";
	public static final String PATTERN_FIVE = "HH";
	public static final String PATTERN_SIX = "yyyyMMddHHmmss";

	/**
	 * Seconds in an hour and in a day; getRefreshTime and onFormatHHMMSS both work in seconds.
	 */
	public static final int HOUR = 3600;
	public static final int DAY = 86400;

	public static String currentTimeFormat(String pattern) {
		return timeFormat(System.currentTimeMillis(), pattern);
	}

	/**
	 * 从网络服务器的响应头获取当前时间
	 *
	 * @return 毫秒时间戳，获取失败时返回 0
	 */
	public static long getNetworkTime() {
		try {
			URL url = new URL("http://www.ntsc.ac.cn");
			URLConnection uc = url.openConnection();
			uc.setReadTimeout(5000);
			uc.setConnectTimeout(5000);
			uc.connect();
			// getDate reads the Date response header, and URLConnection gives 0 when that header
			// is absent, the same value the catch returns on a failed or timed-out connection.
			return uc.getDate();
		} catch (Exception ex) {
			return 0;
		}
	}

	public static String getRefreshTime(long refreshTime) {
		// Elapsed whole seconds; a refreshTime in the future gives a negative value, which lands
		// in the first branch.
		long offtime = (System.currentTimeMillis() - refreshTime) / 1000;
		String currentTime = "";
		// Integer division truncates in each branch, e.g. 150 s gives "刚刚", 600 s gives "10分钟前",
		// 3599 s gives "59分钟前", 7200 s gives "2小时前" and 200000 s gives 200000/86400 = "2天前".
		if (offtime < 180) {
			currentTime = "刚刚";
		} else if (180 <= offtime && offtime < HOUR) {
			currentTime = offtime / 60 + "分钟前";
		} else if (HOUR <= offtime && offtime < DAY) {
			currentTime = offtime / HOUR + "小时前";
		} else {
			currentTime = offtime / DAY + "天前";
		}
		return currentTime;
	}
	
	/**
	 * 获取距离指定时间的相对时间描述
	 * 
	 * @param refreshTime
	 *            需要被比较的时间
	 * @param dateFormat
	 *            需要被比较的时间格式
	 * @return 相对时间描述
	 */
	public static String getRefreshTime(String refreshTime, String dateFormat) {
		return getRefreshTime(timeFormat(refreshTime, dateFormat));
	}

	/**
	 * 将秒数格式化为 HH:mm:ss
	 *
	 * @return 格式化后的时间
	 */
	public static String onFormatHHMMSS(int currentPosition) {
		String msg = "";

		// Worked example: 3725 gives hours 1, remainder 125, then minutes 2 and seconds 5, so
		// "01:02:05"; hours above 99 are printed in full.
		int hours = currentPosition / HOUR;
		msg += hours > 9 ? hours + "" : "0" + hours;
		currentPosition = currentPosition % HOUR;

		int minutes = currentPosition / 60;
		msg += ":" + (minutes > 9 ? minutes + "" : "0" + minutes);
		currentPosition = currentPosition % 60;

		int seconds = currentPosition;
		msg += ":" + (seconds > 9 ? seconds + "" : "0" + seconds);
		return msg;
	}

	/**
	 * 字符串格式时间 转 时间戳
	 */
	public static long timeFormat(String dataBase, String format) {
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		// Fallback value: when parsing fails, the stack trace is printed and the current time is
		// returned instead.
		Date data = new Date();
		try {
			data = sdf.parse(dataBase);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return data.getTime();
	}

	/**
	 * 时间戳 转 字符串格式时间
	 */
	public static String timeFormat(long data, String format) {
		// Formats in the JVM's default time zone and locale.
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		Date dateTime = new Date(data);
		return sdf.format(dateTime);
	}
}
