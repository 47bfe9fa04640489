/*
 * Request body type that declares no fields or methods.
 */
package com.ixvovo.app.model.backend.category;

public class CategorySearchBody {
}
