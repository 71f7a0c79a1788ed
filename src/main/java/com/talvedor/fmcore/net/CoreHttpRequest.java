/*
 * Declares an empty public class with no fields or methods.
 */
package com.talvedor.fmcore.net;

public class CoreHttpRequest {
}
