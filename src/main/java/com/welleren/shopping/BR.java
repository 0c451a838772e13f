package com.welleren.shopping;

/**
 * The BR class definitions help identify the resources in your project that are
 * bound for data binding.
 */
public class BR {
    /**
     * Zero is the id meaning every bound property changed.
     */
    public static final int _all = 0;
}
