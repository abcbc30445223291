/*
 * A message type: a nullable Integer id and its type name, read-only.
 */
package com.talnevo.bus.model;

public class MessageTypeInfo {

    private Integer id;
    private String typeName;

    public Integer getId() {
        return id;
    }

    public String getTypeName() {
        return typeName;
    }
}
