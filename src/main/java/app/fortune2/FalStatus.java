/*
 * Two constants, Success and Failure, each carrying a lowercase status string.
 */
package app.fortune2;

public enum FalStatus {
    Success("success"),
    Failure("failure"),
    ;

    private final String status;

    FalStatus(String status) {
        this.status = status;
    }

    public final String getStatus() {
        return status;
    }
}
