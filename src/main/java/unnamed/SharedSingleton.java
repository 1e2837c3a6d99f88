/*
 * The single SharedSingleton is created when SingletonHolder is first initialized; JVM class
 * initialization makes this lazy and thread-safe without locking.
 */
package unnamed;

/**
 * <p>
 *     扩展自{@link BaseSingleton}。
 * </p>
 */
public class SharedSingleton extends BaseSingleton{
    public static SharedSingleton getInstance() {
        return SingletonHolder.getInstance();
    }

    public static class SingletonHolder {
        private static final SharedSingleton instance = new SharedSingleton();

        private SingletonHolder() {
        }

        public static SharedSingleton getInstance() {
            return instance;
        }
    }

    /**
     * Private so getInstance is the only way to obtain the object.
     */
    private SharedSingleton(){

    }
}
