// Stand-in for the unserved Batch push SDK (com.batch.android): only the members this app calls.
// Batch's configuration: the app's Batch API key.
package com.batch.android;

public class Config {

    final String apiKey;

    public Config(String apiKey) {
        this.apiKey = apiKey;
    }
}
