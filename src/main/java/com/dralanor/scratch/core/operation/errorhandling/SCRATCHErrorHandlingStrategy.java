package com.dralanor.scratch.core.operation.errorhandling;

import com.dralanor.scratch.core.event.SCRATCHCancelable;
import com.dralanor.scratch.core.operation.SCRATCHDispatchQueue;
import com.dralanor.scratch.core.operation.SCRATCHOperationError;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public interface SCRATCHErrorHandlingStrategy {

    /**
     * Define the outcome based on the errors received.
     * An outcome typically provides more context for handling the error(s) such as translating
     * raw operation errors into a more meaningful set of errors or simply decide if the error
     * are dispatched as is or not.
     *
     * @param restartable the restartable the outcome restarts when retrying.
     * @param errors      the list of errors.
     * @return The outcome selected based on the operation errors and the strategy used.
     */
    Outcome generateOutcome(SCRATCHRestartable restartable, List<SCRATCHOperationError> errors);

    void registerRetryListener(RetryListener retryListener, SCRATCHDispatchQueue dispatchQueue);

    void unregisterRetryListener(RetryListener retryListener);

    interface RetryListener {
        void onRetryFromErrors(List<SCRATCHOperationError> errors);
    }

    /**
     * Result of one failure. It holds a copy of the errors, notifies the retry listener at most
     * once and restarts at most once.
     */
    abstract class Outcome implements SCRATCHCancelable {
        protected final SCRATCHRestartable restartable;
        private AtomicBoolean restartCalled = new AtomicBoolean();
        private AtomicBoolean errorsNotified = new AtomicBoolean();
        private boolean shouldRetryExecution = false;
        private final List<SCRATCHOperationError> translatedErrors;
        private final RetryListener retryListener;

        public Outcome(SCRATCHRestartable restartable, List<SCRATCHOperationError> errors, RetryListener retryListener) {
            this.restartable = restartable;
            this.retryListener = retryListener;
            // translateErrors is overridable and runs inside this constructor, before any subclass
            // fields are assigned.
            this.translatedErrors = translateErrors(errors);
        }

        protected List<SCRATCHOperationError> translateErrors(List<SCRATCHOperationError> originalErrors) {
            // Null becomes an empty list. The copy keeps later changes to the caller's list out of
            // this outcome.
            return originalErrors != null ? new ArrayList<SCRATCHOperationError>(originalErrors) : new ArrayList<SCRATCHOperationError>();
        }

        protected void restart() {
            // compareAndSet makes repeated or concurrent calls run doRestart only once.
            if (restartCalled.compareAndSet(false, true)) {
                doRestart();
            }
        }

        protected void doRestart() {
            this.restartable.restart();
        }

        public List<SCRATCHOperationError> getTranslatedErrors() {
            return this.translatedErrors;
        }

        public void retry() {
            notifyOnErrorListeners();
        }

        protected void notifyOnErrorListeners() {
            // The listener hears about these errors once, even if retry runs more than once.
            if (errorsNotified.compareAndSet(false, true)) {
                if (retryListener != null) {
                    retryListener.onRetryFromErrors(getTranslatedErrors());
                }
            }
        }

        /**
         * False unless a subclass sets it.
         */
        public boolean shouldRetryExecution() {
            return shouldRetryExecution;
        }

        protected void setShouldRetryExecution(boolean shouldRetryExecution) {
            this.shouldRetryExecution = shouldRetryExecution;
        }
    }
}
