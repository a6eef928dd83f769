/*
 * Holds one private parent area code with no accessor in this class.
 */
package com.fenvonia.trucpal.entity;

public class ParamsFilterDistrictEntity {
    private String parentAdcode;//父级地区编号
}
