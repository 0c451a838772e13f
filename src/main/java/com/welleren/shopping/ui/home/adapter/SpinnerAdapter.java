/*
 * Declares an empty class with no fields, constructors or methods.
 */
package com.welleren.shopping.ui.home.adapter;

public class SpinnerAdapter {
}
