/*
 * Shared static tables of five int arrays of attribute ids, read by index elsewhere. The values in
 * each array are sorted ascending, and ATTRS_FIRST and ATTRS_FIFTH share their first value.
 */
package app.core;

public final class AttrIds2 {
	public static final int[] ATTRS_FIRST = {16843173, 16843551, 16844359, 2130968620, 2130969072};
	public static final int[] ATTRS_SECOND = {2130968979, 2130968980, 2130968981, 2130968982, 2130968983, 2130968984, 2130968985};
	public static final int[] ATTRS_THIRD = {16844082, 16844083, 16844095, 16844143, 16844144, 2130968977, 2130968986, 2130968987, 2130968988, 2130969579};
	public static final int[] ATTRS_FOURTH = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
	public static final int[] ATTRS_FIFTH = {16843173, 16844052};
}
