package com.tf.luckcow.netreq;

import com.google.gson.reflect.TypeToken;
import com.tf.luckcow.netreq.load.JsonData;
import com.tf.luckcow.netreq.load.XMSGsonConverterFactory;
import com.tf.luckcow.utils.CommonUtil;
import com.tf.luckcow.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Type;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Every reply {code, message, data} is decoded by XMSGsonResBodyConverter, data decrypted with AECKEY. */
@RunWith(RobolectricTestRunner.class)
public class ReplyDecodingTest {

    @SuppressWarnings("unchecked")
    private static <T> JsonData<T> decode(String reply, Type type) throws Exception {
        ResponseBody body = ResponseBody.create(MediaType.parse("application/json"), reply);
        return (JsonData<T>) XMSGsonConverterFactory.create().responseBodyConverter(type, null, null).convert(body);
    }

    private static String reply(int code, String data) {
        // Encrypted with the key the converter decrypts with. For example, reply(200, "15") gives
        // {"code":200,"message":"ok","data":"<ciphertext of 15>"}.
        String enc = Utils.CBCEncrypt(data, CommonUtil.Companion.getAECKEY());
        return "{\"code\":" + code + ",\"message\":\"ok\",\"data\":\"" + enc + "\"}";
    }

    @Test
    public void successAndZeroCodesDecodeTheirData() throws Exception {
        JsonData<Integer> coins = decode(reply(200, "15"), new TypeToken<JsonData<Integer>>() {}.getType());
        assertEquals(200, coins.getCode());
        assertEquals(Integer.valueOf(15), coins.getData());
        JsonData<List<String>> limit = decode(reply(0, "[\"a\"]"), new TypeToken<JsonData<List<String>>>() {}.getType());
        assertEquals(0, limit.getCode());
        assertEquals("a", limit.getData().get(0));
    }

    @Test
    public void otherCodesKeepOnlyCodeAndMessage() throws Exception {
        // A refused code with data present keeps the message but drops the data.
        JsonData<Integer> refused = decode(reply(500, "15"), new TypeToken<JsonData<Integer>>() {}.getType());
        assertEquals(500, refused.getCode());
        assertEquals("ok", refused.getMessage());
        assertNull(refused.getData());
        // A reply with no data field at all must still decode.
        JsonData<Object> unauthorised = decode("{\"code\":401,\"message\":\"login\"}", new TypeToken<JsonData<Object>>() {}.getType());
        assertEquals(401, unauthorised.getCode());
        assertEquals("login", unauthorised.getMessage());
    }

    @Test
    public void emptyDataReadsAsZero() throws Exception {
        // Empty plaintext decodes as 0 for an Integer, not as null.
        JsonData<Integer> empty = decode(reply(200, ""), new TypeToken<JsonData<Integer>>() {}.getType());
        assertEquals(Integer.valueOf(0), empty.getData());
    }
}
