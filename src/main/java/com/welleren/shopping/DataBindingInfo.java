/*
 * Declares an empty class with no fields, methods or behavior.
 */
package com.welleren.shopping;

public class DataBindingInfo {
}
