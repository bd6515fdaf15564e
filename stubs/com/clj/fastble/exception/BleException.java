// Stand-in for FastBle (com.clj.fastble, not served): a failed BLE operation.
package com.clj.fastble.exception;

public class BleException {
    private final String description;

    public BleException(String description) {
        this.description = description;
    }

    @Override
    public String toString() {
        return "BleException{" + description + "}";
    }
}
