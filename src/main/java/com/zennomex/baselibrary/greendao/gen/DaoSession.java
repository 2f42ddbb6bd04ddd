/*
 * One greenDAO session over a single database. The constructor copies a DaoConfig for each entity
 * from the given map, gives each copy an identity scope of the requested type, builds the ten DAOs
 * on those copies, and registers each under its entity class so the session's generic entity
 * methods can find it. clear() empties every identity scope, and the getters hand out the shared
 * DAOs.
 */
package com.zennomex.baselibrary.greendao.gen;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.zennomex.baselibrary.greendao.bean.Contact;
import com.zennomex.baselibrary.greendao.bean.Employee;
import com.zennomex.baselibrary.greendao.bean.OftenContact;
import com.zennomex.baselibrary.greendao.bean.TAdsForbidden;
import com.zennomex.baselibrary.greendao.bean.TAdsInfo;
import com.zennomex.baselibrary.greendao.bean.TApplication;
import com.zennomex.baselibrary.greendao.bean.TConversationInfo;
import com.zennomex.baselibrary.greendao.bean.TDownloadFile;
import com.zennomex.baselibrary.greendao.bean.TMessage;
import com.zennomex.baselibrary.greendao.bean.TMessageGroup;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * One config copy per DAO; each carries that DAO's identity scope, so the session and its DAO
     * share cached entities.
     */
    private final DaoConfig contactDaoConfig;
    private final DaoConfig employeeDaoConfig;
    private final DaoConfig oftenContactDaoConfig;
    private final DaoConfig tAdsForbiddenDaoConfig;
    private final DaoConfig tAdsInfoDaoConfig;
    private final DaoConfig tApplicationDaoConfig;
    private final DaoConfig tConversationInfoDaoConfig;
    private final DaoConfig tDownloadFileDaoConfig;
    private final DaoConfig tMessageDaoConfig;
    private final DaoConfig tMessageGroupDaoConfig;

    private final ContactDao contactDao;
    private final EmployeeDao employeeDao;
    private final OftenContactDao oftenContactDao;
    private final TAdsForbiddenDao tAdsForbiddenDao;
    private final TAdsInfoDao tAdsInfoDao;
    private final TApplicationDao tApplicationDao;
    private final TConversationInfoDao tConversationInfoDao;
    private final TDownloadFileDao tDownloadFileDao;
    private final TMessageDao tMessageDao;
    private final TMessageGroupDao tMessageGroupDao;

    /**
     * daoConfigMap must hold an entry for each of the ten DAO classes; type applies to all of
     * them.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // The superclass keeps the database that the registered DAOs and the generic session
        // methods run on.
        super(db);

        // clone() leaves the shared map's config untouched, so each session gets its own identity
        // scope; a map without a ContactDao entry makes get return null and this line throw.
        contactDaoConfig = daoConfigMap.get(ContactDao.class).clone();
        // The scope type picks the entity cache: for example, IdentityScopeType.Session caches
        // loaded entities by key for this session, and None keeps no cache.
        contactDaoConfig.initIdentityScope(type);

        employeeDaoConfig = daoConfigMap.get(EmployeeDao.class).clone();
        employeeDaoConfig.initIdentityScope(type);

        oftenContactDaoConfig = daoConfigMap.get(OftenContactDao.class).clone();
        oftenContactDaoConfig.initIdentityScope(type);

        tAdsForbiddenDaoConfig = daoConfigMap.get(TAdsForbiddenDao.class).clone();
        tAdsForbiddenDaoConfig.initIdentityScope(type);

        tAdsInfoDaoConfig = daoConfigMap.get(TAdsInfoDao.class).clone();
        tAdsInfoDaoConfig.initIdentityScope(type);

        tApplicationDaoConfig = daoConfigMap.get(TApplicationDao.class).clone();
        tApplicationDaoConfig.initIdentityScope(type);

        tConversationInfoDaoConfig = daoConfigMap.get(TConversationInfoDao.class).clone();
        tConversationInfoDaoConfig.initIdentityScope(type);

        tDownloadFileDaoConfig = daoConfigMap.get(TDownloadFileDao.class).clone();
        tDownloadFileDaoConfig.initIdentityScope(type);

        tMessageDaoConfig = daoConfigMap.get(TMessageDao.class).clone();
        tMessageDaoConfig.initIdentityScope(type);

        tMessageGroupDaoConfig = daoConfigMap.get(TMessageGroupDao.class).clone();
        tMessageGroupDaoConfig.initIdentityScope(type);

        // DAOs are built only after every config has its scope set, since each DAO takes its
        // config's scope when constructed; each also receives this session.
        contactDao = new ContactDao(contactDaoConfig, this);
        employeeDao = new EmployeeDao(employeeDaoConfig, this);
        oftenContactDao = new OftenContactDao(oftenContactDaoConfig, this);
        tAdsForbiddenDao = new TAdsForbiddenDao(tAdsForbiddenDaoConfig, this);
        tAdsInfoDao = new TAdsInfoDao(tAdsInfoDaoConfig, this);
        tApplicationDao = new TApplicationDao(tApplicationDaoConfig, this);
        tConversationInfoDao = new TConversationInfoDao(tConversationInfoDaoConfig, this);
        tDownloadFileDao = new TDownloadFileDao(tDownloadFileDaoConfig, this);
        tMessageDao = new TMessageDao(tMessageDaoConfig, this);
        tMessageGroupDao = new TMessageGroupDao(tMessageGroupDaoConfig, this);

        // Registration maps each entity class to its DAO; an entity class not registered here
        // can't be passed to the session's generic insert, update, delete or load calls.
        registerDao(Contact.class, contactDao);
        registerDao(Employee.class, employeeDao);
        registerDao(OftenContact.class, oftenContactDao);
        registerDao(TAdsForbidden.class, tAdsForbiddenDao);
        registerDao(TAdsInfo.class, tAdsInfoDao);
        registerDao(TApplication.class, tApplicationDao);
        registerDao(TConversationInfo.class, tConversationInfoDao);
        registerDao(TDownloadFile.class, tDownloadFileDao);
        registerDao(TMessage.class, tMessageDao);
        registerDao(TMessageGroup.class, tMessageGroupDao);
    }

    /**
     * Drops every cached entity in all ten scopes without touching the database, so later loads
     * read rows afresh; objects already handed out keep their state.
     */
    public void clear() {
        contactDaoConfig.clearIdentityScope();
        employeeDaoConfig.clearIdentityScope();
        oftenContactDaoConfig.clearIdentityScope();
        tAdsForbiddenDaoConfig.clearIdentityScope();
        tAdsInfoDaoConfig.clearIdentityScope();
        tApplicationDaoConfig.clearIdentityScope();
        tConversationInfoDaoConfig.clearIdentityScope();
        tDownloadFileDaoConfig.clearIdentityScope();
        tMessageDaoConfig.clearIdentityScope();
        tMessageGroupDaoConfig.clearIdentityScope();
    }

    /**
     * The getters return the DAOs built in the constructor, so callers share one instance of each.
     */
    public ContactDao getContactDao() {
        return contactDao;
    }

    public EmployeeDao getEmployeeDao() {
        return employeeDao;
    }

    public OftenContactDao getOftenContactDao() {
        return oftenContactDao;
    }

    public TAdsForbiddenDao getTAdsForbiddenDao() {
        return tAdsForbiddenDao;
    }

    public TAdsInfoDao getTAdsInfoDao() {
        return tAdsInfoDao;
    }

    public TApplicationDao getTApplicationDao() {
        return tApplicationDao;
    }

    public TConversationInfoDao getTConversationInfoDao() {
        return tConversationInfoDao;
    }

    public TDownloadFileDao getTDownloadFileDao() {
        return tDownloadFileDao;
    }

    public TMessageDao getTMessageDao() {
        return tMessageDao;
    }

    public TMessageGroupDao getTMessageGroupDao() {
        return tMessageGroupDao;
    }

}
