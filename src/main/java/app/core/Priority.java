/*
 * Three priority levels; by ordinal DEFAULT is 0, VERY_LOW 1 and HIGHEST 2.
 */
package app.core;

public enum Priority {
	DEFAULT, VERY_LOW, HIGHEST
}
