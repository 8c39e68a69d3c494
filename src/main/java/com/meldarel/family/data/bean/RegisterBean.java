package com.meldarel.family.data.bean;

/**
 * What register answers; the client reads none of it.
 */
public class RegisterBean {
}
