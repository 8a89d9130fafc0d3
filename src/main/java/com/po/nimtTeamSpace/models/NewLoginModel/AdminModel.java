/*
 * Models a response envelope of id, success flag, error code and message, plus a payload that the
 * nested deserializer turns into a NewLoginData. The deserializer first copies the four top-level
 * values, then parses "data" only when it is a JSON object; an array payload leaves the payload
 * null. Callers read the parsed payload through getData, because the deserializer never fills
 * data1.
 */
package com.po.nimtTeamSpace.models.NewLoginModel;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Type;

public class AdminModel {
    @SerializedName("$id")
    @Expose
    private String $id;
    @SerializedName("success")
    @Expose
    private Boolean success;
    @SerializedName("error_code")
    @Expose
    private Integer errorCode;
    @SerializedName("message")
    @Expose
    private String message;

    /**
     * Only this field carries the "data" annotation, so any mapping from those annotations writes
     * here; the deserializer below fills the unannotated data field instead.
     */
    @SerializedName("data")
    @Expose
    private Object data1;
    private NewLoginData data;

    public NewLoginData getData() {
        return this.data;
    }

    public void setData(NewLoginData data) {
        this.data = data;
    }

    public Object getData1() {
        return this.data1;
    }

    public void setData1(Object data1) {
        this.data1 = data1;
    }

    /**
     * @return The $id
     */
    public String get$id() {
        return $id;
    }

    /**
     * @param $id The $id
     */
    public void set$id(String $id) {
        this.$id = $id;
    }

    /**
     * @return The success
     */
    public Boolean getSuccess() {
        return success;
    }

    /**
     * @param success The success
     */
    public void setSuccess(Boolean success) {
        this.success = success;
    }

    /**
     * @return The errorCode
     */
    public Integer getErrorCode() {
        return errorCode;
    }

    /**
     * @param errorCode The error_code
     */
    public void setErrorCode(Integer errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * @return The message
     */
    public String getMessage() {
        return message;
    }

    /**
     * @param message The message
     */
    public void setMessage(String message) {
        this.message = message;
    }

    public static class RedirectionInfoDeserializer implements JsonDeserializer<AdminModel> {
        private static final String KEY_METHOD = "httpMethod";
        private static final String KEY_URI = "uri";
        private static final String KEY_PARAMETERS = "data";

        @Override
        public AdminModel deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            // The root must be a JSON object, or getAsJsonObject throws before any field is read.
            JsonObject jsonObject = json.getAsJsonObject();
            AdminModel messageContent = null;
            messageContent = new AdminModel();
            String $id, message;
            Boolean success;
            Integer errorCode;

            // Each of these four keys must be present: get returns null for a missing key and the
            // chained getAs call then throws. A JSON null value throws too, so the envelope values
            // never end up null after this method.
            $id = jsonObject.get("$id").getAsString();
            success = jsonObject.get("success").getAsBoolean();
            // A non-numeric value such as "abc" throws NumberFormatException here.
            errorCode = jsonObject.get("error_code").getAsInt();
            message = jsonObject.get("message").getAsString();
            messageContent.set$id($id);
            messageContent.setErrorCode(errorCode);
            messageContent.setMessage(message);
            messageContent.setSuccess(success);

            // A missing "data" key returns the fields read above with data left null.
            // A JSON null value passes this check and then throws in getAsJsonObject.
            JsonElement jsonRegistrationStatus = jsonObject.get(KEY_PARAMETERS);
            if (jsonRegistrationStatus == null) {
                return messageContent;
            }
            // A "data" array is accepted but skipped, so getData returns null for it, the same as
            // for a missing key.
            if (!jsonRegistrationStatus.isJsonArray()) {
                JsonObject jsonRegistrationStatusObject = jsonRegistrationStatus.getAsJsonObject();
                Gson g = new Gson();
                // The object is written back to text and read again with a new default Gson, so
                // NewLoginData is filled through its own @SerializedName mappings and any adapters
                // registered on the outer context are not applied.
                messageContent.setData(g.fromJson(jsonRegistrationStatusObject.toString(), NewLoginData.class));
            }
            return messageContent;
        }
    }

}
