/*
 * Holds fixed JSON texts used as inputs for checking a JSON parser. They cover an empty object,
 * objects with typed and edge-case fields, doubles, an HTML page that is not JSON, and arrays of
 * mixed values.
 */
package com.dralanor.scratch.core.json;

public class SCRATCHJsonParserSpecValidation_Resources {
    public static final String JSON_NO_DATA = "{}";
    
    /**
     * Covers one field per type. singleFieldLong holds 21474836470000, which is above the int
     * maximum of 2147483647, so it can only be read as a long. singleFieldNull checks how an
     * explicit null is reported.
     */
    public static final String JSON_SINGLE_FIELDS = 
        "{\n"                                                       +
        "    \"singleFieldStr\": \"single string field\",\n"        +
        "    \"singleFieldInt\": 26,\n"                             +
        "    \"singleFieldLong\": 21474836470000,\n"                +
        "    \"singleFieldBool\": true,\n"                          +
        "    \"singleFieldDouble\": 1234.5678,\n"                   +
        "    \"singleFieldDateIso8601\": \"2014-11-26T10:54:19Z\",\n" +
        "    \"singleField_edgeCase_Int_0\": 0,\n"                  +
        "    \"singleField_edgeCase_Int_1\": 1,\n"                  +
        "    \"singleField_edgeCase_Int_minus1\": -1,\n"             +
        "    \"singleFieldBool_edgeCase_Bool_true\": true,\n"       +
        "    \"singleFieldBool_edgeCase_Bool_false\": false,\n"     +
        "    \"singleFieldNull\": null\n"                           +
        "}";
    
    /**
     * Gathers only boundary values: an explicit null, the ints 0, 1 and -1, and both booleans.
     */
    public static final String JSON_SINGLE_EDGE_CASES =
        "{\n"                                                        +
        "    \"singleField_edgeCase_null\": null,\n"                 +
        "    \"singleField_edgeCase_Int_0\": 0,\n"                   +
        "    \"singleField_edgeCase_Int_1\": 1,\n"                   +
        "    \"singleField_edgeCase_Int_minus1\": -1,\n"             +
        "    \"singleFieldBool_edgeCase_Bool_true\": true,\n"        +
        "    \"singleFieldBool_edgeCase_Bool_false\": false\n"       +
        "}";
    
    /**
     * Exercises a negative value, a value with many decimal places, and fractions below one in
     * both signs.
     */
    public static final String JSON_DOUBLE_VALUES =
        "{\n"                                                        +
        "    \"double_negative\": -73.5716511,\n"                    +
        "    \"double_high_precision\": 45.5122363923859,\n"         +
        "    \"double_fraction\": 0.009876,\n"                       +
        "    \"negative_double_fraction\": -0.009876\n"              +
        "}";
    
    /**
     * Not JSON at all, so parsing it should fail rather than produce a node.
     */
    public static final String JSON_BROKEN_CONTENT_IS_HTML = "<html><body>This is not the JSON you are looking for!</body></html>";
    
    /**
     * A top-level array rather than an object. It mixes a string, an int, a number too large for
     * an int, a boolean and a date-formatted string.
     */
    public static final String JSON_ARRAY_OF_PRIMITIVES =
                    "[\n"                  +
    		                "\"single string field\",\n"   +
    		                "26,\n"                        +
    		                "21474836470000,\n"            +
    		                "true,\n"                      +
    		                "\"2014-11-26T10:54:19Z\"\n"   +
                    "]\n";

    /**
     * Ends with a null element after numbers and a boolean, to check nullable reads from an array.
     */
    public static final String JSON_ARRAY_OF_NULLABLES =
                    "[\n"                  +
    		                "26,\n"                        +
    		                "21474836470000,\n"            +
    		                "1234.5678,\n"                 +
    		                "true,\n"                      +
    		                "null\n"                       +
                    "]\n";
}
