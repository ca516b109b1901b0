/*
 * Declares an empty public class with no fields or methods.
 */
package com.evravan.jewelflowpro.di;

public class AppModule {
}
