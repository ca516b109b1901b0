package com.evravan.jewelflowpro.common.models;

/**
 * A cart row of cart style 1. Its users (AchListener, SubjectQtyData) only pass it along.
 */
public class CartStyle1Helper {
}
