/*
 * Closed set of failure kinds: the private constructor admits only the nested subclasses, and each
 * subclass is used through a single shared INSTANCE with fixed message text.
 */
package app.fortune2;

public abstract class FortuneException extends java.lang.Throwable {

    private FortuneException(String message) {
        super(message);
    }

    public static final class NoConnectionException extends FortuneException {
        /**
         * Built once at class initialization, so its stack trace records that moment rather than
         * the place where it is later thrown.
         */
        public static final NoConnectionException INSTANCE = new NoConnectionException();

        private NoConnectionException() {
            super("Bu işlemi tamamlamak için internet bağlantısı gerekmektedir. Bağlantınızı kontrol ettikten sonra lütfen daha sonra tekrar deneyiniz.");
        }
    }

    public static final class RetryLaterException extends FortuneException {
        public static final RetryLaterException INSTANCE = new RetryLaterException();

        private RetryLaterException() {
            super("Şu anda işleminizi gerçekleştiremiyoruz. Lütfen daha sonra tekrar deneyiniz.");
        }
    }

    /**
     * RetryLaterException and ServerUnavailableException carry identical text, so callers must
     * tell them apart by type, not by message.
     */
    public static final class ServerUnavailableException extends FortuneException {
        public static final ServerUnavailableException INSTANCE = new ServerUnavailableException();

        private ServerUnavailableException() {
            super("Şu anda işleminizi gerçekleştiremiyoruz. Lütfen daha sonra tekrar deneyiniz.");
        }
    }
}
