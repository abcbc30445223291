// Small working replacement of the com.iflytek.iflyapp.annotation.aspect markers, written from the app's callers (plain marker, no weaving).
package com.iflytek.iflyapp.annotation.aspect;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface SingleClick {
}
