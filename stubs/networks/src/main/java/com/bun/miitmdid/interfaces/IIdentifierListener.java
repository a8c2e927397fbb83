// Stand-in for the MSA (移动安全联盟) OAID SDK: only the members the zalvaza SDK calls.
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {

    void OnSupport(boolean supported, IdSupplier idSupplier);
}
