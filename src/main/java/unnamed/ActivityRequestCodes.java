/*
 * Declares three fixed integer codes that other classes read as shared constants.
 */
package unnamed;

public interface ActivityRequestCodes {

    int ERROR_CODE_FIRST = 10102;
    int ERROR_CODE_SECOND = 10103;
    int ERROR_CODE_THIRD = 10129;

}
