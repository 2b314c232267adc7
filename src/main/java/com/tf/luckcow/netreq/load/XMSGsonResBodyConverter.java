/*
 * Retrofit converter that reads the body as text, decrypts its data field with CBCDecrypt and a
 * key from CommonUtil, and rebuilds a JSON string from the code, the message and the decrypted
 * data. That string is parsed into JsonData. For code 200 or 0, it is serialised again and parsed
 * by the given Gson into the target type. Otherwise, a JsonData holding only the code and message
 * is cast to T. Any failure is rethrown as a RuntimeException, and the body is closed in every
 * case.
 */
package com.tf.luckcow.netreq.load;

import android.os.Build;
import android.util.Log;

import androidx.annotation.RequiresApi;

import com.google.gson.Gson;
import com.tf.luckcow.utils.CommonUtil;
import com.tf.luckcow.utils.Utils;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Converter;

final class XMSGsonResBodyConverter<T> implements Converter<ResponseBody, T> {
    private final Gson gson;
    private final Type type;

    XMSGsonResBodyConverter(Gson gson, Type type) {
        this.gson = gson;
        this.type = type;
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public T convert(ResponseBody value) throws IOException {
        try {
            String response = value.string();
            if (CommonUtil.Companion.getMDebug())
                Log.i("YOUYATAG", "DDD:convert-data:" + response);

            // 解密data字段
            JSONObject jsonObject = new JSONObject(response);
            // A 401 reply with no data gets an empty data string, so that getString below does not
            // throw.
            if(jsonObject.getInt("code") == 401 && !jsonObject.has("data")){
                jsonObject.put("data","");
            }
            String decrypt = Utils.CBCDecrypt(jsonObject.getString("data"), CommonUtil.Companion.getAECKEY());
            String msgS = jsonObject.getString("message").replace("\n", "");
            // An empty or "null" result becomes 0 because it is spliced in raw, which keeps the
            // text valid JSON, as in {"code":200,"message":"ok","data":0}.
            if (decrypt.isEmpty() || decrypt.equals("null")) {
                decrypt = "0";
            }
            String contJ = "{" + "\"code\":" + jsonObject.getInt("code") + ",\"message\":" + JSONObject.quote(jsonObject.getString("message")) + ",\"data\":" + decrypt + "}";
            if (CommonUtil.Companion.getMDebug())
                Log.i("YOUYATAG", "DDD:data-contJ:" + contJ);

            JsonData responseBean = CommonUtil.Companion.getGson().fromJson(contJ, JsonData.class);
            if (responseBean.getData() == null) {
                responseBean.setData(responseBean.getMessage());
            }


            int code = responseBean.getCode();
            if (code == 200 || code == 0) {
                return gson.fromJson(
                        CommonUtil.Companion.getGson().toJson(responseBean), type);
            } else {
                JsonData responseBeanNew = new JsonData();
                responseBeanNew.setMessage(responseBean.getMessage());
                responseBeanNew.setCode(code);

                return (T) responseBeanNew;

            }

        } catch (Exception e) {
            throw new RuntimeException(e.getMessage());
        } finally {
            value.close();
        }
    }
}
