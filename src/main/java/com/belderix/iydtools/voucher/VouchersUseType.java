/*
 * One entry of a voucher's usable-range list: a type name and its alias, read from or written to
 * JSON.
 */
package com.belderix.iydtools.voucher;

public class VouchersUseType {

    public String typeName;
    public String typeNameAlias;

    @Override
    public String toString() {
        return "VouchersUseType{" +
                "typeName='" + typeName + '\'' +
                ", typeNameAlias='" + typeNameAlias + '\'' +
                '}';
    }
}
