package maruti.rtoexaminmarathi;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
