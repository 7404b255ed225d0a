/*
 * Checks the behaviour of the JSON parser given to the constructor by registering named checks
 * with the base specification class, each held in a Runnable. Every check follows the same path:
 * parse a literal string into a root node, take the root as an object, array or list, then read
 * fields through typed getters and compare the results with validateEquals. The checks pin down
 * the parser's contract: which getters fall back to defaults, which return null, which numeric
 * types convert into each other, and that bad input fails at access time rather than at parse
 * time. The only shared state is the parser, which every check reads and never replaces.
 */
package com.dralanor.scratch.core.json;

import com.dralanor.scratch.core.SCRATCHSpecValidation;
import com.dralanor.scratch.core.Validate;

import java.util.List;

/**
 * The checks run against whatever SCRATCHJsonParser is injected, so one set of expectations
 * applies to any implementation of that type.
 */
public class SCRATCHJsonParserSpecValidation extends SCRATCHSpecValidation {

    /**
     * The same parser instance serves every check, so it must be reusable across repeated parse
     * calls.
     */
    private final SCRATCHJsonParser jsonParser;

    /**
     * The reference is stored without a null check, so a null parser only shows up when a check
     * first calls parse.
     */
    public SCRATCHJsonParserSpecValidation(SCRATCHJsonParser jsonParser) {
        this.jsonParser = jsonParser;
    }

    /**
     * Each createTest call pairs a test name with a Runnable; failures are reported through the
     * base class helpers rather than returned.
     */
    @Override
    protected void createAllTests() {

        // The root of an empty object has no list, and getList must then give an empty list
        // instead of null or an exception.
        createTest("TestRootListIsEmptyWhenItDoesNotExists", new Runnable() {
            @Override
            public void run() {
                final SCRATCHJsonRootNode rootNode = jsonParser.parse("{}");

                final List<SCRATCHJsonNode> list = rootNode.getList();
                // The list is only tested for emptiness, so a null return would fail with an
                // exception here rather than through logSimpleError.
                if (!list.isEmpty()) {
                    logSimpleError("List should be empty.");
                }
            }
        });

        // A key that is absent gets each getter's fallback: empty string, zero, false, or null for
        // dates.
        createTest("TestFieldsHaveDefaultValuesWhenNotSpecified", new Runnable() {
            @Override
            public void run() {

                // Even "{}" must give a non-null object node, which Validate.notNull checks before
                // any getter is called.
                final SCRATCHJsonRootNode rootNode = jsonParser.parse("{}");

                final SCRATCHJsonNode jsonNode = rootNode.getObject();
                Validate.notNull(jsonNode);
                // The fallback string is the empty string, not null, so callers can use it without
                // a null check.
                validateEquals("", jsonNode.getString("thisFieldNameIsUnknown"));
                validateEquals(0, jsonNode.getInt("thisFieldNameIsUnknown"));
                validateEquals(0L, jsonNode.getLong("thisFieldNameIsUnknown"));
                validateEquals(false, jsonNode.getBoolean("thisFieldNameIsUnknown"));
                // Dates have no natural default value, so a missing date comes back as null,
                // unlike the primitive getters.
                validateEquals(null, jsonNode.getDate("thisFieldNameIsUnknown"));
            }
        });

        // Each typed getter is called on fields of every other JSON type to fix which conversions
        // happen and which fall back to the default.
        createTest("TestFieldsHaveDefaultValuesWhenWrongType", new Runnable() {
            @Override
            public void run() {

                // The long value equals 2147483647 times 10000, far beyond the int range, so it
                // needs a long to be held exactly.
                final SCRATCHJsonRootNode rootNode = jsonParser.parse("{\n" + "    \"singleFieldStr\": \"single string field\",\n" + "    \"singleFieldInt\": 26,\n" + "    \"singleFieldLong\": 21474836470000,\n" + "    \"singleFieldBool\": true,\n" + "    \"singleFieldDouble\": 1234.5678,\n" + "    \"singleFieldDateIso8601\": \"2014-11-26T10:54:19Z\",\n" + "    \"singleField_edgeCase_Int_0\": 0,\n" + "    \"singleField_edgeCase_Int_1\": 1,\n" + "    \"singleField_edgeCase_Int_minus1\": -1,\n" + "    \"singleFieldBool_edgeCase_Bool_true\": true,\n" + "    \"singleFieldBool_edgeCase_Bool_false\": false,\n" + "    \"singleFieldNull\": null\n" + "}");

                final SCRATCHJsonNode jsonNode = rootNode.getObject();
                // getBoolean accepts only real JSON booleans; strings and numbers of any kind give
                // false rather than being read for truthiness.
                validateEquals(false, jsonNode.getBoolean("singleFieldStr"), "A String is NOT implicitly converted to Boolean");
                validateEquals(false, jsonNode.getBoolean("singleFieldInt"), "An Integer is NOT implicitly converted to Boolean");
                validateEquals(false, jsonNode.getBoolean("singleFieldLong"), "A Long is NOT implicitly converted to Boolean");
                validateEquals(false, jsonNode.getBoolean("singleFieldDouble"), "A Double is NOT implicitly converted to Boolean");
                validateEquals(true, jsonNode.getBoolean("singleFieldBool"), "A Boolean is a Boolean");

                // Strings and booleans never become ints, even when they could be parsed, so they
                // give the default 0.
                validateEquals(0, jsonNode.getInt("singleFieldStr"), "A String is NOT implicitly converted to an Integer");
                validateEquals(26, jsonNode.getInt("singleFieldInt"), "An Integer is an Integer");
                // Fractional numbers are truncated, not rounded: 1234.5678 becomes 1234.
                validateEquals(1234, jsonNode.getInt("singleFieldDouble"), "A Double is truncated and implicitly converted to an Integer");
                validateEquals(0, jsonNode.getInt("singleFieldBool"), "A Boolean is NOT implicitly converted to an Integer");

                // getLong widens ints (26 becomes 26L) and truncates doubles (1234.5678 becomes
                // 1234L), but still rejects strings and booleans.
                validateEquals(0L, jsonNode.getLong("singleFieldStr"), "A String is NOT implicitly converted to a Long");
                validateEquals(26L, jsonNode.getLong("singleFieldInt"), "An Integer is implicitly converted to a Long");
                validateEquals(21474836470000L, jsonNode.getLong("singleFieldLong"), "A Long is a Long");
                validateEquals(1234L, jsonNode.getLong("singleFieldDouble"), "A Double is truncated and implicitly converted to a Long");
                validateEquals(0L, jsonNode.getLong("singleFieldBool"), "A Boolean is NOT implicitly converted to an Integer");

                // getDouble widens both int and long values; 21474836470000 can be held exactly as
                // a double because it is well below 2 to the power 53.
                validateEquals(0d, jsonNode.getDouble("singleFieldStr"), "A String is NOT implicitly converted to a Double");
                validateEquals(26d, jsonNode.getDouble("singleFieldInt"), "An Integer is implicitly converted to a Double");
                validateEquals(21474836470000d, jsonNode.getDouble("singleFieldLong"), "A Long is implicitly converted to a Double");
                validateEquals(1234.5678d, jsonNode.getDouble("singleFieldDouble"), "A Double is a Double");
                validateEquals(0d, jsonNode.getDouble("singleFieldBool"), "A Boolean is NOT implicitly converted to a Double");

                // getString gives the text only for real JSON strings; numbers and booleans are
                // not turned into text and give the empty string.
                validateEquals("single string field", jsonNode.getString("singleFieldStr"), "A String is a String");
                validateEquals("", jsonNode.getString("singleFieldInt"), "An Integer is NOT implicitly converted to a String");
                validateEquals("", jsonNode.getString("singleFieldLong"), "A Long is NOT implicitly converted to a String");
                validateEquals("", jsonNode.getString("singleFieldDouble"), "A Double is NOT implicitly converted to a String");
                validateEquals("", jsonNode.getString("singleFieldBool"), "A Boolean is NOT implicitly converted to a String");
            }
        });

        // The getNullable variants use null where the primitive getters use a default, so callers
        // can tell a missing or unusable value from a real zero or false.
        createTest("TestFieldsAsNullable", new Runnable() {
            @Override
            public void run() {

                final SCRATCHJsonRootNode rootNode = jsonParser.parse("{\n" +
                        "    \"singleFieldStr\": \"single string field\",\n" +
                        "    \"singleFieldInt\": 26,\n" +
                        "    \"singleFieldLong\": 21474836470000,\n" +
                        "    \"singleFieldBool\": true,\n" +
                        "    \"singleFieldDouble\": 1234.5678,\n" +
                        "    \"singleFieldDateIso8601\": \"2014-11-26T10:54:19Z\",\n" +
                        "    \"singleField_edgeCase_Int_0\": 0,\n" +
                        "    \"singleField_edgeCase_Int_1\": 1,\n" +
                        "    \"singleField_edgeCase_Int_minus1\": -1,\n" +
                        "    \"singleFieldBool_edgeCase_Bool_true\": true,\n" +
                        "    \"singleFieldBool_edgeCase_Bool_false\": false,\n" +
                        "    \"singleFieldNull\": null\n" +
                        "}");

                final SCRATCHJsonNode jsonNode = rootNode.getObject();

                // An explicit JSON null read as a string gives null here, while getString would
                // give the empty string.
                validateEquals(null, jsonNode.getNullableString("singleFieldNull"), "A String can be null");

                validateEquals(Boolean.TRUE, jsonNode.getNullableBoolean("singleFieldBool"), "A boolean returns its boxed value");
                // The primitive getter turns JSON null into false, while the nullable getter on
                // the next line keeps it as null.
                validateEquals(false, jsonNode.getBoolean("singleFieldNull"), "A null boolean is false");
                validateEquals(null, jsonNode.getNullableBoolean("singleFieldNull"), "A Boolean can be null");
                // A value of the wrong type gives null, the same result as an explicit JSON null,
                // so callers cannot tell the two cases apart.
                validateEquals(null, jsonNode.getNullableBoolean("singleFieldStr"), "A String is NOT a Boolean");
                validateEquals(null, jsonNode.getNullableBoolean("singleFieldInt"), "A integer CANNOT be interpreted as a Boolean");
                validateEquals(null, jsonNode.getNullableBoolean("singleFieldLong"), "A long CANNOT be interpreted as a Boolean");
                validateEquals(null, jsonNode.getNullableBoolean("singleFieldDouble"), "A double CANNOT be interpreted as a Boolean");

                // For ints, JSON null, strings and booleans all give null, but a double still
                // converts, as the primitive getter does.
                validateEquals(26, jsonNode.getNullableInt("singleFieldInt"), "An integer returns its boxed value");
                validateEquals(0, jsonNode.getInt("singleFieldNull"), "A null integer has a default value");
                validateEquals(null, jsonNode.getNullableInt("singleFieldNull"), "An Integer can be null");
                validateEquals(null, jsonNode.getNullableInt("singleFieldStr"), "A String is not converted to an Integer");
                validateEquals(null, jsonNode.getNullableInt("singleFieldBool"), "A boolean is not converted to an Integer");
                // The nullable getter also truncates, so 1234.5678 gives 1234, matching getInt.
                validateEquals(1234, jsonNode.getNullableInt("singleFieldDouble"), "A double is converted to an Integer");

                // getNullableLong follows the same rules as getLong: ints and doubles convert,
                // strings, booleans and null give null.
                validateEquals(21474836470000L, jsonNode.getNullableLong("singleFieldLong"), "A long returns its boxed value");
                validateEquals(0L, jsonNode.getLong("singleFieldNull"), "A null long has a default value");
                validateEquals(null, jsonNode.getNullableLong("singleFieldNull"), "An Long can be null");
                validateEquals(null, jsonNode.getNullableLong("singleFieldStr"), "A String is not converted to an Long");
                validateEquals(null, jsonNode.getNullableLong("singleFieldBool"), "A boolean is not converted to an Long");
                validateEquals(26L, jsonNode.getNullableLong("singleFieldInt"), "An integer is converted to an Long");
                validateEquals(1234L, jsonNode.getNullableLong("singleFieldDouble"), "A double is converted to an Long");

                // getNullableDouble widens int 26 to 26.0 and long 21474836470000 to the same
                // value as a double, and rejects strings and booleans.
                validateEquals(1234.5678, jsonNode.getNullableDouble("singleFieldDouble"), "A double returns its boxed value");
                validateEquals(0d, jsonNode.getDouble("singleFieldNull"), "A null double has a default value");
                validateEquals(null, jsonNode.getNullableDouble("singleFieldNull"), "An Double can be null");
                validateEquals(null, jsonNode.getNullableDouble("singleFieldStr"), "A String is not converted to an Double");
                validateEquals(null, jsonNode.getNullableDouble("singleFieldBool"), "A boolean is not converted to an Double");
                validateEquals(26d, jsonNode.getNullableDouble("singleFieldInt"), "An integer is converted to an Double");
                validateEquals(21474836470000d, jsonNode.getNullableDouble("singleFieldLong"), "A long is converted to an Double");
            }
        });

        // Reads each basic type through the getter that matches it, including reading the same
        // field both as raw text and as a date.
        createTest("TestAllValueTypes", new Runnable() {
            @Override
            public void run() {

                final SCRATCHJsonRootNode rootNode = jsonParser.parse("{\n" + "    \"singleFieldStr\": \"single string field\",\n" + "    \"singleFieldInt\": 26,\n" + "    \"singleFieldLong\": 21474836470000,\n" + "    \"singleFieldBool\": true,\n" + "    \"singleFieldDouble\": 1234.5678,\n" + "    \"singleFieldDateIso8601\": \"2014-11-26T10:54:19Z\",\n" + "    \"singleField_edgeCase_Int_0\": 0,\n" + "    \"singleField_edgeCase_Int_1\": 1,\n" + "    \"singleField_edgeCase_Int_minus1\": -1,\n" + "    \"singleFieldBool_edgeCase_Bool_true\": true,\n" + "    \"singleFieldBool_edgeCase_Bool_false\": false,\n" + "    \"singleFieldNull\": null\n" + "}");

                final SCRATCHJsonNode jsonNode = rootNode.getObject();
                validateEquals("single string field", jsonNode.getString("singleFieldStr"));
                validateEquals(26, jsonNode.getInt("singleFieldInt"));
                validateEquals(21474836470000L, jsonNode.getLong("singleFieldLong"));
                validateEquals(true, jsonNode.getBoolean("singleFieldBool"));
                // getString leaves the ISO-8601 date text unchanged, so the date is parsed only
                // when getDate is asked for it.
                validateEquals("2014-11-26T10:54:19Z", jsonNode.getString("singleFieldDateIso8601"));
                // The expected epoch milliseconds only match if the trailing Z is read as UTC, so
                // getDate must not apply the local time zone.
                validateEquals(1416999259000L, jsonNode.getDate("singleFieldDateIso8601").getTime());
            }
        });

        // A root that is a JSON array is read by position instead of by key, with the same typed
        // getters as for objects.
        createTest("TestArrayOfPrimitives", new Runnable() {
            @Override
            public void run() {

                // The array mixes types, so each index must be read with the getter that fits the
                // element at that position.
                final SCRATCHJsonRootNode rootNode = jsonParser.parse("[\n" + "\"single string field\",\n" + "26,\n" + "21474836470000,\n" + "true,\n" + "\"2014-11-26T10:54:19Z\"\n" + "]\n");

                final SCRATCHJsonArray jsonArray = rootNode.getArray();
                // size counts every element, here 5, whatever their types.
                validateEquals(5, jsonArray.size());
                validateEquals("single string field", jsonArray.getString(0));
                validateEquals(26, jsonArray.getInt(1));
                validateEquals(21474836470000L, jsonArray.getLong(2));
                validateEquals(true, jsonArray.getBoolean(3));
                validateEquals("2014-11-26T10:54:19Z", jsonArray.getString(4));
            }
        });

        // The array's nullable getters follow the same rules as the object's, and a JSON null
        // element gives null from every one of them.
        createTest("TestArrayOfNullables", new Runnable() {
            @Override
            public void run() {

                final SCRATCHJsonRootNode rootNode = jsonParser.parse("[\n" + "26,\n" + "21474836470000,\n" + "1234.5678,\n" + "true,\n" + "null\n" + "]\n");

                final SCRATCHJsonArray jsonArray = rootNode.getArray();
                validateEquals(5, jsonArray.size());
                validateEquals(26, jsonArray.getNullableInt(0));
                validateEquals(21474836470000L, jsonArray.getNullableLong(1));
                validateEquals(1234.5678, jsonArray.getNullableDouble(2));
                validateEquals(Boolean.TRUE, jsonArray.getNullableBoolean(3));
                // Index 4 holds null, and each nullable getter is called on it in turn, so none of
                // them may turn null into a default value.
                validateEquals(null, jsonArray.getNullableBoolean(4));
                validateEquals(null, jsonArray.getNullableInt(4));
                validateEquals(null, jsonArray.getNullableLong(4));
                validateEquals(null, jsonArray.getNullableDouble(4));
                validateEquals(null, jsonArray.getNullableString(4));
            }
        });

        // Only true and false count as booleans; the numbers 0, 1 and -1 are not read as truth
        // values.
        createTest("TestBooleanEdgeCases", new Runnable() {
            @Override
            public void run() {
                final SCRATCHJsonRootNode rootNode = jsonParser.parse("{\n" +
                        "    \"singleField_edgeCase_null\": null,\n" +
                        "    \"singleField_edgeCase_Int_0\": 0,\n" +
                        "    \"singleField_edgeCase_Int_1\": 1,\n" +
                        "    \"singleField_edgeCase_Int_minus1\": -1,\n" +
                        "    \"singleFieldBool_edgeCase_Bool_true\": true,\n" +
                        "    \"singleFieldBool_edgeCase_Bool_false\": false\n" +
                        "}");

                final SCRATCHJsonNode jsonNode = rootNode.getObject();

                validateEquals(true, jsonNode.getBoolean("singleFieldBool_edgeCase_Bool_true"), "getNullableBoolean --> singleFieldBool_edgeCase_Bool_true");
                validateEquals(false, jsonNode.getBoolean("singleFieldBool_edgeCase_Bool_false"), "getNullableBoolean --> singleFieldBool_edgeCase_Bool_false");
                // A JSON null gives false from getBoolean but null from getNullableBoolean, as
                // checked three lines below.
                validateEquals(false, jsonNode.getBoolean("singleField_edgeCase_null"), "getNullableBoolean --> singleField_edgeCase_null");

                validateEquals(true, jsonNode.getNullableBoolean("singleFieldBool_edgeCase_Bool_true"), "getNullableBoolean --> singleFieldBool_edgeCase_Bool_true");
                validateEquals(false, jsonNode.getNullableBoolean("singleFieldBool_edgeCase_Bool_false"), "getNullableBoolean --> singleFieldBool_edgeCase_Bool_false");
                validateEquals(null, jsonNode.getNullableBoolean("singleField_edgeCase_null"), "getNullableBoolean --> singleField_edgeCase_null");

                // Even 1, which many languages treat as true, gives false here because the value
                // is a number and not a boolean.
                validateEquals(false, jsonNode.getBoolean("singleField_edgeCase_Int_0"), "getBoolean --> singleField_edgeCase_Int_0");
                validateEquals(false, jsonNode.getBoolean("singleField_edgeCase_Int_1"), "getBoolean --> singleField_edgeCase_Int_1");
                validateEquals(false, jsonNode.getBoolean("singleField_edgeCase_Int_minus1"), "getBoolean --> singleField_edgeCase_Int_minus1");

                // The nullable getter gives null for these numbers rather than false, which shows
                // that they are treated as a type mismatch.
                validateEquals(null, jsonNode.getNullableBoolean("singleField_edgeCase_Int_0"), "getBoolean --> singleField_edgeCase_Int_0");
                validateEquals(null, jsonNode.getNullableBoolean("singleField_edgeCase_Int_1"), "getBoolean --> singleField_edgeCase_Int_1");
                validateEquals(null, jsonNode.getNullableBoolean("singleField_edgeCase_Int_minus1"), "getBoolean --> singleField_edgeCase_Int_minus1");

                // The same fields still read correctly as ints, including the negative value -1.
                validateEquals(0, jsonNode.getInt("singleField_edgeCase_Int_0"));
                validateEquals(1, jsonNode.getInt("singleField_edgeCase_Int_1"));
                validateEquals(-1, jsonNode.getInt("singleField_edgeCase_Int_minus1"));
            }
        });

        // Checks that getDouble keeps the sign and the decimal digits exactly, including values
        // with many significant digits and fractions smaller than one.
        createTest("TestDoubleValues", new Runnable() {
            @Override
            public void run() {
                // Both the negative and the fractional cases depend on the parser reading leading
                // minus signs and leading zeros correctly.
                final SCRATCHJsonRootNode rootNode = jsonParser.parse("{\n" + "    \"double_negative\": -73.5716511,\n" + "    \"double_high_precision\": 45.5122363923859,\n" + "    \"double_fraction\": 0.009876,\n" + "    \"negative_double_fraction\": -0.009876\n" + "}");

                final SCRATCHJsonNode jsonNode = rootNode.getObject();
                validateEquals(-73.5716511, jsonNode.getDouble("double_negative"));
                validateEquals(45.5122363923859, jsonNode.getDouble("double_high_precision"));
                validateEquals(0.009876, jsonNode.getDouble("double_fraction"));
                validateEquals(-0.009876, jsonNode.getDouble("negative_double_fraction"));
            }
        });

        // Input that is not JSON must not fail inside parse; the error must appear only when a
        // caller tries to read the content.
        createTest("TestBrokenHtmlInsteadOfJson", new Runnable() {
            @Override
            public void run() {
                // parse must return a usable root node for any input, so callers can safely create
                // the node before handling errors.
                final SCRATCHJsonRootNode rootNode = jsonParser.parse("<html><body>This is not the JSON you are looking for!</body></html>");
                // validateNotNull only checks that the root exists; it does not show that the
                // content is usable.
                validateNotNull(rootNode, "Root node should be non-null even for invalid JSON. Json errors are expected only when getting objects/list/array");

                // Try to extract an object, expect errors
                try {
                    // Each accessor is called on a new parse result, so one accessor's failure
                    // cannot affect the next check.
                    jsonParser.parse("<html><body>This is not the JSON you are looking for!</body></html>").getObject();
                    fail("An exception was expected when getting data from root node: getObject()");
                } catch (SCRATCHJsonParserException exception) {
                    // Good!
                }

                // Try to extract an array, expect errors
                try {
                    // getArray on the same input must throw the same SCRATCHJsonParserException;
                    // if it returned normally, fail would record the error.
                    jsonParser.parse("<html><body>This is not the JSON you are looking for!</body></html>").getArray();
                    fail("An exception was expected when getting data from root node: getArray()");
                } catch (SCRATCHJsonParserException exception) {
                    // Good!
                }

                // Try to extract a list, expect errors
                try {
                    // getList must throw as well, unlike the empty-object case, where it returns
                    // an empty list.
                    jsonParser.parse("<html><body>This is not the JSON you are looking for!</body></html>").getList();
                    fail("An exception was expected when getting data from root node: getList()");
                } catch (SCRATCHJsonParserException exception) {
                    // Good!
                }
            }
        });
    }
}
