/*
 * Keeps a local SQLite table of installed-app records (AppInfo2) in step with the package manager.
 * loadAppInfo and loadInstalledApps read live package data through AppInfoUtils, while getAll and
 * findByPackageName read stored rows back. List writes run inside one transaction, and most writes
 * close the database afterwards. syncAppInfos copies stored ids and flags onto fresh records and
 * deletes rows for apps that are gone. After close() nulls the helper and context, every method
 * returns early.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.lorvaria.cleaner.module.home.appmanager.consts.INotificationManageConsts;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 提供本地已安装App的相关信息
 */
public class InstalledAppDatabase {

	private Context context;
	private LocalDatabaseHelper dbHelper;
	
	public InstalledAppDatabase(Context context) {
		// The application context is kept so this object does not hold on to a shorter-lived
		// context such as an activity.
		this.context = context.getApplicationContext();
		this.dbHelper = new LocalDatabaseHelper(this.context);
	}
	
	/**
	 * 加载与指定包名对应的App信息
	 * @param packageName 程序的包名
	 * @return 返回程序信息
	 */
	public AppInfo2 loadAppInfo(String packageName) {
		if (null == context) {
			return null;
		}
		AppInfo2 data = null;
		try
		{
			PackageManager pm = context.getPackageManager();
			// Flags 0 fetch basic package info. An uninstalled package makes getPackageInfo throw,
			// which is caught, so null is returned.
			data = AppInfoUtils.getInstalledAppInfo(pm, pm.getPackageInfo(packageName, 0));
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return data;
	}
	
	
	/**
	 * 将App信息数据插入数据库
	 * 
	 * @param info
	 *            要插入的App信息
	 */
	public void insert(AppInfo2 info) {
		
		if (null == info) {
			return;
		}
		// Wrapped as a one-element list so the single and bulk paths share insertAll's checks and
		// transaction.
		ArrayList<AppInfo2> datas = new ArrayList<AppInfo2>();
		datas.add(info);
		insertAll(datas);
	}

	
	/**
	 * 将App信息数据列表插入数据库
	 * 
	 * @param datas
	 *            App信息列表
	 */
	public void insertAll(ArrayList<AppInfo2> datas) {

		if (null == datas || datas.isEmpty() || 
				null == dbHelper || null == context) 
		{
			return;
		}

		List<AppInfo2> tempAddList = new ArrayList<AppInfo2>();
		tempAddList.addAll(datas);

		SQLiteDatabase sqlDB = dbHelper.getWritableDatabase();
		sqlDB.beginTransaction();
		SQLiteStatement statement = sqlDB
				.compileStatement(StringDecoder.decode(""));
		// One compiled statement is rebound per record: 1 name, 2 package, 3 version code, 4
		// version name, 5 system app as 1/0, 6 install time, 7 last use time. bindString throws on
		// a null string.
		for (AppInfo2 appInfo : tempAddList) {
			statement.clearBindings();
			statement.bindString(1, appInfo.getAppName());
			statement.bindString(2, appInfo.getPackageName());
			statement.bindLong(3, appInfo.getVersionCode());
			statement.bindString(4, appInfo.getVersionName());
			statement.bindLong(5, appInfo.isSystemApp() ? 1 : 0);
			statement.bindLong(6, appInfo.getInstallTime());
			statement.bindLong(7, appInfo.getLastUseTime());

			statement.executeInsert();
		}
		sqlDB.setTransactionSuccessful();
		sqlDB.endTransaction();
		sqlDB.close();
	}
	
	/**
	 * 保存App的信息数据到数据库
	 * 
	 * @param info
	 *            保存App的信息数据到数据库
	 */
	public void save(AppInfo2 info) {
		
		if (null == info) {
			return;
		}
		ArrayList<AppInfo2> datas = new ArrayList<AppInfo2>();
		datas.add(info);
		saveAll(datas);
	}

	/**
	 * 保存App的信息数据到数据库
	 * 
	 * @param datas
	 *            要保存的App信息数据
	 */
	public void saveAll(ArrayList<AppInfo2> datas) {

		if (null == datas || datas.isEmpty() || 
				null == dbHelper || null == context) 
		{
			return;
		}

		SQLiteDatabase sqlDB = dbHelper.getWritableDatabase();
		sqlDB.beginTransaction();
		SQLiteStatement statement = sqlDB
				.compileStatement(StringDecoder.decode(""));
		// Binds the same seven columns as insertAll, also through executeInsert, but loops over
		// datas directly.
		for (AppInfo2 appInfo : datas) {
			statement.clearBindings();
			statement.bindString(1, appInfo.getAppName());
			statement.bindString(2, appInfo.getPackageName());
			statement.bindLong(3, appInfo.getVersionCode());
			statement.bindString(4, appInfo.getVersionName());
			statement.bindLong(5, appInfo.isSystemApp() ? 1 : 0);
			statement.bindLong(6, appInfo.getInstallTime());
			statement.bindLong(7, appInfo.getLastUseTime());
			statement.executeInsert();
		}
		sqlDB.setTransactionSuccessful();
		sqlDB.endTransaction();
		sqlDB.close();
	}

	/**
	 * 从数据库里删除多条记录
	 * 
	 * @param datas
	 *            要删除的信息列表
	 */
	public void deleteAll(ArrayList<AppInfo2> datas) {

		if (null == datas || datas.isEmpty() || 
				null == dbHelper || null == context) 
		{
			return;
		}

		SQLiteDatabase sqlDB = dbHelper.getWritableDatabase();
		sqlDB.beginTransaction();
		// Each record's id is passed as the single selection argument, and all deletes share one
		// transaction.
		for (AppInfo2 data : datas) {
			sqlDB.delete(
					StringDecoder.decode(""),
					StringDecoder.decode(""),
					new String[] { String.valueOf(data.getId()) });
		}
		sqlDB.setTransactionSuccessful();
		sqlDB.endTransaction();
		sqlDB.close();
	}
	
	/**
	 * 从数据库里删除某条记录
	 * @param data 要删除的信息
	 */
	public void delete(AppInfo2 data) {
		
		if (null == data || null == dbHelper || null == context) 
		{
			return;
		}

		SQLiteDatabase sqlDB = dbHelper.getWritableDatabase();
		// Runs without a transaction and appends the id directly to the selection text.
		sqlDB.delete(
				StringDecoder.decode(""),
				StringDecoder.decode("") + data.getId(), null);
		sqlDB.close();
	}
	
	public void close() {
		// Only drops the references. Afterwards every method hits its null check and returns
		// early.
		this.dbHelper = null;
		this.context = null;
	}
	
	
	/**
	 * 同步应用程序信息列表至数据库
	 * @param appList App程序列表
	 */
	public void syncAppInfos(ArrayList<AppInfo2> appList) {
		
		if (null == dbHelper || null == context ) {
			return;
		}
		
		// Stored rows act as a worklist: each match is removed, so whatever remains afterwards
		// belongs to no app in appList.
		ArrayList<AppInfo2> oldList = this.getAll();
		if (null != appList && !appList.isEmpty()) {
			
			if (null != oldList && !oldList.isEmpty()) {
				List<AppInfo2> tempList = new ArrayList<AppInfo2>();
				tempList.addAll(appList);
				for (AppInfo2 innerData : tempList) {
					// Matching is by package name, which must be non-null on each new record. Id,
					// enabled, update time and notification flag are copied onto the new record in
					// memory only. E.g. with stored a, b, c and new a, d: a gets its stored id, d
					// keeps its own, and b and c are deleted.
					for (int index = oldList.size() - 1; index >= 0; index--) {
						AppInfo2 info = oldList.get(index);
						if (innerData.getPackageName().equals(info.getPackageName())) {
							innerData.setId(info.getId());
							innerData.setEnabled(info.isEnabled());
							innerData.setUpdateTime(info.getUpdateTime());
							// 设置是否允许显示通知
							innerData.setNotificationAllowed(info.isNotificationAllowed());
							oldList.remove(info);
							break;
						}
					}
				}
			}
		}
		// A null or empty appList leaves oldList whole, so every stored row is deleted.
		if (null != oldList && !oldList.isEmpty()) {
			deleteAll(oldList);
		}
	}
	
	
	/**
	 * 根据包名查找App信息数据
	 * @param packageName  Apk包名
	 * @return 如果查找到，返回App数据，否则返回null
	 */
	public AppInfo2 findByPackageName(String packageName) {
		// Only the first matching row is converted; no match gives null.
		if (null == dbHelper || null == packageName || TextUtils.isEmpty(packageName)) {
			return null;
		}
		AppInfo2 data = null;
		Cursor cursor = dbHelper.getReadableDatabase().query(
				StringDecoder.decode(""), null,
				StringDecoder.decode(""),
				new String[] { packageName }, null, null, null);
		if (cursor.moveToFirst()) {
			data = AppInfoUtils.fromCursor(cursor);
		}
		cursor.close();
		return data;
	}

	/**
	 * 获取存在数据库里的所有App信息
	 * @return App信息列表
	 */
	public ArrayList<AppInfo2> getAll() {
		
		if (null == dbHelper || null == context) {
			return null;
		}
		ArrayList<AppInfo2> appDatas = new ArrayList<AppInfo2>();
		try{
			// Any query or conversion error is swallowed and the rows read so far are returned.
			// Rows that convert to null are skipped. Null is returned only when the helper or
			// context is null.
			SQLiteDatabase sqlDB = dbHelper.getReadableDatabase();
			Cursor cursor = sqlDB.query(
					StringDecoder.decode(""), null,
					null, null, null, null, null);
			if (cursor.moveToFirst()) {
				do {
					AppInfo2 info = AppInfoUtils.fromCursor(cursor);
					if (null != info) {
						appDatas.add(info);
					}
				} while (cursor.moveToNext());
			}
			cursor.close();
		}catch(Exception e){
			
		}
		return appDatas;
	}
	
	/**
	 * 加载所有安装的App数据
	 * @return App数据列表
	 */
	public ArrayList<AppInfo2> loadInstalledApps() {
		if ( null == context) {
			return null;
		}
		ArrayList<AppInfo2> infos = new ArrayList<AppInfo2>();
		PackageManager pm = context.getPackageManager();
		// Null package entries and those AppInfoUtils cannot convert are skipped, so the list may
		// be shorter than the package list.
		List<PackageInfo> packages = pm.getInstalledPackages(0);
		if (null != packages) {
			PackageInfo packageInfo;
			for (Iterator<PackageInfo> iter = packages.iterator();
					iter.hasNext(); ) {
				packageInfo = iter.next();
				if (null == packageInfo) {
					continue;
				}
				AppInfo2 info = AppInfoUtils.getInstalledAppInfo(pm, packageInfo);
				if (null == info) {
					continue;
				}
				infos.add(info);
			}
		}
		return infos;
	}
	
	
	
	/**
	 * 更新App状态
	 * @param appList  要更新状态的App列表
	 * @param ingoreFlag 是否忽略标记
	 */
	public void updateStatus(ArrayList<AppInfo2> appList, boolean ingoreFlag) {
		if (null == appList || appList.isEmpty() || 
				null == dbHelper || null == context) {
			return;
		}
		// One timestamp is taken, so every record in the batch gets the same update time.
		long updateTime = System.currentTimeMillis();
		SQLiteDatabase database = dbHelper.getWritableDatabase();
		ContentValues contentValues = new ContentValues();
		contentValues.put(StringDecoder.decode(""), ingoreFlag?1:0);
		contentValues.put(StringDecoder.decode(""), updateTime);
		database.beginTransaction();
		// The same two values go to each record's row, keyed by id, and are mirrored onto the
		// in-memory record, with enabled set to ingoreFlag.
		for (AppInfo2 info : appList) {
			database.update(StringDecoder.decode(""), 
					contentValues, 
					StringDecoder.decode("")
					+ info.getId(), null);
			info.setEnabled(ingoreFlag);
			info.setUpdateTime(updateTime);
		}
		database.setTransactionSuccessful();
		database.endTransaction();
		database.close();
	}
	
	public void refreshWhitelistFlags(ArrayList<AppInfo2> list) {
		if (null == list || list.isEmpty() || 
				null == dbHelper || null == context) {
			return;
		}
		// Any failure ends the update silently.
		try {
			SQLiteDatabase database = dbHelper.getWritableDatabase();
			database.beginTransaction();

			for (AppInfo2 info : list) {
				// A record defaults to allowed. With a package name, it is allowed only if that
				// name is absent from INotificationManageConsts.PACKAGENAME.packageNames. A null
				// package leaves the in-memory flag untouched, while the row is still written as
				// allowed.
				boolean notificationAllowed = true;

				if (info.getPackageName() != null) {
					notificationAllowed = !INotificationManageConsts.PACKAGENAME.packageNames.contains(info.getPackageName());
					info.setNotificationAllowed(notificationAllowed);
				}

				ContentValues contentValues = new ContentValues();
				contentValues.put(StringDecoder.decode(""), notificationAllowed);

				database.update(StringDecoder.decode(""),
						contentValues,
						StringDecoder.decode("") + info.getId(), null);
			}
			database.setTransactionSuccessful();
			database.endTransaction();
			database.close();
		} catch (Exception e) {

		}
	}

	public void updateFlag(String pkg, boolean flag) {

		if (null == pkg || TextUtils.isEmpty(pkg) || null == dbHelper) {
			return;
		}
		// pkg is the only selection argument and flag is stored as 1/0. This runs outside a
		// transaction, and errors are swallowed.
		try {
			SQLiteDatabase database = dbHelper.getWritableDatabase();
			ContentValues contentValues = new ContentValues();
			contentValues.put(StringDecoder.decode(""), flag ? 1 : 0);
			database.update(StringDecoder.decode(""), contentValues, StringDecoder.decode(""),
					new String[]{pkg});
		} catch (Exception e) {

		}
	}
}
