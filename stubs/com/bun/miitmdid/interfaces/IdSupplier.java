// Stand-in for the MSA OAID SDK (com.bun.miitmdid, not served): what a device's identifier provider hands back.
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    String getOAID();
}
