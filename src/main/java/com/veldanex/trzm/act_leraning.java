/*
 * An empty class that declares no fields, methods or behavior.
 */
package com.veldanex.trzm;
public class act_leraning {}
