/*
 * Builds a greenDAO session for a single entity. The constructor clones the PictureInfoDao config
 * from the supplied map, gives the clone an identity scope of the requested type, then creates and
 * registers the DAO. getPictureInfoDao hands out that DAO, and clear empties its identity scope.
 */
package com.tallavel.camera.measure.altimeter.other;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig pictureInfoDaoConfig;

    private final PictureInfoDao pictureInfoDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Working on a clone keeps this session's identity scope apart from the config object held
        // in the shared map.
        pictureInfoDaoConfig = daoConfigMap.get(PictureInfoDao.class).clone();
        pictureInfoDaoConfig.initIdentityScope(type);

        pictureInfoDao = new PictureInfoDao(pictureInfoDaoConfig, this);

        registerDao(PictureInfo.class, pictureInfoDao);
    }
    
    public void clear() {
        pictureInfoDaoConfig.getIdentityScope().clear();
    }

    public PictureInfoDao getPictureInfoDao() {
        return pictureInfoDao;
    }

}
