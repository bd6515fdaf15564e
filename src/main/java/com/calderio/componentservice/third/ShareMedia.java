/*
 * Enum with two constants, QQ and WECATH.
 */
package com.calderio.componentservice.third;

public enum ShareMedia{
    QQ,WECATH;

}
