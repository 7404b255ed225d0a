/*
 * Abstract harness for checking a specification as a list of named tests. Subclasses register
 * Runnables through createTest from createAllTests. isSpecValid builds that list, then runs each
 * test in order through validate, which sets currentTestName so every logged error is prefixed
 * with it. The validate helpers record failures in errors instead of throwing, so one run collects
 * them all, and the spec counts as valid only when errors is empty.
 */
package com.dralanor.scratch.core;

import java.util.ArrayList;
import java.util.List;

public abstract class SCRATCHSpecValidation {
    protected final List<String> errors = new ArrayList<String>();
    protected String currentTestName;
    private List<Test> allTests = new ArrayList<Test>();

    public boolean isSpecValid() {
        // allTests and errors are kept between calls, so a second call registers every test again
        // and adds to the earlier errors.
        createAllTests();

        for (Test test : allTests) {
            try {
                validate(test);
            } catch (Throwable t) {
                logError("An uncaught exception occurred while validating", "%s", test.name());
                throw t;
            }
        }

        return errors.isEmpty();
    }

    protected void createTest(String testName, Runnable runnable) {
        allTests.add(new Test(testName, runnable));
    }

    protected void validate(Test testToExecute) {
        this.currentTestName = testToExecute.name();
        testToExecute.run();
    }

    protected abstract void createAllTests();

    public String getErrors() {
        StringBuilder sb = new StringBuilder();
        for (String error : errors) {
            sb.append(error);
            sb.append("\n");
        }
        return sb.toString();
    }

    protected void validateEquals(Object expectedValue, Object currentValue) {
        validateEquals(expectedValue, currentValue, null);
    }

    protected void validateEquals(Object expectedValue, Object currentValue, String friendlyMessage) {
        // The identity check covers two nulls; an expected null with a non-null current value
        // fails.
        if (!(expectedValue == currentValue || (expectedValue != null && expectedValue.equals(currentValue)))) {
            logError(friendlyMessage, "Expected value is not matching. Expected value: '%s', Current value: '%s'", expectedValue, currentValue);
        }
    }

    protected void validateNotNull(Object expectedNotNullObject, String friendlyMessage) {
        if (expectedNotNullObject == null) {
            logError(friendlyMessage, "Object is null");
        }
    }

    protected void fail(String message) {
        logError(message, "");
    }

    protected void logSimpleError(String friendlyMessage) {
        logError(friendlyMessage, "");
    }

    protected void logError(String friendlyMessage, String format, Object... objects) {
        String errorStr = currentTestName + ": ";

        if (!SCRATCHStringUtils.isNullOrEmpty(friendlyMessage)) {
            errorStr += friendlyMessage + " => ";
        }

        // fail("x") during test t1 yields "t1: x => ", since an empty format adds nothing; before
        // any test runs the prefix is "null: ".
        errorStr += String.format(format, objects);

        errors.add(errorStr);
    }

    public static class Test implements Runnable {

        private final String name;
        private final Runnable runnable;

        public Test(String testName, Runnable runnable) {
            name = testName;
            this.runnable = runnable;
        }

        @Override
        public void run() {
            runnable.run();
        }

        public String name() {
            return name;
        }

    }
}
