/*
 * Declares an empty class with no fields or methods.
 */
package cn.lansatec.elevator.common;

public class LansatecCallNewContext {
}
