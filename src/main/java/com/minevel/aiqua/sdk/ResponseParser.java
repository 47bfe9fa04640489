package com.minevel.aiqua.sdk;

import java.io.IOException;
import java.io.InputStream;

/**
 * Turns the body of an HTTP response into a value (see {@link HttpClient#fetch}).
 */
public interface ResponseParser<T> {
    T parse(InputStream inputStream) throws IOException;
}
