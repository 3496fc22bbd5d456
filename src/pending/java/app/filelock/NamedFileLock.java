/*
 * Gives each name a single ReentrantLock that every NamedFileLock built with that name shares,
 * plus an optional LockFile named after it. For example, the name "db" with createFileLock set
 * gets the shared "db" lock and a LockFile named "db.lck".
 */
package app.filelock;

import app.locks.LockFile;

import app.gi.LogoutState;

import java.util.LinkedHashMap;
import java.util.concurrent.locks.ReentrantLock;

public final class NamedFileLock {

    public final ReentrantLock lock;

    public final LockFile fileLock;

    public static final LogoutState mapLock = new LogoutState(5);

    public static final LinkedHashMap<String, ReentrantLock> locksByName = new LinkedHashMap<>();

    public NamedFileLock(String name, boolean createFileLock) {
        ReentrantLock namedLock;
        // One shared lock instance per name, created on first use
        synchronized (mapLock) {
            ReentrantLock existing = locksByName.get(name);
            if (existing == null) {
                existing = new ReentrantLock();
                locksByName.put(name, existing);
            }
            namedLock = existing;
        }
        this.lock = namedLock;
        LockFile file;
        if (createFileLock) {
            file = new LockFile();
            file.fileName = name.concat(".lck");
        } else {
            file = null;
        }
        this.fileLock = file;
    }
}
