/*
 * Request body holding one signed string in its data field. When Gson serializes the body, the
 * nested adapter writes that string as raw JSON between quotes, so characters Gson would otherwise
 * escape reach the request text unchanged.
 */
package com.ixvovo.mmrmnetwork.model.base;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * 簽章後的請求內容，格式為 "Base64(參數JSON).簽章"
 */
public class GeneralSignBody {

    // 原樣寫出 Base64 (不把 = 轉義)，APICacheInterceptor 直接從請求字串取出內容解碼
    @JsonAdapter(SignedValueAdapter.class)
    private String data;

    public GeneralSignBody(String data) {
        this.data = data;
    }

    public String getData() {
        // A null field reads as an empty string.
        return data == null ? "" : data;
    }

    static class SignedValueAdapter extends TypeAdapter<String> {
        @Override
        public void write(JsonWriter out, String value) throws IOException {
            if (value == null) {
                out.nullValue();
            } else {
                // jsonValue copies the text into the output with no escaping; the added quotes
                // make it a JSON string.
                out.jsonValue("\"" + value + "\"");
            }
        }

        @Override
        public String read(JsonReader in) throws IOException {
            // Reading takes the JSON string back as it is, with no special handling.
            return in.nextString();
        }
    }
}
