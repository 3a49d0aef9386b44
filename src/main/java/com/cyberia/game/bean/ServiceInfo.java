package com.cyberia.game.bean;

/**
 * Data of v3/base/customer/getContactInformation. The screens only keep the object; no field is
 * read.
 */
public class ServiceInfo {
}
