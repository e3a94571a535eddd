/*
 * Upgrades the video table to schema 4 by adding columns: shareurl when coming from version 3, and
 * both shareurl and maid from anything older. Any other version pair changes nothing.
 */
package com.evnora.android.app;

/**
 * Schema upgrade for the video table, in the main and the status database alike.
 */
class VideoTableUpgrade implements com.lidroid.xutils.DbUtils.DbUpgradeListener
{
	final ProjectApplication application;

	VideoTableUpgrade(ProjectApplication application) {
		super();
		this.application = application;
	}

	@Override
	public void onUpgrade(com.lidroid.xutils.DbUtils db, int oldVersion, int newVersion) {
		try {
			if (oldVersion == 3 && newVersion == 4) {
				db.execNonQuery("ALTER TABLE com_evnora_android_ui_videoList_domain_VideoDomain ADD  shareurl VARCHAR(50)");
			} else if (oldVersion < 3 && newVersion == 4) {
				db.execNonQuery("ALTER TABLE com_evnora_android_ui_videoList_domain_VideoDomain ADD  shareurl VARCHAR(50)");
				db.execNonQuery("ALTER TABLE com_evnora_android_ui_videoList_domain_VideoDomain ADD  maid VARCHAR(50)");
			}
		} catch (com.lidroid.xutils.exception.DbException e) {
			// Errors are only printed; if the first ALTER fails in the older branch, maid is not
			// added.
			e.printStackTrace();
		}

	}
}
