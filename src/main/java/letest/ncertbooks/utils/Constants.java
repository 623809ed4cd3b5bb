/*
 * Holds category ids that several screens share.
 */
package letest.ncertbooks.utils;

public class Constants {
    /** Category of Rajasthan board previous-year papers. */
    public static final int PYP_RAJASTHAN = 14071;
}
