/*
 * Adds no members; a ButtonModel under its own type name.
 */
package com.ixvovo.baseresource.model.local;

public class StoreDetail extends ButtonModel {
}
