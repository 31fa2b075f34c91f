package com.veldanex.trzm;
/**
 * An empty class that declares no fields, methods or behavior.
 */
public class act_qpages {}
