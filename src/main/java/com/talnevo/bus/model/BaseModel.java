package com.talnevo.bus.model;

/**
 * Reply wrapper of every api/ call: "00" data, "200" no data, "300" login needed, else an error
 * with responseMessage.
 */
public class BaseModel<T> {

    public String responseCode;
    public String responseMessage;
    public T responseData;
}
