/*
 * Wraps an operation's outcome as a success value plus an optional OperationError, built directly
 * or through the nested Builder.
 */
package ca.zenvazo.iheartradio.service;

public class OperationResult<T> {

    private final T successValue;
    private final OperationError error;

    public OperationResult(T successValue, OperationError error) {
        this.successValue = successValue;
        this.error = error;
    }

    public T getSuccessValue() {
        return successValue;
    }

    public OperationError getError() {
        return error;
    }

    /**
     * Success depends only on a null error: a result with both fields set counts as failure, and
     * one with neither set is a success whose value is null.
     */
    public boolean isSuccess() {
        return error == null;
    }

    /**
     * Both fields start null, so build() with nothing set yields a successful result with a null
     * value.
     */
    public static class Builder<S> {
        private S successValue;
        private OperationError error;

        public Builder<S> successValue(S successValue) {
            this.successValue = successValue;
            return this;
        }

        public Builder<S> error(OperationError error) {
            this.error = error;
            return this;
        }

        public OperationResult<S> build() {
            return new OperationResult<>(successValue, error);
        }
    }
}
